/*
 * Two-button confirmation dialog whose title and button labels can come from the four-argument
 * constructor. onCreate inflates dialog_footprint_delete and blocks outside-tap cancel. It then
 * calls initView, which binds the three text views and applies the stored strings, and initEvent,
 * which wires yes and no taps to their listeners. Neither button dismisses the dialog by itself,
 * so closing is left to the listeners or the caller.
 */
package com.velvenia.neets.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.util.StringUtil;

public class DeleteFootPrintDialog extends Dialog {
    private TextView titleTextView,yesTextView,noTextView;
    /**
     * Held until initView copies them into the views; the two shorter constructors leave them
     * null, so the layout's own text stays.
     */
    private String title,yesText,noText;

    public DeleteFootPrintDialog( @NonNull Context context) {
        super(context);
    }

    public DeleteFootPrintDialog( @NonNull Context context, int themeResId) {
        super(context, themeResId);

    }

    public DeleteFootPrintDialog(@NonNull Context context,String title, String yesText, String noText) {
        super(context);
        this.title = title;
        this.yesText = yesText;
        this.noText = noText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_footprint_delete);
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }

    /**
     * A String argument resolves to this method rather than Dialog.setTitle(CharSequence), so the
     * text lands in titleTextView, not the window title; text that StringUtil.isEmpty reports
     * empty keeps the current text, and the view used is the one bound in initView.
     */
    public void setTitle(String title) {
        if(!StringUtil.isEmpty(title)) titleTextView.setText(title);
    }

    public void setYesTextViewText(String yesText) {
        if(!StringUtil.isEmpty(yesText)) yesTextView.setText(yesText);
    }

    public void setNoTextViewText(String noText) {
        if(!StringUtil.isEmpty(noText)) noTextView.setText(noText);
    }

    /**
     * The views must be found before the stored strings are applied, since each setter writes into
     * them.
     */
    public void initView() {
        yesTextView = (TextView) findViewById(R.id.yesTextView);
        noTextView = (TextView) findViewById(R.id.noTextView);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        setTitle(title);
        setYesTextViewText(yesText);
        setNoTextViewText(noText);
    }

    public void initEvent() {
        yesTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it can be set before or after the dialog is
                // shown.
                if (yesListener!=null) {
                    yesListener.onYesClick();
                }
            }
        });
        noTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noListener!=null) {
                    noListener.onNoClick();
                }
            }
        });
    }

    private onYesOnclickListener yesListener;
    private onNoOnclickListener noListener;

    public void setNoOnclickListener(onNoOnclickListener noListener) {
        this.noListener = noListener;
    }

    public void setYesOnclickListener(onYesOnclickListener yesListener) {
        this.yesListener = yesListener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener{

        void onNoClick();
    }

}
