package com.velvenia.neets.widget.recyclerview;

/**
 * One row of a tree list (TreeRecyclerAdapter). It holds its data and parent group, names its
 * layout, and binds that layout. The layout id is also the row's view type.
 */
public abstract class TreeItem<D> {
    protected D data;
    protected TreeItemGroup parentItem;

    /**
     * The row layout, inflated through ViewHolder.createViewHolder.
     */
    protected abstract int initLayoutId();

    public abstract void onBindViewHolder(ViewHolder holder, int position);

    public int getLayoutId() {
        return initLayoutId();
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public TreeItemGroup getParentItem() {
        return parentItem;
    }

    public void setParentItem(TreeItemGroup parentItem) {
        this.parentItem = parentItem;
    }

    /**
     * Called when the row is tapped; groups expand or collapse there.
     */
    public void onClick(ViewHolder holder) {
    }
}
