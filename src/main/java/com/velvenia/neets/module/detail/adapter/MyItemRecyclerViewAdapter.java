/*
 * Lists series entries, each with a number label, a watch-state radio image and an optional tag
 * image, and passes taps to an ItemClickListener. The list is given at construction. For each
 * entry, onBindViewHolder chooses the tag (recently watched while logged in, else recently
 * updated, else hidden) and the radio image from the entry's watch state. Tapping the label
 * reports ItemClick, and tapping the radio image reports itemChangeState with the current watch
 * state, leaving any change to the listener.
 */
package com.velvenia.neets.module.detail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.module.detail.bean.SeriesBean;
import com.velvenia.neets.util.CacheManagerUtil;

import java.util.ArrayList;

public class MyItemRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The empty initial list is always replaced by the constructor's argument.
     */
    private ArrayList<SeriesBean.ListBean> dataList = new ArrayList<>();
    Context context;

    /**
     * Keeps the given list itself; a null list makes getItemCount throw.
     */
    public MyItemRecyclerViewAdapter(Context context, ArrayList<SeriesBean.ListBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_more_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final SeriesBean.ListBean item = dataList.get(position);
        String title = String.valueOf(item.getSeriesNumTxt());
        ((ViewHolder) holder).seriesNumText.setText(title);

        // Recently watched wins when both flags are true, but only for a logged-in user; otherwise
        // recently updated decides.
        if (item.isRecentlyWatch() && CacheManagerUtil.getinstance().isLogin()) {
            ((ViewHolder)holder).tagImage.setVisibility(View.VISIBLE);
            ((ViewHolder)holder).tagImage.setImageResource(R.mipmap.icon_item_latest);

        } else if (item.isRecentlyUpdate()) {
            ((ViewHolder)holder).tagImage.setVisibility(View.VISIBLE);
            ((ViewHolder)holder).tagImage.setImageResource(R.mipmap.icon_item_new);
        } else {
            ((ViewHolder)holder).tagImage.setVisibility(View.GONE);
        }
        // 0 shows the normal icon and 1 the selected one; any other value leaves whatever image
        // this recycled holder last showed.
        if (item.getWatchState() == 0) {
            ((ViewHolder)holder).radioImage.setImageResource(R.mipmap.icon_item_series_normal);
        } else if (item.getWatchState() == 1) {
            ((ViewHolder)holder).radioImage.setImageResource(R.mipmap.icon_item_series_select);
        }

        ((ViewHolder)holder).seriesNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.ItemClick(item, position);
                }
            }
        });

        ((ViewHolder)holder).radioImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    // Passes the state as it is now, for example 0 for an unwatched entry; the
                    // adapter neither flips it nor redraws the row.
                    itemListener.itemChangeState(item.getWatchState(), item, position);
                }
            }
        });



    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Null until set, in which case both taps are ignored.
     */
    ItemClickListener itemListener;

    public void setItemCLickListener(ItemClickListener itemListener) {

        this.itemListener = itemListener;

    }

    public interface ItemClickListener {
        void itemChangeState(int watchState, SeriesBean.ListBean item, int position);

        void ItemClick(SeriesBean.ListBean item, int position);
    }

    /**
     * Views are found by id in fragment_more_item; each of the three ids must exist there, or the
     * field stays null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView seriesNumText;
        ImageView radioImage;
        ImageView tagImage;

        public ViewHolder(View view) {
            super(view);
            seriesNumText = (TextView) view.findViewById(R.id.tv_series_num);
            radioImage = (ImageView) view.findViewById(R.id.image_radio);
            tagImage = (ImageView) view.findViewById(R.id.imagetag);

        }

    }
}
