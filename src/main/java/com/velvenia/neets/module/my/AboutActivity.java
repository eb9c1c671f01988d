/*
 * Shows the About screen: the installed version, plus a row reflecting update information
 * previously stored under the key "updateInfo". When that info flags an update, the row shows a
 * new-version badge and the latest version name; otherwise it shows a fixed up-to-date label.
 * Tapping the row opens the VersionCheckUtil update dialog, provided an update or forced update is
 * flagged and the upgrade service is not already running. The back button finishes the activity.
 */
package com.velvenia.neets.module.my;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.model.UpdateBean;
import com.velvenia.neets.module.mvp.base.BaseActivity;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.VersionUtil;
import com.velvenia.neets.widget.CustomView.LetterSpacingTextView;
import com.velvenia.neets.widget.upgrade.VersionCheckUtil;

public class AboutActivity extends BaseActivity {
    private LetterSpacingTextView letterSpacingTextView;
    private TextView versionTextView;
    private RelativeLayout backButton;

    private RelativeLayout versionLayout;
    private ImageView newVersionIcon;
    private TextView versionNameTextView;


    @Override
    protected int getContentView() {
        return R.layout.activity_my_about;
    }

    @Override
    protected void initComponent() {
        backButton = (RelativeLayout) findViewById(R.id.backBtn);
        backButton.setOnClickListener(backClickListener);
        letterSpacingTextView = (LetterSpacingTextView) findViewById(R.id.letterSpacingTextView);
        letterSpacingTextView.setSpacing(1);
        versionTextView = (TextView) findViewById(R.id.versionTextView);
        versionTextView.setText("V" + VersionUtil.getVersionNameSimple());

        versionLayout = (RelativeLayout) findViewById(R.id.rl_version);
        newVersionIcon = (ImageView) findViewById(R.id.iv_new_version_icon);
        versionNameTextView = (TextView) findViewById(R.id.tv_version_name);
        // Read once here and captured by the click listener, so the row does not see update info
        // saved after the screen opened.
        final UpdateBean updateInfo = SPUtils.getObject(this,"updateInfo",UpdateBean.class);
        // A null result or a false update flag falls to the up-to-date branch; the badge ignores
        // isForceUpdateFlag, which the click handler does check.
        if (updateInfo != null && updateInfo.isUpdateFlag()) {
            newVersionIcon.setVisibility(View.VISIBLE);
            versionNameTextView.setText("V" + updateInfo.getLatest().getVersionName());
        }else {
            newVersionIcon.setVisibility(View.GONE);
            versionNameTextView.setText("已是最新版本");
        }

        versionLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (updateInfo != null && (updateInfo.isUpdateFlag()||updateInfo.isForceUpdateFlag())) {
                    // The service is looked up by a class-name string, so this string must match
                    // the service's real class name for the check to see it.
                    if(!VersionCheckUtil.isServiceRunning(AboutActivity.this, "com.velvenia.neets.views.upgrade.UpgradeService")){

                        //开启升级对话框（即提示更新对话框）
                        new VersionCheckUtil(AboutActivity.this).showDialog(updateInfo);
                    }
                }
            }
        });



    }

    /**
     * 返回点击事件
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected int getTintColor() {
        return Color.parseColor("#ffffff");
    }
}
