/*
 * Wrapper that builds a Dialog from an inflated layout and returns itself from each setter, so
 * calls can be chained. builder() must run first, because it creates the dialog and finds the
 * views that every setter and show() use. Visibility is tracked per view: setTitle and setMsg hide
 * their view for empty text, and the button setters show a button and then recompute the divider
 * between the buttons.
 */
package com.velvenia.neets.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velvenia.neets.R;

/**
 * iOS-style alert: title, message and up to two buttons. Either button closes the dialog before
 * its listener (which may be null) runs.
 */
public class IosAlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView msgView;
    private TextView negButton;
    private TextView posButton;
    private View buttonLine;

    public IosAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Builds the dialog, 85 % of the screen wide; call it before the setters.
     */
    public IosAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_ios_alert, null);
        titleView = (TextView) view.findViewById(R.id.alert_title);
        msgView = (TextView) view.findViewById(R.id.alert_msg);
        negButton = (TextView) view.findViewById(R.id.alert_btn_neg);
        posButton = (TextView) view.findViewById(R.id.alert_btn_pos);
        buttonLine = view.findViewById(R.id.alert_btn_line);
        dialog = new Dialog(context, R.style.customDialog);
        dialog.setContentView(view);
        // Example: a 1080 px wide screen gives 918 px. The height wraps the content.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        view.setLayoutParams(new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * An empty title shows none.
     */
    public IosAlertDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public IosAlertDialog setMsg(String msg) {
        msgView.setText(msg);
        msgView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        return this;
    }

    public IosAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public IosAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        // Null or empty text falls back to the default label from the resources; the same holds
        // for the negative button.
        posButton.setText(TextUtils.isEmpty(text) ? context.getString(R.string.widget_confirm) : text);
        posButton.setVisibility(View.VISIBLE);
        posButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so a listener that opens another dialog or
                // finishes the activity runs after this one is closed.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        // Recomputed after each button is made visible, so the divider appears only once both
        // buttons are set.
        updateLine();
        return this;
    }

    public IosAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        negButton.setText(TextUtils.isEmpty(text) ? context.getString(R.string.widget_cancel) : text);
        negButton.setVisibility(View.VISIBLE);
        negButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        updateLine();
        return this;
    }

    /**
     * The line between the buttons shows only when both are visible. With a single button it is
     * hidden, so it does not hang at one side.
     */
    private void updateLine() {
        boolean both = posButton.getVisibility() == View.VISIBLE && negButton.getVisibility() == View.VISIBLE;
        buttonLine.setVisibility(both ? View.VISIBLE : View.GONE);
    }

    public void show() {
        dialog.show();
    }
}
