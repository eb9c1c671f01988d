/*
 * Shows short-video search results, one row per entry. The title is passed to SpannedUtil.getTitle
 * with the keyword and highlight color, and the source URL is shown as plain text. The list comes
 * from the constructor and the keyword from setKey, which should be called before rows are bound.
 */
package com.velvenia.neets.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.model.ShortVideoBean;
import com.velvenia.neets.util.SpannedUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchShortVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ShortVideoBean.ListBean> items = new ArrayList<>();
    private Context context;

    public SearchShortVideoAdapter(Context context, List<ShortVideoBean.ListBean> items) {
        this.context = context;
        // Keeps the caller's list reference, not a copy, so the caller owns later changes and must
        // notify the adapter itself.
        this.items = items;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        ShortVideoViewHolder holder=null;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_short_video, parent, false);
        holder = new ShortVideoViewHolder(view);
        return holder;
    }

    private String keyWord;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder  holder, final int position) {
        final ShortVideoBean.ListBean item = items.get(position);
        // The cast holds because onCreateViewHolder only creates ShortVideoViewHolder.
        final ShortVideoViewHolder holder1 = (ShortVideoViewHolder) holder;
        holder1.titleView.setText(SpannedUtil.getTitle(item.getTitle(),keyWord,"#D91515"));
        holder1.sourceView.setText(item.getSrcUrl());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public void setKey(String keyword) {
        this.keyWord=keyword;
    }

    /**
     * Looks up the three text views once per inflated row, so binding does no view lookups.
     */
    static class ShortVideoViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView sourceView;
        TextView timeView;

        public ShortVideoViewHolder(View view) {
            super(view);
            titleView = (TextView) itemView.findViewById(R.id.title);
            sourceView = (TextView) itemView.findViewById(R.id.tv_source);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

}
