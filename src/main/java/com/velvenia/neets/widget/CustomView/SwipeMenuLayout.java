/*
 * Opens and closes by scrolling its own content horizontally: scrollX 0 shows the row, and scrollX
 * equal to menuWidth shows the whole menu. Drags and animations move that value between those two
 * bounds. A static field shared by all instances holds the open row: smoothExpand sets it, and
 * smoothClose and detaching clear it. onInterceptTouchEvent decides whether a horizontal drag
 * takes over from the children, and onTouchEvent then moves the scroll and settles it on release.
 */
package com.velvenia.neets.widget.CustomView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row that slides left to reveal menu buttons. The first child is the row's content and
 * fills the width; the other children are the menu, laid out to its right at the content's height.
 * Only one row is open at a time: the open one is kept in getViewCache(), and touching another
 * row closes it.
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * Static, so it is shared by every row in the process. A row held here stays referenced until
     * it is closed or detached.
     */
    private static SwipeMenuLayout viewCache;

    private final int touchSlop;
    /**
     * Sum of the measured widths of the visible menu children, recomputed in every onMeasure. A
     * value of 0 disables swiping.
     */
    private int menuWidth;
    private float downX;
    private float downY;
    private float lastX;
    /**
     * Set once a horizontal move passes the touch slop. It decides whether a release settles the
     * menu and whether a tap closes it.
     */
    private boolean dragging;
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Being clickable makes the row accept the down event and so receive the rest of the
        // gesture even when no child handles it.
        setClickable(true);
    }

    /**
     * The row whose menu is open (or opening), or null.
     */
    public static SwipeMenuLayout getViewCache() {
        return viewCache;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            height = content.getMeasuredHeight();
            // With an unbounded width, the content's own measured width becomes the row's width.
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = content.getMeasuredWidth();
            }
        }
        // Every menu child is forced to the content's height.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = menu.getLayoutParams();
            // A fixed width from the layout params is used exactly; otherwise the child chooses
            // its width. For example, menus of 80 and 120 give menuWidth 200.
            int widthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            menu.measure(widthSpec, childHeightSpec);
            menuWidth += menu.getMeasuredWidth();
        }
        // The row measures only as wide as the content, so the menus sit outside its bounds.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The content takes the full row width and each menu child follows at the next x, off
            // screen until the row scrolls. For example, in a row 360 wide the content spans 0 to
            // 360 and menus of 80 and 120 span 360 to 440 and 440 to 560.
            int w = i == 0 ? r - l : child.getMeasuredWidth();
            child.layout(x, 0, x + w, child.getMeasuredHeight());
            x += w;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && viewCache != null && viewCache != this) {
            // Touching another row closes the open one first.
            viewCache.smoothClose();
        }
        // The down event still reaches this row as usual.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Only a mostly horizontal move past the slop counts, so vertical list scrolling
                // still works. The parent is then told not to intercept the rest of the gesture.
                if (menuWidth > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    // Resetting lastX here keeps the slop distance out of the first scroll step.
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the open row's content closes the menu instead of clicking through.
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX() && !dragging) {
                    // In the row's own coordinates the visible content ends at getWidth() -
                    // getScrollX(). With width 360 and the menu open at 200, a tap at x below 160
                    // closes the menu, while a tap further right reaches the menu buttons.
                    smoothClose();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the down event. Returning true keeps the gesture in
                // this view.
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The same slop check as interception, for gestures that started on this view
                // directly.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop && menuWidth > 0) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Moving the finger left increases scrollX. For example, scrollX 50 with lastX
                    // 200 and a new x of 180 gives 70, which is then clamped to 0..menuWidth.
                    int scroll = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth, scroll)), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Released past half the menu it opens, otherwise it closes.
                    if (getScrollX() > menuWidth / 2) {
                        smoothExpand();
                    } else {
                        smoothClose();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Slides the menu fully open and makes this the open row.
     */
    public void smoothExpand() {
        // Closing any other open row first keeps at most one row open.
        if (viewCache != null && viewCache != this) {
            viewCache.smoothClose();
        }
        viewCache = this;
        animateTo(menuWidth);
    }

    /**
     * Slides the menu shut.
     */
    public void smoothClose() {
        if (viewCache == this) {
            viewCache = null;
        }
        animateTo(0);
    }

    /**
     * Cancelling the running animation first keeps two animators from driving scrollX at once.
     * Each animation runs for 200 ms from the current scroll to the target.
     */
    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollX(), target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((int) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row must not stay the open one.
        if (viewCache == this) {
            viewCache = null;
        }
        if (animator != null) {
            animator.cancel();
        }
        // The scroll is reset immediately, so a reused row appears closed.
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }
}
