// Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no registry serves: the
// callback interface the app's lists implement.
package com.github.jdsjlzx.interfaces;

public interface OnNetWorkErrorListener {
    void reload();
}
