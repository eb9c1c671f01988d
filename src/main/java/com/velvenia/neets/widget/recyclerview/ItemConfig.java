/*
 * A static registry, shared by all callers, that maps an integer view type to the TreeItem class
 * used to build rows of that type.
 */
package com.velvenia.neets.widget.recyclerview;

import android.util.SparseArray;

public class ItemConfig {

    private static SparseArray<Class<? extends TreeItem>> treeItemTypes = new SparseArray<>();

    /**
     * 获取ViewHolder
     * @param viewType 布局类型
     * @return  holder
     */
    public static Class<? extends TreeItem> getTreeViewHolderType(int viewType) {
        // Returns null for a view type that was never registered.
        return treeItemTypes.get(viewType);
    }

    /**
     * 添加ViewHolder
     * @param viewType 布局类型
     * @param clazz 布局提供者
     */
    public static void addTreeHolderType(int viewType,
                                         Class<? extends TreeItem> clazz) {
        // A null class is ignored and any earlier mapping kept; registering a type again replaces
        // its class.
        if (null == clazz) {
            return ;
        }
        treeItemTypes.put(viewType, clazz);
    }
}
