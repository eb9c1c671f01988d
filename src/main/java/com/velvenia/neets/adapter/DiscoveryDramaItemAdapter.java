/*
 * Shows a series list, optionally followed by one extra "more" tile when totalCount exceeds 5.
 * Both kinds of row use the same layout and ItemViewHolder. onBindViewHolder chooses between them
 * by position: indexes inside seriesList show a series, and the one extra index shows the more
 * tile with the total count. Taps reach itemClickListener, where a series tap calls videoItemClick
 * with listType and the position, and the more tile calls videoMore with moreId.
 */
package com.velvenia.neets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.model.DiscoveryDramaBean;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 剧情播放列表item
 */

public class DiscoveryDramaItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The constructor overwrites this initial list. A null argument then makes size() throw in
     * getItemCount.
     */
    private List<DiscoveryDramaBean.ListBean.SeriesVosBean> seriesList = new ArrayList<>();
    private String moreId;

    /**
     * The full count of available items, kept apart from seriesList.size(). It alone decides
     * whether the more tile is added.
     */
    private int totalCount;
    private int listType;


    public DiscoveryDramaItemAdapter(List<DiscoveryDramaBean.ListBean.SeriesVosBean> seriesList, Context context, String moreId, int totalCount, int listType) {
        this.seriesList = seriesList;
        this.context = context;
        this.moreId = moreId;
        this.totalCount = totalCount;
        this.listType = listType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewHolder piviewHolder = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.discovery_drama_item, parent, false));
        return piviewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With 5 series and totalCount 12, getItemCount returns 6. Positions 0 to 4 show series,
        // and position 5 shows the more tile with 12 followed by a fixed suffix.
        if (position < seriesList.size()) {
            final DiscoveryDramaBean.ListBean.SeriesVosBean series = seriesList.get(position);

            // The placeholder is set explicitly because holders are recycled, and otherwise a
            // reused row would keep its previous cover.
            if (StringUtil.isNotEmpty(series.getImageUrl())) {
                GlideCacheUtil.getInstance().loadimage(context, series.getImageUrl(), ((ItemViewHolder) holder).cover);
            } else {
                ((ItemViewHolder) holder).cover.setImageResource(R.mipmap.bg_default);
            }
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.title.setText(series.getVideoName());
            // The description, info and delete views are reset here because this holder may last
            // have shown the more tile.
            viewHolder.description.setText("");
            viewHolder.info.setVisibility(View.GONE);
            viewHolder.deleteButton.setVisibility(View.GONE);

            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Passes the position captured at bind time, together with listType as the
                        // second argument.
                        itemClickListener.videoItemClick(series, listType, position);
                    }
                }
            });
        } else if(totalCount > 5){                              //添加一个“更多”按钮
            ItemViewHolder more_viewHolder = (ItemViewHolder) holder;
            more_viewHolder.cover.setImageResource(R.mipmap.icon_drama_item_more);
            more_viewHolder.description.setText(totalCount + "条内容");
            // Clears any title left from a series binding on this recycled holder.
            more_viewHolder.title.setText("");
            more_viewHolder.info.setVisibility(View.GONE);
            more_viewHolder.deleteButton.setVisibility(View.GONE);
            more_viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null){
                        itemClickListener.videoMore(moreId);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is reserved for the more tile only when more than five items exist in
        // total.
        if(totalCount > 5){
            return seriesList.size()+1;
        }else {
            return seriesList.size();
        }
    }


    /**
     * container is the whole item view, so the entire row is clickable.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView cover;
        TextView title;
        TextView description;
        TextView info;
        ImageView deleteButton;
        View container;

        public ItemViewHolder(View itemView) {
            super(itemView);

            cover = (RoundedImageView) itemView.findViewById(R.id.videoImageView);
            title = (TextView) itemView.findViewById(R.id.drama_title);
            description = (TextView) itemView.findViewById(R.id.tv_discribe);
            info = (TextView) itemView.findViewById(R.id.tv_video_info);
            deleteButton = (ImageView) itemView.findViewById(R.id.image_delete);
            container = itemView;
        }
    }

    /**
     * When null, taps on both series rows and the more tile are ignored.
     */
    private itemClickListener itemClickListener;

    public void setItemClickListener(itemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface itemClickListener {
        /**
         * The parameter named favorited receives the adapter's listType.
         */
        void videoItemClick(DiscoveryDramaBean.ListBean.SeriesVosBean bean,int favorited, int position);
        /**
         * Receives the adapter's moreId when the more tile is tapped.
         */
        void videoMore(String uuid);
    }
}
