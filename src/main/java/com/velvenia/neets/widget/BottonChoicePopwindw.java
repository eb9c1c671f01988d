/*
 * Inflates the report layout into a popup that is as wide as the screen, as tall as its layout,
 * and focusable, and wires its two buttons. The six check boxes are looked up once and captured by
 * the confirm handler, which reads their states only when it is clicked. A caller builds the
 * popup, registers a listener with setBottonChoiceClickListener and shows it. The listener may be
 * set any time before confirm is tapped, because it is read only at that moment.
 */
package com.velvenia.neets.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.velvenia.neets.R;

/**
 * Report-reason picker shown from the bottom: six check boxes, cancel and confirm. Confirm closes
 * it and reports which boxes were ticked, in the order unsuitable, abuse, obscene, unlawful
 * (political), advertising, other.
 */
public class BottonChoicePopwindw extends PopupWindow {
    private BottonChoiceClickListener listener;

    public BottonChoicePopwindw(Context context) {
        // The final true makes the popup focusable, so it takes focus and key events while it is
        // shown.
        super(LayoutInflater.from(context).inflate(R.layout.widget_report_choice, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        final CheckBox unsuitable = (CheckBox) view.findViewById(R.id.cb_unsuitable);
        final CheckBox abuse = (CheckBox) view.findViewById(R.id.cb_abuse);
        final CheckBox obscene = (CheckBox) view.findViewById(R.id.cb_obscene);
        final CheckBox unlawful = (CheckBox) view.findViewById(R.id.cb_unlawful);
        final CheckBox advertising = (CheckBox) view.findViewById(R.id.cb_advertising);
        final CheckBox other = (CheckBox) view.findViewById(R.id.cb_other);
        view.findViewById(R.id.choice_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.choice_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the listener is called, so the callback runs with
                // the popup already closed. With no listener set, confirm only closes the popup
                // and the ticked boxes are discarded.
                dismiss();
                if (listener != null) {
                    listener.BottonChoiceClick(unsuitable.isChecked(), abuse.isChecked(), obscene.isChecked(),
                            unlawful.isChecked(), advertising.isChecked(), other.isChecked());
                }
            }
        });
        // On older platform versions a popup needs a non-null background for outside touches to
        // dismiss it. The transparent drawable supplies one without changing the layout's look.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setBottonChoiceClickListener(BottonChoiceClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for confirm. Each argument is whether that box was ticked, so all six may be false.
     */
    public interface BottonChoiceClickListener {
        void BottonChoiceClick(boolean unsuitable, boolean abuse, boolean obscene, boolean unlawful,
                               boolean advertising, boolean other);
    }
}
