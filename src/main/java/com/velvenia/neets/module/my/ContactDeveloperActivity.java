/*
 * Shows a contact-the-developer page: initView sets the title, hides the divider line and fills
 * the body text, initComponent styles the status bar, and the back image closes the screen.
 */
package com.velvenia.neets.module.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvenia.neets.R;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.util.StatusBarUtil2;

public class ContactDeveloperActivity extends BaseMvpActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.line)
    TextView line;
    @BindView(R.id.content)
    TextView content;

    @Override
    protected int getContentView() {
        return R.layout.activity_contact_developer;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title.setText("联系开发者");
        line.setVisibility(View.GONE);
        String name = getResources().getString(R.string.app_name);
        // The contact_developer format string takes three arguments, and each is filled with the
        // app name, so the text can name the app three times.
        content.setText(String.format(getResources().getString(R.string.contact_developer), name, name, name));
    }

    @Override
    protected void initComponent() {
        StatusBarUtil2.myStatusBar(this);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view ) {
        if (view.getId() == R.id.img_back){
            finish();
        }
    }


}
