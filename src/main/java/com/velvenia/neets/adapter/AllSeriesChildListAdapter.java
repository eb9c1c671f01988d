/*
 * Feeds a ListView-style widget with episode rows from seriesList, reusing each row's holder
 * through the view tag. A row reads "第N集" unless the entry has a non-empty name, and it keeps the
 * watch icon and text hidden. The tag icon appears only when watchState is 1, showing the selected
 * icon when isRecentlyWatch is true and the normal one otherwise.
 */
package com.velvenia.neets.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.model.SeriesListBean;

import java.util.ArrayList;

public class AllSeriesChildListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<SeriesListBean> seriesList;
    /**
     * Reassigned on every getView call and only refers to the row bound last; it carries nothing
     * between calls.
     */
    private SeriesViewHolder holder;

    public AllSeriesChildListAdapter(Context context, ArrayList<SeriesListBean> seriesList) {
        // context must be an Activity, or this cast throws ClassCastException.
        this.inflater = ((Activity) context).getLayoutInflater();
        this.seriesList = seriesList;
    }

    @Override
    public int getCount() {
        // seriesList must not be null. The adapter keeps the caller's list, so changes to it show
        // after notifyDataSetChanged.
        return seriesList.size();
    }

    @Override
    public Object getItem(int position) {
        return seriesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder = new SeriesViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.video_series_list_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_video_series_name);
            holder.watchIcon = (ImageView) convertView.findViewById(R.id.image_is_watch);
            holder.watchText = (TextView) convertView.findViewById(R.id.tv_is_watch);
            holder.tagIcon = (ImageView) convertView.findViewById(R.id.image_tag);
            convertView.setTag(holder);
        } else {
            holder = (SeriesViewHolder) convertView.getTag();
        }
        SeriesListBean item = seriesList.get(position);
        // Both views stay hidden for every row in this adapter.
        holder.watchText.setVisibility(View.GONE);
        holder.watchIcon.setVisibility(View.GONE);
        // Default label, e.g. num 3 gives "第3集"; it is replaced below by a non-empty name.
        holder.nameText.setText("第" + item.getNum() + "集");
        if (item.getWatchState() == 1) {
            holder.tagIcon.setVisibility(View.VISIBLE);
            if (item.isRecentlyWatch())
                holder.tagIcon.setImageResource(R.mipmap.icon_source_select);
            else
                holder.tagIcon.setImageResource(R.mipmap.icon_source_normal);
        } else {
            holder.tagIcon.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getName())) {
            holder.nameText.setText(item.getName());
        }
        return convertView;
    }

    class SeriesViewHolder {
        TextView nameText;
        ImageView watchIcon;
        TextView watchText;
        ImageView tagIcon;
    }
}
