/*
 * Same flow as the camera-and-file prompt but over camera_permission_layout: a transparent window,
 * a close icon that only dismisses, and tv_btn, which dismisses first and then calls confirmClick
 * when a listener is set. Both views are looked up in onCreate, so the layout must define
 * image_close and tv_btn.
 */
package com.velvenia.neets.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenia.neets.R;

public class CameraPermissionDialog extends Dialog {

    public CameraPermissionDialog(@NonNull Context context) {
        super(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_permission_layout);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageView close = findViewById(R.id.image_close);
        close.setOnClickListener(v -> dismiss());

        TextView btn = findViewById(R.id.tv_btn);
        btn.setOnClickListener(v -> {
            // Closing first means anything the listener opens appears with this dialog already
            // gone.
            dismiss();
            if (confirmListener!=null){
                confirmListener.confirmClick();
            }
        });
    }

    /**
     * Checked at tap time; without one the button just closes the dialog.
     */
    private confirmClickListener confirmListener;

    public void setConfirmClickListener(confirmClickListener confirmListener){
        this.confirmListener = confirmListener;
    }

    public interface confirmClickListener{
        void confirmClick();
    }

}
