/*
 * Turns an over-drag past the last item of a horizontal list into an action on its ArticleAdapter.
 * On ACTION_DOWN it records the touch origin and checks once whether the list already shows its
 * end. On ACTION_MOVE, if the motion is mostly horizontal and the gesture began at the end, it
 * sets the adapter's offset to half the leftward drag. Once that half-distance exceeds 150, it
 * calls goIntent and resetEmptyView. ACTION_UP resets the adapter's view, and every event still
 * goes on to RecyclerView so normal scrolling keeps working. The adapter must be an ArticleAdapter
 * and the layout manager a LinearLayoutManager.
 */
package com.velvenia.neets.module.Discovery.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velvenia.neets.module.Discovery.adapter.ArticleAdapter;
import com.velvenia.neets.util.Logger;

public class HorizontalRecyclerView extends RecyclerView {

    /**
     * Origin of the current gesture, set on ACTION_DOWN; each move measures its distance from
     * here.
     */
    private float startX;
    private float startY;
    /**
     * Taken once per gesture at ACTION_DOWN and cleared when the threshold fires, so one gesture
     * triggers goIntent at most once.
     */
    private boolean atEnd = false;
    private boolean swiping=false;

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = x;
                startY = y;
                // Checked only at touch-down, so a drag that scrolls the list to its end does not
                // become an over-drag in the same gesture.
                atEnd=isAtEnd();
                break;
            case MotionEvent.ACTION_MOVE:
                // changeX is negative when the finger moves left, which is the direction that
                // pulls past the end.
                float changeX = x - startX;
                float changeY = y - startY;
                // Moves that are mostly vertical, or exactly diagonal, leave the offset untouched.
                if (Math.abs(changeX) > Math.abs(changeY)) {
                    swiping=true;

                    // 已滑到末尾时，按水平拖动距离的一半设置偏移，超过150则跳转
                    if(atEnd)
                    {
                        ArticleAdapter adapter1= (ArticleAdapter) getAdapter();

                        if(swiping) {
                            // For example, a 200px drag to the left gives changeX -200 and offset
                            // 100; dragging right gives a negative offset.
                            int offset =(int) (-(changeX)/2f);
                            Logger.d("discoveryRecycler==>offset",""+ offset);
                            adapter1.setOffset(offset);
                        }
                        // For example, a 320px drag to the left gives 160 and fires; 300px gives
                        // exactly 150 and does not.
                        if((int) (-(changeX)/2f)>150)
                        {
                            Logger.d("discoveryRecycler==>","rsetmpty");
                            swiping=false;
                            atEnd=false;
                            adapter1.goIntent();
                            adapter1.resetEmptyView(this);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // The adapter's empty view is reset on every release, whether or not the threshold
                // was reached.
                swiping=false;
                ArticleAdapter adapter1= (ArticleAdapter) getAdapter();
                adapter1.resetEmptyView(this);
              break;


        }
        // Returns RecyclerView's own result, so children and scrolling still receive every event.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true when there is no adapter. Otherwise it returns true only if the last adapter
     * position is visible and that child's right edge lies within the list's width.
     */
    private boolean isAtEnd() {
        boolean isEnd = false;
        Adapter adapter = getAdapter();
        if (adapter == null) {
            return true;
        }
        int itemCount = adapter.getItemCount();
        // 最后一个可见Item的index
        int lastVisibleItem = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (lastVisibleItem >= itemCount - 1) {
            //最后一项可见，再对最后一项的位置进行校对
            View lastVisibleItemView = getChildAt(Math.min(lastVisibleItem - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition(),
                    getChildCount() - 1));
            if (lastVisibleItemView != null) {
                int right = lastVisibleItemView.getRight();
                // Width in the list's own coordinates, which is the same frame that child getRight
                // values use.
                int listRight = getRight() - getLeft();
                // The last item only counts when its right edge is within the list's width.
                if (right <= listRight) {
                    isEnd = true;
                }
            }
        }
        return isEnd;
    }
}
