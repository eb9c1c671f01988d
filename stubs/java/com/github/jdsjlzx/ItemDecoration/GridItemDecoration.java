// Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no registry serves: gaps of
// the given width between the cells of a grid (GridLayoutManager) of the wrapped (inner) adapter's
// rows, filled with the given colour. Header, footer, refresh and load-more rows get none.
package com.github.jdsjlzx.ItemDecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;
    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();

    /** Spaces in pixels between columns and between rows; color is a colour value. */
    public GridItemDecoration(int horizontalSpace, int verticalSpace, int color) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /** The row's position among the inner rows, or -1 for the wrapper's own rows. */
    private static int innerPosition(RecyclerView parent, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return -1;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (!(adapter instanceof LRecyclerViewAdapter)) {
            return position;
        }
        LRecyclerViewAdapter wrapper = (LRecyclerViewAdapter) adapter;
        if (!wrapper.isInnerItem(position)) {
            return -1;
        }
        int first = position;
        while (first > 0 && wrapper.isInnerItem(first - 1)) {
            first--;
        }
        return position - first;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        int inner = innerPosition(parent, parent.getChildAdapterPosition(view));
        if (inner < 0) {
            return;
        }
        int spanCount = 1;
        int column = 0;
        if (parent.getLayoutManager() instanceof GridLayoutManager
                && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // Each cell gives up an equal share of the column gaps, so the cells stay equally wide.
        outRect.left = column * horizontalSpace / spanCount;
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
        outRect.top = inner >= spanCount ? verticalSpace : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (innerPosition(parent, parent.getChildAdapterPosition(child)) < 0) {
                continue;
            }
            layoutManager.getDecoratedBoundsWithMargins(child, bounds);
            c.drawRect(bounds.left, bounds.top, child.getLeft(), bounds.bottom, paint);
            c.drawRect(child.getRight(), bounds.top, bounds.right, bounds.bottom, paint);
            c.drawRect(child.getLeft(), bounds.top, child.getRight(), child.getTop(), paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), bounds.bottom, paint);
        }
    }
}
