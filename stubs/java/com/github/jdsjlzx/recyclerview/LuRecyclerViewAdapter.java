// Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no registry serves: the
// wrapper adapter for LuRecyclerView (headers, inner rows, footers and the load-more footer; no
// pull-to-refresh row, LuRecyclerView has none).
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;

public class LuRecyclerViewAdapter extends LRecyclerViewAdapter {

    public LuRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        super(innerAdapter);
    }
}
