/*
 * Dialog that shows the given message and sends the user to the system permission page; outside
 * taps do not cancel it. Its single button dismisses the dialog, opens the page through
 * PermissionPageUtils, then finishes the activity passed in. The close icon is hidden, leaving the
 * button as the only on-screen way out.
 */
package com.velvenia.neets.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.util.PermissionPageUtils;

/**
 * 去系统设置的对话框
 */
public class GotoSystemSetting extends Dialog{

    String content;

    /**
     * Needed both to open the settings page and to be finished right after.
     */
    Activity activity;

    public GotoSystemSetting(@NonNull Activity activity, String content) {
        super(activity);

        this.activity = activity;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_setting_dialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);

        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(content);

        TextView btn = findViewById(R.id.btn_setting);
        btn.setOnClickListener(v -> {
            dismiss();
            new PermissionPageUtils(activity).jumpPermissionPage();
            activity.finish();
        });

        ImageView close = findViewById(R.id.close);
        // INVISIBLE rather than GONE keeps the icon's space in the shared
        // permission_setting_dialog layout.
        close.setVisibility(View.INVISIBLE);

    }

}
