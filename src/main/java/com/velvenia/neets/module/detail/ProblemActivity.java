/*
 * Shows a fixed list of common questions and opens ProblemWebviewActivity for the chosen row.
 * initViews sets the header text, wires the back image to finish, and attaches the one shared
 * clickListener to the three rows. The listener tells the rows apart by view id. It passes each
 * row's fixed page address under the "URL" extra and a title under "Title".
 */
package com.velvenia.neets.module.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenia.neets.R;

public class ProblemActivity extends AppCompatActivity {
    private LinearLayout lineOne,lineTwo,lineFour;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) { finish(); } });
        TextView detail_title=findViewById(R.id.detail_title);
        detail_title.setText("常见问题");
        lineOne=findViewById(R.id.line_one);
        lineTwo=findViewById(R.id.line_two);
        lineFour=findViewById(R.id.line_four);
        lineOne.setOnClickListener(clickListener);
        lineTwo.setOnClickListener(clickListener);
        lineFour.setOnClickListener(clickListener);
    }
    /**
     * Shared by all three rows. The extra keys "URL" and "Title" must match the ones
     * ProblemWebviewActivity reads, or the target page gets null values.
     */
    public View.OnClickListener clickListener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.line_one:
                    Intent intent1 = new Intent();
                    intent1.setClass(ProblemActivity.this, ProblemWebviewActivity.class);
                    // The question parameter differs per row: 2 for the first row, 0 for the
                    // second and 1 for the fourth, so row order and parameter order do not match.
                    intent1.putExtra("URL", "https://app.example/questionGuide?question=2");
                    intent1.putExtra("Title", "浏览器横屏不了");
                    startActivity(intent1);
                    break;
                case R.id.line_two:
                    Intent intent2 = new Intent();
                    intent2.setClass(ProblemActivity.this, ProblemWebviewActivity.class);
                    intent2.putExtra("URL", "https://app.example/questionGuide?question=0");
                    intent2.putExtra("Title", "播放没有声音");
                    startActivity(intent2);
                    break;
                case R.id.line_four:
                    Intent intent4 = new Intent();
                    intent4.setClass(ProblemActivity.this, ProblemWebviewActivity.class);
                    intent4.putExtra("URL", "https://app.example/questionGuide?question=1");
                    intent4.putExtra("Title", "打开APP后白屏");
                    startActivity(intent4);
                    break;
            }
        }
    };
}
