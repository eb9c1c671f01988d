/*
 * Shows a small two-choice feedback popup for video playback: tapping either row dismisses it and
 * then reports that row's fixed label string to the single registered listener. It has a fixed 37
 * dp height, wraps its width and draws on a transparent background.
 */
package com.velvenia.neets.widget.PopWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.velvenia.neets.R;
import com.velvenia.neets.util.DimenUtil;

public class VideoPlayFeedBackPopWindow extends PopupWindow {

    private onClickListener listener;

    public VideoPlayFeedBackPopWindow(final Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.feed_back_pop_window, null);
        LinearLayout goodLineaLayout = (LinearLayout) contentView.findViewById(R.id.good_layout);
        LinearLayout generalLineaLayout = (LinearLayout) contentView.findViewById(R.id.general_layout);
        // Dismiss happens before the callback, so the listener runs with the popup already closed;
        // with no listener set, a tap only dismisses.
        goodLineaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick("好看");
                }
            }
        });
        generalLineaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick("一般");
                }
            }
        });
        this.setOutsideTouchable(false);
        this.setContentView(contentView);
        // Height is fixed at 37 dp, converted to pixels by DimenUtil.dip2px; the width follows the
        // content.
        this.setHeight(DimenUtil.dip2px(context,37));
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.toast_view_pop);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the label of the tapped row; it is set through setOnClickListener, which keeps only
     * the latest listener.
     */
    public interface onClickListener {
        void onClick(String string);
    }
}
