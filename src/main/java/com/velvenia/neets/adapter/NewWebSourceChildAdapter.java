/*
 * Shows the series of one web source, one row per element of the list given to the constructor.
 * Each bind sets the series name, hides the watch text and image, and shows the tag image only for
 * series whose watch state is 1. The tag's icon depends on whether that series was the most
 * recently watched.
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
import com.velvenia.neets.model.WebSeriesBean;

import java.util.ArrayList;

public class NewWebSourceChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<WebSeriesBean.SeriesBean> seriesList = new ArrayList<>();
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WebSourceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_series_list_item, parent, false));
    }
    /**
     * Stores the caller's list rather than copying it, so the count and rows follow changes to
     * that list once the adapter is notified.
     */
    public NewWebSourceChildAdapter(Context context,ArrayList<WebSeriesBean.SeriesBean> seriesList) {
        this.context = context;
        this.seriesList = seriesList;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WebSeriesBean.SeriesBean bean = seriesList.get(position);

        ((WebSourceViewHolder) holder).watchText.setVisibility(View.GONE);
        ((WebSourceViewHolder) holder).watchImage.setVisibility(View.GONE);
        ((WebSourceViewHolder) holder).nameView.setText(bean.getSeriesName());
        // Watch state 1 shows the tag with the selected icon for the recently watched series and
        // the normal icon otherwise; any other state hides the tag, which also clears it from rows
        // reused from a watched series.
        if(bean.getWatchState()==1){
            ((WebSourceViewHolder) holder).tagImage.setVisibility(View.VISIBLE);
            if(bean.isRecentlyWatch()){
                ((WebSourceViewHolder) holder).tagImage.setImageResource(R.mipmap.icon_source_select);
            }else{
                ((WebSourceViewHolder) holder).tagImage.setImageResource(R.mipmap.icon_source_normal);
            }
        }else{
            ((WebSourceViewHolder) holder).tagImage.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }
    public static class WebSourceViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView watchImage;
        TextView watchText;
        ImageView tagImage;
        public WebSourceViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_video_series_name);
            watchImage = itemView.findViewById(R.id.image_is_watch);
            watchText = itemView.findViewById(R.id.tv_is_watch);
            tagImage = itemView.findViewById(R.id.image_tag);
        }


    }
}
