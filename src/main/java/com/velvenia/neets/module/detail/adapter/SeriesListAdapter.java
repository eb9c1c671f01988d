/*
 * Shows episode cells followed by one trailing drag cell whose width follows the static
 * drag_weight. Each episode cell shows a number formatted from getSeriesNum, a recent-watch or
 * recent-update tag and a watch-state icon. Tapping the number calls ItemClick; tapping the icon
 * calls itemChangeState when the user is logged in and otherwise opens NewLoginActivity. The drag
 * cell is sized, and goToIntent fires dragIntent, only when the list holds at least ten episodes
 * and totalCount exceeds ten. setDragViewWeight widens the cell during a drag, and resetEmptyView
 * shrinks it back to zero.
 */
package com.velvenia.neets.module.detail.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.module.detail.bean.ItemSeriesBean;
import com.velvenia.neets.module.login.ui.NewLoginActivity;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.Logger;
import com.velvenia.neets.widget.CustomView.DragView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SeriesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<ItemSeriesBean.SeriesBean.ListBean> seriesList = new ArrayList<>();
    private boolean autoLoad = true;
    Context context;

    public SeriesListAdapter(Context context, List<ItemSeriesBean.SeriesBean.ListBean> mlist, int total) {
        this.context = context;
        // Keeps the caller's list. total is only compared with 10 to decide whether the drag cell
        // is active.
        this.seriesList = mlist;
        this.totalCount = total;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 1 and 2 match getItemViewType; any other type returns null.
        switch (viewType) {
            case 1:
                return new SeriesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_series_item, parent, false));
            case 2:
                return new DragViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_drag_view, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SeriesViewHolder) {
            final ItemSeriesBean.SeriesBean.ListBean listBean = seriesList.get(position);
            String seriesNum = String.valueOf(listBean.getSeriesNum());
            // Expects the number's text to contain a '.', because startPoint uses indexOf directly. Any
            // fraction containing 5 is shown in full: 3.5 shows "3.5", 3.0 shows "3".
            String afterPoint = seriesNum.substring(seriesNum.indexOf(".") + 1, seriesNum.length());
            String startPoint = seriesNum.substring(0, seriesNum.indexOf("."));
            if (afterPoint.contains("5")) {
                ((SeriesViewHolder) holder).numText.setText(seriesNum);
            } else {
                ((SeriesViewHolder) holder).numText.setText(startPoint);
            }
            // Recently watched takes priority over recently updated, and it counts only for a
            // logged-in user. A logged-out user sees the update tag instead when there is one.
            if (listBean.isRecentlyWatch() && CacheManagerUtil.getinstance().isLogin()) {//最近浏览标识
                ((SeriesViewHolder) holder).tagImage.setVisibility(View.VISIBLE);
                ((SeriesViewHolder) holder).tagImage.setImageResource(R.mipmap.icon_item_latest);
            } else if (listBean.isRecentlyUpdate()) {//最近更新标识
                ((SeriesViewHolder) holder).tagImage.setVisibility(View.VISIBLE);
                ((SeriesViewHolder) holder).tagImage.setImageResource(R.mipmap.icon_item_new);
            } else
                ((SeriesViewHolder) holder).tagImage.setVisibility(View.GONE);
            // Watch state 1 shows the selected icon; every other value shows the normal icon.
            if (listBean.getWatchState() == 1) {
                ((SeriesViewHolder) holder).stateImage.setImageResource(R.mipmap.icon_item_series_select);
            } else {
                ((SeriesViewHolder) holder).stateImage.setImageResource(R.mipmap.icon_item_series_normal);
            }
            ((SeriesViewHolder) holder).numText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.ItemClick(listBean, position);
                    }
                }
            });
            ((SeriesViewHolder) holder).stateImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Changing the watch state needs a login. Without one, the login screen opens
                    // and the listener is not called.
                    if (CacheManagerUtil.getinstance().isLogin()) {
                        if (listener != null)
                            listener.itemChangeState(listBean, position);
                    } else {
                        context.startActivity(new Intent(context, NewLoginActivity.class));
                    }
                }
            });

        } else if (seriesList.size() >= 10 && totalCount > 10) {
            // Reached only for the drag cell once the ten-item rule holds; otherwise the cell's
            // width is left as it was.
            DragViewHolder dragViewHolder = (DragViewHolder) holder;
            ViewGroup.LayoutParams layoutParams = dragViewHolder.customview.getLayoutParams();
            // Width here, unlike SeriesAdapter's height, so the space grows sideways.
            layoutParams.width = drag_weight;
            dragViewHolder.customview.setLayoutParams(layoutParams);
        }
    }

    /**
     * Static and shared by all instances, separate from SeriesAdapter.drag_weight.
     */
    public static int drag_weight = 0;

    public void setDragViewWeight(int weight) {
        drag_weight = weight;
        // The last row is always the drag cell, because getItemCount appends it after every
        // episode.
        notifyItemChanged(getItemCount() - 1);
        Logger.d("drag_weight", "drag_weight" + weight);

    }

    public void goToIntent() {
        // Uses the same ten-item rule as the drag cell sizing, so a drag on a shorter list leads
        // nowhere.
        if (seriesList.size() >= 10 && totalCount > 10 && listener != null) {
            listener.dragIntent();
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the trailing drag cell, so an empty list still has that single row.
        return seriesList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return 2;
        } else
            return 1;
    }

    class SeriesViewHolder extends RecyclerView.ViewHolder {
        TextView numText;
        ImageView stateImage;
        ImageView tagImage;

        public SeriesViewHolder(View itemView) {
            super(itemView);
            numText = itemView.findViewById(R.id.tv_series_num);
            stateImage = itemView.findViewById(R.id.image_tag);
            tagImage = itemView.findViewById(R.id.imagetag);
        }
    }

    private int totalCount = 0;

    public static class DragViewHolder extends RecyclerView.ViewHolder {

        public View dragview;
        public DragView customview;
        public FrameLayout frame_layout;

        public DragViewHolder(View view) {
            super(view);
            dragview = view.findViewById(R.id.drag_view);
            customview = (DragView) view.findViewById(R.id.custom_dragview);
            frame_layout = (FrameLayout) view.findViewById(R.id.frame_layout);
        }
    }

    ItemClickListener listener;

    public void setItemCLickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void ItemClick(ItemSeriesBean.SeriesBean.ListBean listBean, int position);

        void itemChangeState(ItemSeriesBean.SeriesBean.ListBean listBean, int position);

        void dragIntent();
    }

    /**
     * Start time of the newest resetEmptyView run. An older run's loop sees a different value and
     * stops.
     */
    private long resetTime;

    /**
     * Uses the same 500ms shrink with 10ms steps as SeriesAdapter.resetEmptyView, posting each
     * step to the RecyclerView's UI thread from a background thread. The starting width is
     * captured before the thread starts.
     */
    public void resetEmptyView(final RecyclerView recyclerView) {
        final int weight = drag_weight;
        new Thread(new Runnable() {
            @Override
            public void run() {
                long time = new Date().getTime();
                resetTime = time;
                long cutTime = new Date().getTime();
                while (time + 500 > cutTime && resetTime == time) {
                    cutTime = new Date().getTime();
                    final int elapsed = (int) (cutTime - time);
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Like SeriesAdapter, scales the starting width, so it shrinks evenly:
                            // 200 at 100ms elapsed becomes 160. Every step rebinds all rows.
                            drag_weight = weight * (500 - elapsed) / 500;
                            notifyDataSetChanged();
                        }
                    });

                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Posted after the loop so the width ends at zero, including when a newer call
                // ended the loop early.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        drag_weight = 0;
                        notifyDataSetChanged();
                    }
                });

            }
        }).start();
    }
}
