/*
 * Shows the user's subscribed series entries in a RecyclerView. addData swaps in the whole backing
 * list and redraws everything. onCreateViewHolder inflates one row layout, and SubscribeViewHolder
 * looks up that row's views once. onBindViewHolder then fills in the title, a day-precision date,
 * the series name and the cover image. Tapping a row opens NewVideoDetailActivity for that entry.
 * Until addData is called the list is null, and getItemCount reports zero rows.
 */
package com.velvenia.neets.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvenia.neets.R;
import com.velvenia.neets.model.communitybean.SubscribesBean;
import com.velvenia.neets.module.detail.NewVideoDetailActivity;
import com.velvenia.neets.util.DateUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SubscribesAdapter extends RecyclerView.Adapter<SubscribesAdapter.SubscribeViewHolder> {

    /**
     * Backing rows. The list is null until addData, and it is held by reference, so later changes
     * the caller makes to the same list show up on the next bind.
     */
    private List<SubscribesBean.ListBean> items;
    /**
     * This Activity serves two roles: it is Glide's lifecycle owner, and it is the context used to
     * start the detail screen.
     */
    private Activity activity;

    public SubscribesAdapter(Activity context) {
        this.activity = context;
    }

    /**
     * The list is replaced, not appended to. With no per-position change information,
     * notifyDataSetChanged is the only way to refresh every row.
     */
    public void addData(List<SubscribesBean.ListBean> beans) {
        this.items = beans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SubscribeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.subscrines_item, viewGroup, false);

        return new SubscribeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubscribeViewHolder holder, int position) {
        // The item and title are final so the click listener created below can capture them for
        // this row.
        final SubscribesBean.ListBean item = items.get(position);
        final String title = item.getTitle();
        long time = item.getTime();
        holder.titleView.setText(title);
        // The long timestamp is turned into a string because DateUtil takes text. The pattern
        // keeps only the year, month and day.
        String date = DateUtil.timeStamp2Date(time + "", "yyyy-MM-dd");
        holder.timeView.setText(date);
        holder.seriesView.setText(item.getSeriesName());
        // Tying Glide to the activity lets the image load follow that activity's lifecycle.
        Glide.with(activity).load(item.getImageUrl()).into(holder.coverView);
        // A new listener is set on every bind. It replaces the one a recycled row carried for its
        // previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, NewVideoDetailActivity.class);
                // The extras travel under the keys "VideoId" and "VideoName", so the detail screen
                // has to read those same keys.
                intent.putExtra("VideoId", item.getResourceId());
                intent.putExtra("VideoName", title);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    /**
     * Caches the row's child views at creation, so binding does no view lookups.
     */
    static class SubscribeViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView, timeView, seriesView;
        private RoundedImageView coverView;
        private RelativeLayout layout;

        public SubscribeViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.tv_time);
            coverView = view.findViewById(R.id.my_imgview);
            titleView = view.findViewById(R.id.tv_name);
            seriesView = view.findViewById(R.id.tv_few);
            layout = view.findViewById(R.id.relative_layout);
        }
    }
}
