/*
 * Shows a full-screen guide screen; onCreate reads the IsFirst preference, then starts
 * MainFrameActivity and finishes itself. initview inflates four pages into a ViewPager and wires
 * each page's skip text, and the login button on the fourth page, to the same exit: store IsFirst
 * as false, open MainFrameActivity and finish. When the page changes, onPageSelected hides the
 * bottom layout on the last page and setCurrentDot moves the highlighted dot, whose index is kept
 * in currentPosition.
 */
package com.velvenia.neets.module.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.adapter.GuideViewPagerAdapter;
import com.velvenia.neets.module.MainFrameActivity;
import com.velvenia.neets.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private LinearLayout bottomLayout;
    private ImageButton loginButton;
    private ImageView[] dots;
    /**
     * This is the index of the highlighted dot. It starts at 0, so the first page's dot counts as
     * selected at the start.
     */
    private int currentPosition;
    private List<View> pages = new ArrayList<View>();
    private GuideViewPagerAdapter pagerAdapter;

    // 引导页点击跳过点击事件
    View.OnClickListener skipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // IsFirst is written as false before leaving, to record that the guide has been
            // passed. finish then removes the guide, so Back from the main screen does not return
            // here.
            SPUtils.saveBoolean(GuideActivity.this, "IsFirst", false);

            Intent intent = new Intent();
            intent.setClass(GuideActivity.this, MainFrameActivity.class);
            GuideActivity.this.startActivity(intent);
            GuideActivity.this.finish();

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //无标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                         WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);

        SPUtils.readBoolean(this, "IsFirst");
        Intent intent = new Intent();
        intent.setClass(GuideActivity.this, MainFrameActivity.class);
        GuideActivity.this.startActivity(intent);
        GuideActivity.this.finish();
    }

    public void initview(){
        viewPager = findViewById(R.id.guide_viewPager);
        viewPager.setOnPageChangeListener(this);

        //布局加载器
        LayoutInflater inflater = getLayoutInflater();
        // Passing null as the parent with attachToRoot false gives detached page views. The
        // adapter receives them in order as pages 0 to 3.
        View p1 = inflater.inflate(R.layout.guide_one,null, false);
        View p2 = inflater.inflate(R.layout.guide_two,null, false);
        View p3 = inflater.inflate(R.layout.guide_three,null, false);
        View p4 = inflater.inflate(R.layout.guide_four,null, false);

        pages.add(p1);
        pages.add(p2);
        pages.add(p3);
        pages.add(p4);

        TextView skip1 = p1.findViewById(R.id.skipTextView);
        TextView skip2 = p2.findViewById(R.id.skipTextView);
        TextView skip3 = p3.findViewById(R.id.skipTextView);
        TextView skip4 = p4.findViewById(R.id.skipTextView);

        skip1.setOnClickListener(skipClickListener);
        skip2.setOnClickListener(skipClickListener);
        skip3.setOnClickListener(skipClickListener);
        skip4.setOnClickListener(skipClickListener);

        pagerAdapter = new GuideViewPagerAdapter(pages, this);
        viewPager.setAdapter(pagerAdapter);

        // Only the fourth page's layout is searched for login_btn, so the button exists just on
        // the last page.
        loginButton = p4.findViewById(R.id.login_btn);
        // 跳转到主画面并关闭该画面
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.saveBoolean(GuideActivity.this, "IsFirst", false);
                Intent intent = new Intent();
                intent.setClass(GuideActivity.this, MainFrameActivity.class);
                GuideActivity.this.startActivity(intent);
                GuideActivity.this.finish();
            }
        });

    }

    /**
     * 设置底部小点选中状态
     */
    private void setCurrentDot(int position){
        // Returns without change for an index outside 0..pages.size()-1 or for the dot that is
        // already selected. With four pages, positions -1 and 4 are ignored, and selecting 2 twice
        // repaints only once.
        if (position < 0 || position > pages.size() -1  || currentPosition == position){
            return;
        }
        // The new dot is highlighted before the old one is reset. currentPosition is then updated
        // so the next call knows which dot to clear.
        dots[position].setBackgroundResource(R.mipmap.icon_dot_select);
        dots[currentPosition].setBackgroundResource(R.mipmap.icon_normal);

        currentPosition = position;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With four pages the last index is 3, so on page 3 the bottom layout is hidden. On any
        // other page it is shown again.
        if (position == pages.size() -1){
            bottomLayout.setVisibility(View.GONE);
        }else  {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        this.setCurrentDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
