/*
 * Confirm-or-cancel dialog over permission_confirm_dialog. Either button dismisses first and then
 * calls the matching method of the single listener, which must implement both. Outside taps do not
 * cancel it.
 */
package com.velvenia.neets.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.velvenia.neets.R;

public class PermissionConfirmDialog extends Dialog {
    public PermissionConfirmDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_confirm_dialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);

        TextView confirm = (TextView) findViewById(R.id.confirm);
        TextView cancle = (TextView) findViewById(R.id.cancle);

        confirm.setOnClickListener(v -> {
            dismiss();
            if (listener!=null){
                listener.confirm();
            }
        });

        cancle.setOnClickListener(v -> {
            dismiss();
            if (listener!=null){
                listener.cancle();
            }
        });
    }

    /**
     * Null leaves both buttons as plain close actions.
     */
    private clickListener listener;

    public void setClickListener(clickListener listener){
        this.listener = listener;
    }

    public interface clickListener{
        /**
         * Each method is called only from its own button; closing the dialog any other way calls
         * neither.
         */
        void confirm();
        void cancle();
    }

}
