/*
 * Shows web search results as rows with a keyword-highlighted theme name, the video URL as the
 * site line and a more marker, and passes each tap with its theme and position to the base
 * adapter's item click listener. Rows are read from the base class list mList. refresh records the
 * keyword and then hands the list to the base class refresh.
 */
package com.velvenia.neets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.velvenia.neets.R;
import com.velvenia.neets.model.NewWebSeachBean;
import com.velvenia.neets.module.detail.bean.WebSourceBean;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.util.SpannedUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchAllWebAdapter extends BaseRvAdapter<BaseRvHolder, WebSourceBean.ListBean.ThemesBean> {

    private ArrayList<NewWebSeachBean.ListBean.ThemesBean> themes = new ArrayList<>();

    public SearchAllWebAdapter(Context context){
        super(context);
    }

        @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRvHolder(mInflater.inflate(R.layout.item_search_allweb_list, parent, false));
    }

    private String keyWord;

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, final int position) {
        final WebSourceBean.ListBean.ThemesBean theme = mList.get(position);
        holder.setText(R.id.title, SpannedUtil.getTitle(theme.getThemeName(),keyWord, "#D91515") );
        holder.setText(R.id.tv_site,theme.getVideoUrl());
        // The more marker appears only when the theme has more than one series; GONE rather than
        // INVISIBLE means it takes no space otherwise.
        holder.getTextViewById(R.id.tv_more).setVisibility(theme.getSeriesCount() > 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(theme ,position );
                }
            }
        });
    }

    /**
     * The keyword is stored before the base refresh runs, so rows bound from the new list are
     * highlighted with the new keyword.
     */
    public void refresh(List<WebSourceBean.ListBean.ThemesBean> list,String keyWord) {
        this.keyWord = keyWord;
        super.refresh(list);
    }
}
