/*
 * A leaf row of the footprint tree with no children. It shares its layout and fill logic with its
 * series row through FootChildItemParent.bindChild, always hides the time, and opens through
 * openAsPartOf using its own id, url, extra and urlFlag.
 */
package com.velvenia.neets.module.my.adapter;

import android.view.View;

import com.velvenia.neets.R;
import com.velvenia.neets.model.FootPrintBean;
import com.velvenia.neets.widget.recyclerview.TreeItem;
import com.velvenia.neets.widget.recyclerview.ViewHolder;

/**
 * An episode under a series in the footprint tree; a tap opens it like its series row does.
 */
public class FootSonItem extends TreeItem<FootPrintBean.DataBean.ListBeanX.ListBean.ItemsBeanX.ItemsBean.ItemsBeanSon> {

    @Override
    protected int initLayoutId() {
        return R.layout.item_footprint_child;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Depth 2 gives an indent of 16 × (2 + 1) = 48 dp, one step past the series row's 32 dp.
        FootChildItemParent.bindChild(holder, data.getTitle(), data.getSubTitle(), data.getDateTime(), false,
                data.isLineshow(), 2);
        // Looked up once per bind and kept for the tap; when there is no ItemOneParent above, it
        // is null and the row's own urlFlag picks the screen.
        final FootPrintBean.DataBean.ListBeanX.ListBean.ItemsBeanX entry = FootChildItemParent.entry(this);
        holder.setOnClickListener(R.id.foot_child, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FootChildItemParent.openAsPartOf(entry, data.getId(), data.getTitle(), data.getUrl(), data.getExtra(),
                        data.getUrlFlag());
            }
        });
    }
}
