/*
 * Grid dividers for a RecyclerView. getItemOffsets reserves the room and onDraw paints into it.
 * Both find an item's column as position % spanCount, which matches the grid only while every item
 * takes one span. Both use the same start index of the last row to leave that row without a bottom
 * line. Anything but a GridLayoutManager counts as one column.
 */
package com.velvenia.neets.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvenia.neets.util.DisplayUtils;

/**
 * Hairlines between the cells of the community home grids (2 x 2 notes, 3-column topics): a
 * line under every row but the last and between neighbouring columns, none on the outer edges.
 */
public class HomeDividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int dividerSize;
    private final Paint paint = new Paint();

    public HomeDividerGridItemDecoration(Context context) {
        // 0.5 dp can round to 0 px on low-density screens, so the size is kept at least 1 px.
        dividerSize = Math.max(1, DisplayUtils.dp2px(context, 0.5f));
        paint.setColor(Color.parseColor("#EEEEEE"));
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
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int column = position % spanCount;
        // The gap is split so each cell loses the same total width. Example: with 3 columns and a
        // 3 px line, the columns get left/right 0/2, 1/1 and 2/0. Each cell loses 2 px, and each
        // gap adds up to 3 px (2 + 1, 1 + 2).
        outRect.left = column * dividerSize / spanCount;
        outRect.right = dividerSize - (column + 1) * dividerSize / spanCount;
        // Start index of the last row. Example: 7 items in 3 columns gives 6 - 0 = 6, so items 0
        // to 5 get a bottom gap. With 0 items the result is 0, so nothing does.
        int lastRowStart = itemCount - 1 - (itemCount - 1) % spanCount;
        outRect.bottom = position < lastRowStart ? dividerSize : 0;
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
                // A cell that has a column to its right stretches the line over the column gap, so
                // the lines meet with no hole where they cross.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + (column < spanCount - 1 ? dividerSize : 0),
                        child.getBottom() + dividerSize, paint);
            }
            // No line is drawn after the last item, so a short last row ends without a line on its
            // right.
            if (column < spanCount - 1 && position + 1 < itemCount) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerSize, child.getBottom(), paint);
            }
        }
    }
}
