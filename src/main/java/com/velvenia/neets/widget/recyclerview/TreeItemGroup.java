package com.velvenia.neets.widget.recyclerview;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree row with children. The children are built from the group's data by initChildList when
 * the data is set; an expanded group shows them below itself.
 */
public abstract class TreeItemGroup<D> extends TreeItem<D> {
    private List<TreeItem> childs = new ArrayList<>();
    private boolean expand;

    /**
     * The child rows for this group's data, usually through ItemHelperFactory with this group as
     * their parent. May return null for none.
     */
    protected abstract List<TreeItem> initChildList(D data);

    @Override
    public void setData(D data) {
        super.setData(data);
        List<TreeItem> list = initChildList(data);
        childs = list == null ? new ArrayList<TreeItem>() : list;
    }

    public List<TreeItem> getChilds() {
        return childs;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * The rows shown under this group: its children, each followed by its own shown rows when it
     * is an expanded group. Empty while this group is collapsed.
     */
    public List<TreeItem> getExpandChilds() {
        List<TreeItem> shown = new ArrayList<>();
        if (!expand) {
            return shown;
        }
        for (TreeItem child : childs) {
            shown.add(child);
            if (child instanceof TreeItemGroup) {
                shown.addAll(((TreeItemGroup) child).getExpandChilds());
            }
        }
        return shown;
    }

    /**
     * Expands this group and every group below it.
     */
    public void expandAll() {
        expand = true;
        for (TreeItem child : childs) {
            if (child instanceof TreeItemGroup) {
                ((TreeItemGroup) child).expandAll();
            }
        }
    }

    @Override
    public void onClick(ViewHolder holder) {
        expand = !expand;
    }
}
