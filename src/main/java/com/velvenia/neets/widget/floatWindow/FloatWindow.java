package com.velvenia.neets.widget.floatWindow;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import com.velvenia.neets.util.Logger;

/**
 * One floating window over all apps (a system overlay), configured through with(context)...build()
 * and reached through get(). Sizes and positions are fractions of the screen width or height.
 * The overlay needs the "draw over other apps" permission; without it, show() opens the system
 * page that grants it instead.
 */
public class FloatWindow {
    /** Screen dimension a fraction refers to. */
    public static final int WIDTH = 0;
    public static final int HEIGHT = 1;

    /** The window cannot be dragged. */
    public static final int MOVE_FIXED = 1;
    /** The window is dragged and stays where it is dropped. */
    public static final int MOVE_FREE = 2;
    /** The window is dragged and slides to the nearer side edge when dropped. */
    public static final int MOVE_SLIDE = 3;
    /** The window is dragged and slides back to its start position when dropped. */
    public static final int MOVE_BACK = 4;

    private static FloatWindow instance;

    private final Context context;
    private final View view;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private final int moveType;
    private final long moveDuration;
    private final TimeInterpolator moveInterpolator;
    private final int startX;
    private final int startY;
    private boolean showing;
    private boolean hiddenByFilter;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    private ValueAnimator animator;

    public static Builder with(Context context) {
        return new Builder(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /**
     * The window built last, or null.
     */
    public static FloatWindow get() {
        return instance;
    }

    /**
     * Removes the window built last from the screen and forgets it.
     */
    public static void destroy() {
        if (instance != null) {
            instance.hide();
            instance.unregisterFilter();
            instance = null;
        }
    }

    private FloatWindow(Builder b) {
        context = b.context;
        view = b.view;
        moveType = b.moveType;
        moveDuration = b.moveDuration;
        moveInterpolator = b.moveInterpolator;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = b.width.resolve(metrics, WindowManager.LayoutParams.WRAP_CONTENT);
        params.height = b.height.resolve(metrics, WindowManager.LayoutParams.WRAP_CONTENT);
        int x = b.x.resolve(metrics, 0);
        int y = b.y.resolve(metrics, 0);
        // A window placed past the right or bottom edge is pulled back on screen.
        if (params.width > 0) {
            x = Math.min(x, metrics.widthPixels - params.width);
        }
        if (params.height > 0) {
            y = Math.min(y, metrics.heightPixels - params.height);
        }
        params.x = startX = Math.max(0, x);
        params.y = startY = Math.max(0, y);
        if (moveType != MOVE_FIXED) {
            view.setOnTouchListener(new DragListener());
        }
        if (b.inAppOnly && context instanceof Application) {
            registerFilter((Application) context);
        }
    }

    public void show() {
        if (showing) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.e("FloatWindow", "cannot ask for the overlay permission: " + e);
            }
            return;
        }
        try {
            windowManager.addView(view, params);
            showing = true;
        } catch (RuntimeException e) {
            Logger.e("FloatWindow", "cannot add the window: " + e);
        }
    }

    public void hide() {
        if (!showing) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        windowManager.removeView(view);
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }

    public View getView() {
        return view;
    }

