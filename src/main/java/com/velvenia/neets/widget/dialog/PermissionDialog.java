/*
 * Permission prompt over permission_layout with a transparent window and outside-tap cancel turned
 * off. Unlike the camera prompts, both exits report to the listener: tv_btn dismisses and then
 * calls confirm, and the close icon dismisses and then calls close.
 */
package com.velvenia.neets.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenia.neets.R;

public class PermissionDialog extends Dialog {


    public PermissionDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_layout);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);

        TextView btn = findViewById(R.id.tv_btn);
        btn.setOnClickListener(v -> {
            dismiss();
            if (listener!=null){
                listener.confirm();
            }
        });

        ImageView close = findViewById(R.id.image_close);
        close.setOnClickListener(v -> {
            dismiss();
            if (listener!=null){
                listener.close();
            }
        });
    }

    /**
     * Read on each tap; when null, both views only dismiss the dialog.
     */
    private clickListener listener;

    public void setClickListener(clickListener listener){
        this.listener = listener;
    }

    /**
     * close comes from the image_close icon and confirm from tv_btn, each after the dialog is
     * dismissed.
     */
    public interface clickListener{
        void close();
        void confirm();
    }

}
