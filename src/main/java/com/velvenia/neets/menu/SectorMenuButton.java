package com.velvenia.neets.menu;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velvenia.neets.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The community "+" button. The first ButtonData is the main button at the bottom centre;
 * tapping it fans the other buttons out on an arc above it (and turns it by 45 degrees), tapping
 * it again folds them back. Tapping a fanned-out button folds the menu and reports its index.
 */
public class SectorMenuButton extends FrameLayout {
    private static final int MAIN_SIZE_DP = 56;
    private static final int SUB_SIZE_DP = 48;
    private static final int RADIUS_DP = 96;
    private static final int MARGIN_DP = 12;
    private static final long DURATION = 250;

    private final List<ImageView> buttons = new ArrayList<>();
    private ButtonEventListener listener;
    private boolean expanded;

    public SectorMenuButton(Context context) {
        this(context, null);
    }

    public SectorMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    private int dp(float value) {
        return DisplayUtils.dp2px(getContext(), value);
    }

    /**
     * Replaces the buttons: index 0 is the main button, the rest are the sector buttons.
     */
    public void setButtonDatas(List<ButtonData> datas) {
        removeAllViews();
        buttons.clear();
        expanded = false;
        if (datas == null) {
            return;
        }
        // Sector buttons are added first so the main button is drawn over them when folded.
        for (int i = datas.size() - 1; i >= 0; i--) {
            final int index = i;
            ButtonData data = datas.get(i);
            int size = dp(i == 0 ? MAIN_SIZE_DP : SUB_SIZE_DP);
            ImageView button = new ImageView(getContext());
            button.setImageResource(data.getIconResId());
            button.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int padding = data.getIconPaddingPx();
            button.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.OVAL);
            background.setColor(data.getBackgroundColor());
            button.setBackground(background);
            LayoutParams lp = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            lp.bottomMargin = dp(MARGIN_DP) + (i == 0 ? 0 : (dp(MAIN_SIZE_DP) - size) / 2);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonTapped(index);
                }
            });
            if (i > 0) {
                button.setVisibility(INVISIBLE);
            }
            addView(button, lp);
            buttons.add(0, button);
        }
    }

    public void setButtonEventListener(ButtonEventListener listener) {
        this.listener = listener;
    }

    private void onButtonTapped(int index) {
        if (index == 0) {
            if (expanded) {
                collapse();
            } else {
                expand();
            }
        } else {
            collapse();
        }
        if (listener != null) {
            listener.onButtonClicked(index);
        }
    }

    public void expand() {
        if (expanded || buttons.isEmpty()) {
            return;
        }
        expanded = true;
        int count = buttons.size() - 1;
        float radius = dp(RADIUS_DP);
        for (int i = 1; i <= count; i++) {
            // Evenly spread over the upper half circle, leaving a gap at each end:
            // two buttons sit at 120 and 60 degrees.
            double angle = Math.PI * (count + 1 - i) / (count + 1);
            float tx = (float) (radius * Math.cos(angle));
            float ty = (float) (-radius * Math.sin(angle));
            ImageView button = buttons.get(i);
            button.setVisibility(VISIBLE);
            button.setAlpha(0f);
            button.animate().translationX(tx).translationY(ty).alpha(1f).setDuration(DURATION).setListener(null).start();
        }
        buttons.get(0).animate().rotation(45f).setDuration(DURATION).start();
        if (listener != null) {
            listener.onExpand();
        }
    }

    public void collapse() {
        if (!expanded) {
            return;
        }
        expanded = false;
        for (int i = 1; i < buttons.size(); i++) {
            final ImageView button = buttons.get(i);
            button.animate().translationX(0).translationY(0).alpha(0f).setDuration(DURATION)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            if (!expanded) {
                                button.setVisibility(INVISIBLE);
                            }
                        }
                    }).start();
        }
        buttons.get(0).animate().rotation(0f).setDuration(DURATION).start();
        if (listener != null) {
            listener.onCollapse();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for the main button plus the arc the sector buttons open on.
        int wanted = dp(MARGIN_DP) + dp(MAIN_SIZE_DP) / 2 + dp(RADIUS_DP) + dp(SUB_SIZE_DP) / 2 + dp(MARGIN_DP);
        int wantedWidth = 2 * (dp(RADIUS_DP) + dp(SUB_SIZE_DP) / 2 + dp(MARGIN_DP));
        super.onMeasure(MeasureSpec.makeMeasureSpec(resolveSize(wantedWidth, widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(resolveSize(wanted, heightMeasureSpec), MeasureSpec.EXACTLY));
    }
}
