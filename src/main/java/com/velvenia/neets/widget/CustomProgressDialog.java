package com.velvenia.neets.widget;

import android.content.Context;
import android.view.Gravity;

import com.velvenia.neets.R;

/**
 * The loading dialog of widget.CustomView.CustomProgressDialog, built up front and showing an
 * upload percentage as its message.
 */
public class CustomProgressDialog extends com.velvenia.neets.widget.CustomView.CustomProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context, R.style.Custom_Progress);
        setContentView(R.layout.progress_custom);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().getAttributes().gravity = Gravity.CENTER;
        }
    }

    /**
     * Shows the percentage as the message, e.g. 25 gives "25%".
     */
    public void setProgress(int percentage) {
        setMessage(percentage + "%");
    }
}
