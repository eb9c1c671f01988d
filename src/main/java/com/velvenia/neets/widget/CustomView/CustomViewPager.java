/*
 * A ViewPager that sets its height to that of its tallest child. It also takes the touch stream
 * away from its children once the finger moves more than 4 px horizontally between two events.
 */
package com.velvenia.neets.widget.CustomView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CustomViewPager extends ViewPager {


    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /**
         * widthMeasureSpec与heightMeasureSpec
         * MeasureSpec是什么
         * MeasureSpec看成是一个32bit的值，其中的高2位代表SpecMode(测量模式)，
         * 低30位代表SpecSize(某种测量模式下的规格大小),在测量过程中，这两个值是打包成一个int值来表示的
         * 测量模式（MeasureSpec.EXACTLY，MeasureSpec.AT_MOST， MeasureSpec.UNSPECIFIED）
         */
        int height = 0;
        // Only the page views currently attached are measured, each with an unbounded height;
        // children of 300 and 450 px make the pager exactly 450 px tall, and with no children it
        // is 0.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            /**
             *  每一个子View的大小都应该满足这样一个*测量公式(父控件的MeasureSpec + 子控件自身的属性 => 子控件的MeasureSpec);
             *  measure是执行一个View的测量工作的，这个方法是final修饰的，无法被我们改变。
             *  在onMeasure中，我们只需要使用measure方法对每一个子View进行测量
             */
            childView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            //得到measure后可以通过getMeasuredWidth和getMeasuredHeight来得到View测量出来的宽和高
            int h = childView.getMeasuredHeight();
            if (h > height) height = h;
        }
        //这里给View设置新的MeasureSpec。
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        //测量了子View后，调用setMeasuredDimension来存储View的尺寸。
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    float lastX = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        /**
         * 记录上次触摸的横坐标（lastX），用Math.abs()计算水平偏移量，
         * 偏移量大于4时拦截事件，由ViewPager自己处理滑动。
         */
        boolean flag = super.onInterceptTouchEvent(ev);
        // super is called first on every event, so ViewPager's own drag tracking still sees the
        // whole gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
        } else {
            // The threshold applies to the change since the previous event, not since ACTION_DOWN:
            // from 100, a move to 103 passes and updates lastX, and a move to 108 then exceeds 4
            // and is intercepted; slower drags are left to super's decision.
            if (Math.abs(ev.getX() - lastX) > 4) {
                //拦截子控件的事件
                return true;
            }
            lastX = ev.getX();
        }
        return flag;
    }


}
