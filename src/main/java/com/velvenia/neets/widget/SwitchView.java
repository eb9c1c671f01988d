/*
 * Draws a rounded track and a white thumb from one progress value between 0 and 1: the track color
 * blends from offColor to onColor and the thumb slides from left to right with it. A click goes
 * through performClick, which flips opened and animates progress toward the new end over 200 ms.
 * setOpened sets opened and jumps progress straight to its end, cancelling any running animation.
 * Drawing reads only progress, never opened.
 */
package com.velvenia.neets.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velvenia.neets.R;
import com.velvenia.neets.util.DisplayUtils;

/**
 * iOS-style on/off switch. A click flips the state before the click listener runs, so the
 * listener reads the new state with isOpened(); setOpened changes it without a click.
 */
public class SwitchView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened = false;
    /**
     * Thumb position from 0 (off, left) to 1 (on, right).
     */
    private float progress = 0f;
    /**
     * Only the latest animation is kept, so toggle and setOpened can cancel it before progress is
     * moved again.
     */
    private ValueAnimator animator;
    private final int onColor;
    private final int offColor;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onColor = context.getResources().getColor(R.color.widget_switch_on);
        offColor = context.getResources().getColor(R.color.widget_switch_off);
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        if (animator != null) {
            animator.cancel();
        }
        progress = opened ? 1f : 0f;
        invalidate();
    }

    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    private void toggle() {
        opened = !opened;
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current progress rather than 0 or 1, so a click mid-animation reverses
        // from where the thumb is, e.g. from 0.4 back to 0.
        animator = ValueAnimator.ofFloat(progress, opened ? 1f : 0f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to 51 by 31 dp; resolveSize uses an exact spec as given and caps the default at
        // an at-most spec.
        int width = resolveSize(DisplayUtils.dp2px(getContext(), 51), widthMeasureSpec);
        int height = resolveSize(DisplayUtils.dp2px(getContext(), 31), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The switch keeps a 51:31 shape at the right end of whatever space it is given.
        float height = Math.min(getHeight() - getPaddingTop() - getPaddingBottom(), DisplayUtils.dp2px(getContext(), 31));
        float width = height * 51f / 31f;
        float left = getWidth() - getPaddingRight() - width;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2f;
        float radius = height / 2f;
        rect.set(left, top, left + width, top + height);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(blend(offColor, onColor, progress));
        canvas.drawRoundRect(rect, radius, radius, paint);

        float inset = height * 0.06f;
        float thumbRadius = radius - inset;
        // The thumb centre runs from left+radius to left+width-radius; with height 31 and width
        // 51, radius is 15.5, and progress 0.5 gives left+15.5+20×0.5 = left+25.5, the middle of
        // the track.
        float cx = left + radius + (width - 2 * radius) * progress;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }

    /**
     * Linear mix per channel: f 0 gives from, f 1 gives to, and each channel is truncated to an
     * int.
     */
    private static int blend(int from, int to, float f) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f);
        return Color.argb(a, r, g, b);
    }
}
