/*
 * Lists SeriesChildBean results, each showing its link name, with the current keyword highlighted
 * through SpannedUtil, and its URL as the source. Rows live in the BaseRvAdapter's mList, and
 * refresh swaps the list and then stores the keyword that later binds highlight. Row taps report
 * the position to a listener held by this instance.
 */
package com.velvenia.neets.module.detail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.velvenia.neets.R;
import com.velvenia.neets.model.SeriesChildBean;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.util.SpannedUtil;

import java.util.ArrayList;
import java.util.List;

public class SeriesRecommendAdapter2 extends BaseRvAdapter<BaseRvHolder, SeriesChildBean> {

    private Context context;
    private String keyword;

    public SeriesRecommendAdapter2(Context context) {
        // Starts with an empty list, so nothing shows until refresh is called.
        super(context, new ArrayList<>());
        this.context = context;
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new BaseRvHolder(mInflater.inflate(R.layout.item_series_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseRvHolder holder, final int position) {
        SeriesChildBean bean = mList.get(position);
        // The keyword is read at bind time, so rows bound after refresh use the newest keyword,
        // drawn in the colour "#D91515".
        holder.setText(R.id.title, SpannedUtil.getTitle(bean.getLinkName(), keyword, "#D91515"));
        holder.setText(R.id.tv_source, bean.getUrl());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.ItemClickListener(position);
                }
            }
        });

    }

    /**
     * Hands the list to the base refresh first, then records the keyword for later binds.
     */
    public void refresh(List<SeriesChildBean> list, String keyword) {
        super.refresh(list);
        this.keyword = keyword;
    }

    /**
     * Per instance, unlike the static listener in SeriesRecommendAdapter, so each adapter can have
     * its own click handler.
     */
    private ItemOnClickListener itemClickListener;

    public interface ItemOnClickListener {
        void ItemClickListener(int position);
    }

    public void setItemClickListener(ItemOnClickListener listener) {
        this.itemClickListener = listener;
    }
}
