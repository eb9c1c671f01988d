package com.velvenia.neets.module.IM.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvenia.neets.R;

/**
 * Title bar of the IM screens: a back button that closes the screen, the title and a "more" button
 * that shows once it has an action.
 */
public class TemplateTitle extends RelativeLayout {

    private final TextView titleView;
    private final ImageView moreView;

    public TemplateTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_im_template_title, this);
        titleView = findViewById(R.id.im_title_text);
        moreView = findViewById(R.id.im_title_more);
        findViewById(R.id.im_title_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * Shows the "more" button and runs the action on its click.
     */
    public void setMoreImgAction(OnClickListener listener) {
        moreView.setVisibility(VISIBLE);
        moreView.setOnClickListener(listener);
    }
}
