package com.velvenia.neets.widget.CustomView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.util.DisplayUtils;

/**
 * One entry of the main bottom tab bar: an icon over a label. The selected state passes to both
 * children, so a state-list icon switches picture and the label darkens.
 */
public class TabMenuView extends LinearLayout {
    private final ImageView iconView;
    private final TextView textView;

    public TabMenuView(Context context) {
        this(context, null);
    }

    public TabMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setGravity(Gravity.CENTER);
        int[][] states = {new int[]{android.R.attr.state_selected}, new int[0]};
        int[] colors = {context.getResources().getColor(R.color.widget_tab_text_selected),
                context.getResources().getColor(R.color.widget_tab_text)};
        textView.setTextColor(new ColorStateList(states, colors));
        int iconSize = DisplayUtils.dp2px(context, 24);
        addView(iconView, new LayoutParams(iconSize, iconSize));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = DisplayUtils.dp2px(context, 2);
        addView(textView, textParams);
    }

    /**
     * Sets the icon and label. appIconFlag 1 (the festive icon set) draws the icon larger, at
     * 32 dp instead of 24 dp.
     */
    public void init(int iconRes, String text, int appIconFlag) {
        int iconSize = DisplayUtils.dp2px(getContext(), appIconFlag == 1 ? 32 : 24);
        LayoutParams params = (LayoutParams) iconView.getLayoutParams();
        params.width = iconSize;
        params.height = iconSize;
        iconView.setLayoutParams(params);
        changeIcon(iconRes, text);
    }

    /**
     * Swaps icon and label, e.g. the home tab's "back to top" look.
     */
    public void changeIcon(int iconRes, String text) {
        iconView.setImageResource(iconRes);
        textView.setText(text);
    }

    public void setSelected() {
        setSelected(true);
    }

    public void clearSelected() {
        setSelected(false);
    }
}
