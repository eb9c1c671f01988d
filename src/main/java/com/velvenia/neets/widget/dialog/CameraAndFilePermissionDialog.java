/*
 * Shows a fixed prompt from camera_and_file_permission_layout over a transparent window and offers
 * two exits: the close icon only dismisses, while the button dismisses and then calls the confirm
 * listener if one is set. Views are looked up in onCreate, so the layout must contain image_close
 * and tv_btn.
 */
package com.velvenia.neets.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenia.neets.R;

public class CameraAndFilePermissionDialog extends Dialog {

    public CameraAndFilePermissionDialog(@NonNull Context context) {
        super(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_and_file_permission_layout);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageView close = findViewById(R.id.image_close);
        close.setOnClickListener(v -> dismiss());

        TextView btn = findViewById(R.id.tv_btn);
        btn.setOnClickListener(v -> {
            // Dismissal runs before the callback, so the listener acts with this dialog already
            // closed.
            dismiss();
            if (confirmListener!=null){
                confirmListener.confirmClick();
            }
        });
    }

    /**
     * Read on each tap, so it can be set before or after show; null makes the button a plain
     * close.
     */
    private confirmClickListener confirmListener;

    public void setConfirmClickListener(confirmClickListener confirmListener){
        this.confirmListener = confirmListener;
    }

    public interface confirmClickListener{
        void confirmClick();
    }

}
