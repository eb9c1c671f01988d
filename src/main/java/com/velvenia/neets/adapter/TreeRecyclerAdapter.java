/*
 * setDatas stores the top-level items, applies the expansion type and rebuilds shown, the flat
 * list every adapter callback reads by position. Any change in expansion needs flatten before
 * notifyDataSetChanged, or positions and counts go stale. In modes other than SHOW_ALL, group rows
 * get a click listener that passes the click to the item and then rebuilds the list. Each TreeItem
 * binds its own row.
 */
package com.velvenia.neets.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velvenia.neets.widget.recyclerview.TreeItem;
import com.velvenia.neets.widget.recyclerview.TreeItemGroup;
import com.velvenia.neets.widget.recyclerview.TreeRecyclerType;
import com.velvenia.neets.widget.recyclerview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a tree of TreeItems as a flat list: each top-level row followed by the rows its expanded
 * groups show. The row's layout id is its view type.
 */
public class TreeRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * SHOW_DEFAULT leaves each group's expansion as it is; the type takes effect in setDatas and
     * in binding, so set it before setDatas.
     */
    private TreeRecyclerType type = TreeRecyclerType.SHOW_DEFAULT;
    private List<TreeItem> roots = new ArrayList<>();
    private final List<TreeItem> shown = new ArrayList<>();

    public void setType(TreeRecyclerType type) {
        this.type = type;
    }

    /**
     * Replaces the top-level rows, expands groups as the type asks, and refreshes.
     */
    public void setDatas(List<TreeItem> datas) {
        // A null list becomes empty; the caller's list is kept, not copied, so later changes to it
        // show after the next flatten.
        roots = datas == null ? new ArrayList<TreeItem>() : datas;
        for (TreeItem item : roots) {
            if (item instanceof TreeItemGroup) {
                if (type == TreeRecyclerType.SHOW_ALL) {
                    ((TreeItemGroup) item).expandAll();
                } else if (type == TreeRecyclerType.SHOW_EXPAND) {
                    ((TreeItemGroup) item).setExpand(true);
                }
            }
        }
        flatten();
        notifyDataSetChanged();
    }

    /**
     * This is the flattened list of visible rows, not the roots; its indices are the adapter
     * positions.
     */
    public List<TreeItem> getDatas() {
        return shown;
    }

    private void flatten() {
        shown.clear();
        for (TreeItem item : roots) {
            shown.add(item);
            if (item instanceof TreeItemGroup) {
                // Expanded children follow their group directly: roots [A with expanded children
                // a1 and a2, B] give [A, a1, a2, B].
                shown.addAll(((TreeItemGroup) item).getExpandChilds());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as view type, so onCreateViewHolder receives the layout to create.
        return shown.get(position).getLayoutId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final TreeItem item = shown.get(position);
        // Under SHOW_ALL, group rows get no listener, so the fully expanded tree stays as it is.
        if (item instanceof TreeItemGroup && type != TreeRecyclerType.SHOW_ALL) {
            // Tapping a group row expands or collapses it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.onClick(holder);
                    // A toggle changes how many rows follow the group, so the whole list is
                    // rebuilt and refreshed.
                    flatten();
                    notifyDataSetChanged();
                }
            });
        } else {
            // A recycled holder may still carry a group's listener; clearing it stops the row from
            // acting on a stale item.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
        item.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }
}
