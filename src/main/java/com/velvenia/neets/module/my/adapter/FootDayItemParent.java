package com.velvenia.neets.module.my.adapter;

import com.velvenia.neets.R;
import com.velvenia.neets.model.FootPrintBean;
import com.velvenia.neets.widget.recyclerview.ItemHelperFactory;
import com.velvenia.neets.widget.recyclerview.TreeItem;
import com.velvenia.neets.widget.recyclerview.TreeItemGroup;
import com.velvenia.neets.widget.recyclerview.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Day row of the footprint tree, e.g. "12月24日". Its children are the visited entries of all
 * the day's operations, in order; each entry carries its operation's text and time range.
 */
public class FootDayItemParent extends TreeItemGroup<FootPrintBean.DataBean.ListBeanX> {

    @Override
    protected int initLayoutId() {
        return R.layout.item_footprint_day;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setText(R.id.foot_date, new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(new Date(data.getDateTime())));
        holder.setVisible(R.id.foot_line, data.isLineshow());
    }

    @Override
    protected List<TreeItem> initChildList(FootPrintBean.DataBean.ListBeanX data) {
        List<TreeItem> children = new ArrayList<>();
        if (data.getList() == null) {
            return children;
        }
        for (FootPrintBean.DataBean.ListBeanX.ListBean operation : data.getList()) {
            if (operation.getItems() == null) {
                continue;
            }
            for (FootPrintBean.DataBean.ListBeanX.ListBean.ItemsBeanX entry : operation.getItems()) {
                // An entry without its own range or text takes its operation's, so selecting it
                // deletes that operation.
                if (entry.getStartMills() == 0 && entry.getEndMills() == 0) {
                    entry.setStartMills(operation.getStartMills());
                    entry.setEndMills(operation.getEndMills());
                }
                if (entry.getOperateTxt() == null) {
                    entry.setOperateTxt(operation.getOperateTxt());
                    entry.setOperateType(operation.getOperateType());
                }
                children.add(ItemHelperFactory.createTreeItem(entry, ItemOneParent.class, this));
            }
        }
        return children;
    }
}
