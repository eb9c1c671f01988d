/*
 * Reuses permission_setting_dialog with caller-supplied text, and outside taps do not cancel it.
 * The button dismisses and then opens the privacy settings screen through IntentJump, while the
 * close icon, visible here, only dismisses. Unlike GotoSystemSetting it takes any Context and
 * finishes nothing.
 */
package com.velvenia.neets.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.module.mvp.helper.IntentJump;

/**
 * 打开隐私授权弹框
 */
public class PermissionSettingDialog extends Dialog {
    String content;

    /**
     * Kept for the IntentJump call made when the button is tapped.
     */
    Context context;

    public PermissionSettingDialog(@NonNull Context context, String content) {
        super(context);

        this.context = context;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_setting_dialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);

        TextView tvContent = findViewById(R.id.tv_content);
        // Applied once on create; a null content leaves the text view empty.
        tvContent.setText(content);

        TextView button = findViewById(R.id.btn_setting);
        button.setOnClickListener(v -> {
            dismiss();

            /*
             * 跳转到隐私设置界面
             * */
            IntentJump.goPrivacySetActivity(context);
        });

        ImageView close = findViewById(R.id.close);
        close.setOnClickListener(v -> dismiss());

    }

}
