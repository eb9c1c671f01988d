package com.velvenia.neets.widget.recyclerview;

import java.util.ArrayList;
import java.util.List;

public class ItemHelperFactory {

    /**
     * One tree row of the given class per data item, in order, each with the data set and the
     * parent attached. The class needs a public no-argument constructor. A null list gives an
     * empty one.
     */
    public static List<TreeItem> createTreeItemList(List<?> data, Class<? extends TreeItem> clazz, TreeItemGroup parent) {
        List<TreeItem> items = new ArrayList<>();
        if (data == null) {
            return items;
        }
        for (Object d : data) {
            items.add(createTreeItem(d, clazz, parent));
        }
        return items;
    }

    @SuppressWarnings("unchecked")
    public static TreeItem createTreeItem(Object data, Class<? extends TreeItem> clazz, TreeItemGroup parent) {
        TreeItem item;
        try {
            item = clazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a public no-argument constructor", e);
        }
        item.setParentItem(parent);
        item.setData(data);
        ItemConfig.addTreeHolderType(item.getLayoutId(), clazz);
        return item;
    }
}
