/*
 * Shows the episodes of a series from a list stored by reference in the constructor, each row
 * built from one `new_series_item` layout. A row shows the episode number, a corner badge and a
 * watch-state icon. A tap on the number is passed to `ItemClickListener`. A tap on the state icon
 * goes to the listener only when the user is logged in; otherwise it opens the login screen.
 */
package com.velvenia.neets.module.detail.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.module.detail.bean.ItemSeriesBean;
import com.velvenia.neets.module.login.ui.NewLoginActivity;
import com.velvenia.neets.util.CacheManagerUtil;

import java.util.ArrayList;
import java.util.List;

public class DiversityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ItemSeriesBean.SeriesBean.ListBean> beans = new ArrayList<ItemSeriesBean.SeriesBean.ListBean>();
    private Context context;
    public DiversityAdapter(Context context, List<ItemSeriesBean.SeriesBean.ListBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_series_item, parent, false);
        return new SeriesViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemSeriesBean.SeriesBean.ListBean listBean = beans.get(position);
        String seriesNumber = String.valueOf(listBean.getSeriesNum());
        // Splits the number's text at its first '.', so the text is expected to contain one. For
        // example, "3.0" gives small part "0" and shows "3". "3.5" has a small part containing '5'
        // and shows "3.5" unchanged.
        String smallNum = seriesNumber.substring(seriesNumber.indexOf(".")+1, seriesNumber.length());
        String bigNum = seriesNumber.substring(0, seriesNumber.indexOf("."));
        if (smallNum.contains("5")) {
            ((SeriesViewHolder)holder).seriesNumView.setText(seriesNumber);
        }else {
            ((SeriesViewHolder)holder).seriesNumView.setText(bigNum);
        }

        /*
         *  左上角标，最新优先级大于最近更新
         */
        if (listBean.isRecentlyWatch() && CacheManagerUtil.getinstance().isLogin()) {
            ((SeriesViewHolder)holder).badgeImage.setVisibility(View.VISIBLE);
            ((SeriesViewHolder)holder).badgeImage.setImageResource(R.mipmap.icon_item_latest);
        }else if (listBean.isRecentlyUpdate()) {
            ((SeriesViewHolder)holder).badgeImage.setVisibility(View.VISIBLE);
            ((SeriesViewHolder)holder).badgeImage.setImageResource(R.mipmap.icon_item_new);
        }else {
            ((SeriesViewHolder)holder).badgeImage.setVisibility(View.GONE);
        }

        /*
         *  连续剧集状态
         */
        if (listBean.getWatchState() == 1){
            ((SeriesViewHolder)holder).stateImage.setImageResource(R.mipmap.icon_item_series_select);
        }else {
            ((SeriesViewHolder)holder).stateImage.setImageResource(R.mipmap.icon_item_series_normal);
        }
        /*
         *  跳转
         */
        ((SeriesViewHolder)holder).seriesNumView.setOnClickListener(v -> {
            // The click is ignored when no listener has been set.
            if (itemClickListener != null) {
                itemClickListener.ItemClick(listBean,position);
            }
        });
        ((SeriesViewHolder)holder).stateImage.setOnClickListener(v -> {
            // Changing the watch state requires a login; without one, the login activity is
            // started from the stored context instead.
            if (CacheManagerUtil.getinstance().isLogin()) {
                if (itemClickListener != null) {
                    itemClickListener.itemChangeState(listBean,position);
                }
            }else {
                context.startActivity(new Intent(context,NewLoginActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per bean; the stored list is read directly, so its current size is used.
        return beans.size();
    }


    /**
     * `stateImage` is found by `image_tag` and `badgeImage` by `imagetag`; the bind code depends
     * on this pairing.
     */
    class SeriesViewHolder extends RecyclerView.ViewHolder {
        TextView seriesNumView;
        ImageView stateImage;
        ImageView badgeImage;
        public SeriesViewHolder(View itemView) {
            super(itemView);
            seriesNumView = (TextView) itemView.findViewById(R.id.tv_series_num);
            stateImage = (ImageView) itemView.findViewById(R.id.image_tag);
            badgeImage = (ImageView) itemView.findViewById(R.id.imagetag);
        }
    }
    /**
     * Optional; when it is null, number and state-icon taps do nothing for a logged-in user.
     */
    private ItemClickListener itemClickListener;

    public void setItemCLickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * `ItemClick` comes from the episode number and `itemChangeState` from the state icon after
     * the login check.
     */
    public interface ItemClickListener {
        void ItemClick(ItemSeriesBean.SeriesBean.ListBean listBean, int position);
        void itemChangeState(ItemSeriesBean.SeriesBean.ListBean listBean, int position);
        void dragIntent();
    }
}
