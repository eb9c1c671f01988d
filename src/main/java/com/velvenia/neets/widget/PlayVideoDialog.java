/*
 * Collects a title, two button texts and their listeners in fields, which onCreate copies onto the
 * layout the first time the dialog is shown. Button texts set after that reach only the fields and
 * are not displayed, while setTitle also writes into the view once it exists. A null button text
 * falls back to the confirm and cancel strings, and touches outside do not cancel.
 */
package com.velvenia.neets.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvenia.neets.R;

/**
 * A question with "no" and "yes" buttons, e.g. before leaving for another app. The buttons only
 * call their listeners; the caller dismisses the dialog.
 */
public class PlayVideoDialog extends Dialog {
    private String title;
    private String yesText;
    private String noText;
    private onYesOnclickListener yesListener;
    private onNoOnclickListener noListener;

    public PlayVideoDialog(Context context) {
        super(context, R.style.customDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_play_video_dialog);
        setCanceledOnTouchOutside(false);
        TextView titleView = (TextView) findViewById(R.id.play_dialog_title);
        TextView yesView = (TextView) findViewById(R.id.play_dialog_yes);
        TextView noView = (TextView) findViewById(R.id.play_dialog_no);
        // A null title reaches setText as is, and TextView shows null as empty text.
        titleView.setText(title);
        yesView.setText(yesText != null ? yesText : getContext().getString(R.string.widget_confirm));
        noView.setText(noText != null ? noText : getContext().getString(R.string.widget_cancel));
        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one replaced after show() still takes
                // effect, unlike the button texts.
                if (yesListener != null) {
                    yesListener.onYesClick();
                }
            }
        });
        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noListener != null) {
                    noListener.onNoClick();
                }
            }
        });
    }

    /**
     * The question; set it before show().
     */
    public void setTitle(String title) {
        this.title = title;
        // Before onCreate sets the content view this lookup finds nothing, and only the field is
        // kept for onCreate to apply.
        TextView titleView = (TextView) findViewById(R.id.play_dialog_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setYesOnclickListener(String text, onYesOnclickListener listener) {
        yesText = text;
        yesListener = listener;
    }

    public void setNoOnclickListener(String text, onNoOnclickListener listener) {
        noText = text;
        noListener = listener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
