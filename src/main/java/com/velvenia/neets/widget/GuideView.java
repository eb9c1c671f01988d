package com.velvenia.neets.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.velvenia.neets.util.DisplayUtils;

/**
 * A one-time hint over the whole window: the screen is dimmed except for a hole around the target
 * view, and a custom view (usually an image) is placed next to that hole. Tapping anywhere calls
 * the click callback, or hides the hint when there is none. Build it with GuideView.Builder.
 */
public class GuideView extends FrameLayout {
    private View targetView;
    private View customGuideView;
    private Direction direction = Direction.BOTTOM;
    private MyShape shape = MyShape.RECTANGULAR;
    private int radius;
    private int offsetX;
    private int offsetY;
    /**
     * setGvoffset values: hole height above and below the target's centre (dp) and the hole's
     * left and right edges (px). Unset (all 0), the hole is the target's own bounds.
     */
    private int gvTopDp, gvBottomDp, gvLeft, gvRight;
    private int bgColor = 0xCC000000;
    private OnClickCallback onClickCallback;
    private final RectF hole = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean showing;

    public GuideView(Context context) {
        super(context);
        setWillNotDraw(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallback != null) {
                    onClickCallback.onClickedGuideView();
                } else {
                    hide();
                }
            }
        });
    }

    private ViewGroup decorView() {
        return (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
    }

    /**
     * Adds the hint on top of the window. If the target has not been laid out yet, this waits
     * for its first layout.
     */
    public void show() {
        if (showing || targetView == null) {
            return;
        }
        if (targetView.getWidth() == 0) {
            targetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (targetView.getWidth() > 0) {
                        targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        show();
                    }
                }
            });
            return;
        }
        showing = true;
        computeHole();
        if (customGuideView != null && customGuideView.getParent() == null) {
            addView(customGuideView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        decorView().addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        showing = false;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    private void computeHole() {
        int[] target = new int[2];
        targetView.getLocationInWindow(target);
        float left = target[0];
        float top = target[1];
        float right = left + targetView.getWidth();
        float bottom = top + targetView.getHeight();
        if (gvTopDp != 0 || gvBottomDp != 0 || gvLeft != 0 || gvRight != 0) {
            float centerY = (top + bottom) / 2f;
            left = gvLeft;
            right = gvRight;
            top = centerY - DisplayUtils.dp2px(getContext(), gvTopDp);
            bottom = centerY + DisplayUtils.dp2px(getContext(), gvBottomDp);
        }
        hole.set(left, top, right, bottom);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (customGuideView == null || customGuideView.getParent() != this) {
            return;
        }
        int w = customGuideView.getMeasuredWidth();
        int h = customGuideView.getMeasuredHeight();
        float x;
        float y;
        switch (direction) {
            case LEFT:
                x = hole.left - w;
                y = hole.top;
                break;
            case TOP:
                x = hole.centerX() - w / 2f;
                y = hole.top - h;
                break;
            case RIGHT:
                x = hole.right;
                y = hole.top;
                break;
            case LEFT_TOP:
                x = hole.left;
                y = hole.top - h;
                break;
            case LEFT_BOTTOM:
                x = hole.left;
                y = hole.bottom;
                break;
            case RIGHT_TOP:
                x = hole.right - w;
                y = hole.top - h;
                break;
            case RIGHT_BOTTOM:
                x = hole.right - w;
                y = hole.bottom;
                break;
            case BOTTOM:
            default:
                x = hole.centerX() - w / 2f;
                y = hole.bottom;
                break;
        }
        int cx = (int) (x + offsetX);
        int cy = (int) (y + offsetY);
        customGuideView.layout(cx, cy, cx + w, cy + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Even-odd filling leaves the hole, nested inside the full rectangle, unpainted.
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (shape == MyShape.CIRCULAR) {
            float r = Math.max(hole.width(), hole.height()) / 2f;
            path.addCircle(hole.centerX(), hole.centerY(), radius > 0 ? radius : r, Path.Direction.CW);
        } else {
            path.addRoundRect(hole, radius, radius, Path.Direction.CW);
        }
        paint.setColor(bgColor);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }

    public enum Direction {
        LEFT, TOP, RIGHT, BOTTOM, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    public enum MyShape {
        CIRCULAR, RECTANGULAR
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    public static class Builder {
        private final GuideView guideView;

        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        /**
         * The context must be the activity whose window the hint covers.
         */
        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View target) {
            guideView.targetView = target;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guideView.customGuideView = view;
            return this;
        }

        public Builder setDirction(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guideView.shape = shape;
            return this;
        }

        /**
         * Corner radius of a rectangular hole, or the radius of a circular one, in px.
         */
        public Builder setRadius(int radius) {
            guideView.radius = radius;
            return this;
        }

        /**
         * Shift in px of the custom view from its place next to the hole.
         */
        public Builder setOffset(int x, int y) {
            guideView.offsetX = x;
            guideView.offsetY = y;
            return this;
        }

        /**
         * Sizes the hole instead of using the target's bounds: topDp and bottomDp above and below
         * the target's vertical centre, from x = left to x = right (px).
         */
        public Builder setGvoffset(int topDp, int bottomDp, int left, int right) {
            guideView.gvTopDp = topDp;
            guideView.gvBottomDp = bottomDp;
            guideView.gvLeft = left;
            guideView.gvRight = right;
            return this;
        }

        public Builder setBgColor(int color) {
            guideView.bgColor = color;
            return this;
        }

        public Builder setOnclickListener(OnClickCallback callback) {
            guideView.onClickCallback = callback;
            return this;
        }

        public GuideView build() {
            return guideView;
        }
    }
}
