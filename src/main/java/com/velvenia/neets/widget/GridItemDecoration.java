package com.velvenia.neets.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Thin lines between the cells of a GridLayoutManager grid. A line under each row and between the
 * columns; a horizontal line stops outerInset short of the list's sides and innerInset short of
 * the column gap, and a vertical line stops innerInset short of the row's top and bottom.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int dividerSize;
    private final int outerInset;
    private final int innerInset;
    private final Paint paint = new Paint();

    /**
     * @param dividerSize line thickness in px
     * @param color       line colour value
     * @param outerInset  gap in px between a horizontal line and the list's left or right side
     * @param innerInset  gap in px next to the column gap and at the ends of vertical lines
     */
    public GridItemDecoration(int dividerSize, int color, int outerInset, int innerInset) {
        this.dividerSize = Math.max(1, dividerSize);
        this.outerInset = outerInset;
        this.innerInset = innerInset;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = spanCount(parent);
        int column = position % spanCount;
        // Each column gives up the same share of the gaps, so cells stay equally wide.
        outRect.left = column * dividerSize / spanCount;
        outRect.right = dividerSize - (column + 1) * dividerSize / spanCount;
        outRect.bottom = dividerSize;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = spanCount(parent);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int lastRowStart = itemCount - 1 - (itemCount - 1) % spanCount;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            int column = position % spanCount;
            if (position < lastRowStart) {
                int left = child.getLeft() + (column == 0 ? outerInset : innerInset);
                int right = child.getRight() - (column == spanCount - 1 ? outerInset : innerInset);
                if (right > left) {
                    c.drawRect(left, child.getBottom(), right, child.getBottom() + dividerSize, paint);
                }
            }
            if (column < spanCount - 1 && position + 1 < itemCount) {
                int top = child.getTop() + innerInset;
                int bottom = child.getBottom() - innerInset;
                if (bottom > top) {
                    c.drawRect(child.getRight(), top, child.getRight() + dividerSize, bottom, paint);
                }
            }
        }
    }
}
