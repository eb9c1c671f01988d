// Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no registry serves: the
// item click callback of LRecyclerViewAdapter/LuRecyclerViewAdapter.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    /** position is the row's index in the wrapped (inner) adapter, headers not counted. */
    void onItemClick(View view, int position);
}