    /**
     * Shows the window only while one of the app's activities is started.
     */
    private void registerFilter(Application application) {
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            // The window is built from a screen in the foreground, which counts as started.
            private int started = 1;

            @Override
            public void onActivityStarted(Activity activity) {
                started++;
                if (started == 1 && hiddenByFilter) {
                    hiddenByFilter = false;
                    show();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                started = Math.max(0, started - 1);
                if (started == 0 && showing) {
                    hiddenByFilter = true;
                    hide();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private void unregisterFilter() {
        if (lifecycleCallbacks != null && context instanceof Application) {
            ((Application) context).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
    }

    private void animateTo(final int toX, final int toY) {
        final int fromX = params.x;
        final int fromY = params.y;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(moveDuration);
        animator.setInterpolator(moveInterpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                params.x = (int) (fromX + (toX - fromX) * f);
                params.y = (int) (fromY + (toY - fromY) * f);
                if (showing) {
                    windowManager.updateViewLayout(view, params);
                }
            }
        });
        animator.start();
    }

    private class DragListener implements View.OnTouchListener {
        private float downRawX;
        private float downRawY;
        private int downParamX;
        private int downParamY;
        private boolean moved;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (animator != null) {
                        animator.cancel();
                    }
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    downParamX = params.x;
                    downParamY = params.y;
                    moved = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downRawX;
                    float dy = event.getRawY() - downRawY;
                    int slop = ViewConfiguration.get(context).getScaledTouchSlop();
                    if (moved || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                        moved = true;
                        params.x = (int) (downParamX + dx);
                        params.y = (int) (downParamY + dy);
                        if (showing) {
                            windowManager.updateViewLayout(view, params);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (moved) {
                        if (moveType == MOVE_SLIDE) {
                            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                            int centerX = params.x + v.getWidth() / 2;
                            animateTo(centerX < screenWidth / 2 ? 0 : screenWidth - v.getWidth(), params.y);
                        } else if (moveType == MOVE_BACK) {
                            animateTo(startX, startY);
                        }
                    }
                    break;
                default:
                    break;
            }
            // A drag is consumed; a tap goes on to the view's own click handling.
            return moved;
        }
    }

    /**
     * A size or position: an absolute px value, or a fraction of the screen width or height.
     */
    private static class Dimension {
        int px = Integer.MIN_VALUE;
        int screenType = -1;
        float ratio;

        int resolve(DisplayMetrics metrics, int fallback) {
            if (screenType == WIDTH) {
                return (int) (metrics.widthPixels * ratio);
            }
            if (screenType == HEIGHT) {
                return (int) (metrics.heightPixels * ratio);
            }
            return px != Integer.MIN_VALUE ? px : fallback;
        }
    }

    public static class Builder {
        private final Context context;
        private View view;
        private final Dimension width = new Dimension();
        private final Dimension height = new Dimension();
        private final Dimension x = new Dimension();
        private final Dimension y = new Dimension();
        private int moveType = MOVE_SLIDE;
        private boolean inAppOnly;
        private long moveDuration = 300;
        private TimeInterpolator moveInterpolator = new DecelerateInterpolator();

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * Width as a fraction of the screen's WIDTH or HEIGHT, e.g. (WIDTH, 0.5f) is half as wide
         * as the screen.
         */
        public Builder setWidth(int screenType, float ratio) {
            width.screenType = screenType;
            width.ratio = ratio;
            return this;
        }

        public Builder setHeight(int screenType, float ratio) {
            height.screenType = screenType;
            height.ratio = ratio;
            return this;
        }

        /**
         * Left edge as a fraction of the screen's WIDTH or HEIGHT; a window that would stick out
         * on the right is moved back inside, so (WIDTH, 1f) docks it at the right edge.
         */
        public Builder setX(int screenType, float ratio) {
            x.screenType = screenType;
            x.ratio = ratio;
            return this;
        }

        public Builder setY(int screenType, float ratio) {
            y.screenType = screenType;
            y.ratio = ratio;
            return this;
        }

        /**
         * One of MOVE_FIXED, MOVE_FREE, MOVE_SLIDE (the default) and MOVE_BACK.
         */
        public Builder setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        /**
         * true shows the window only while the app is in the foreground.
         */
        public Builder setFilter(boolean inAppOnly) {
            this.inAppOnly = inAppOnly;
            return this;
        }

        /**
         * Duration and easing of the slide after a drag.
         */
        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.moveDuration = duration;
            this.moveInterpolator = interpolator;
            return this;
        }

        /**
         * Creates the window (replacing any earlier one, which is removed) without showing it.
         */
        public FloatWindow build() {
            if (view == null) {
                throw new IllegalStateException("FloatWindow needs a view");
            }
            destroy();
            instance = new FloatWindow(this);
            return instance;
        }
    }
}
