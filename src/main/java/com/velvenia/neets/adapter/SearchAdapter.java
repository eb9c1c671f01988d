/*
 * Binds hot-topic search entries to rows that show an image, a single-line title and a
 * participation line, and forwards row taps to an optional listener. The list is null until
 * addData is called, and getItemCount treats that as zero rows. Each addData call replaces the
 * whole list and redraws every row.
 */
package com.velvenia.neets.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvenia.neets.R;
import com.velvenia.neets.model.communitybean.SearchKeyWord;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Random;

/**
 * 搜索-热门话题列表适配器
 */

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {
    private List<SearchKeyWord> keyWords;
    private Activity activity;
    /**
     * Eight fallback images; the random index in onBindViewHolder is drawn from 0 to 7, which
     * matches this length.
     */
    private int[] placeholderIcons = {R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five, R.mipmap.six, R.mipmap.seven, R.mipmap.nice};
    public AdapterClickListener adapterClickListener;

    public SearchAdapter(Activity activity) {
        this.activity = activity;
    }

    public void addData(List<SearchKeyWord> keyWords) {
        this.keyWords = keyWords;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false);
        SearchViewHolder holder = new SearchViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        final SearchKeyWord item = keyWords.get(position);
        String imgUrl = item.getImageUrl();
        // Every carriage return and line feed is removed, so "Hot\r\nTopic" shows as "HotTopic" on
        // one line.
        String tilte = item.getTopicName().replaceAll("(\\r\\n|\\r|\\n|\\n\\r)", "");
        if (!TextUtils.isEmpty(imgUrl)) {

            Glide.with(activity).load(imgUrl).into(holder.image);
        } else {
            // A new random placeholder is picked on each bind, so the same row can show a
            // different image when it is rebound or recycled.
            Random r = new Random();
            int n = r.nextInt(8);
            holder.image.setImageResource(placeholderIcons[n]);
        }
        holder.title.setText(tilte);
        String str = item.getJoinCount();
        // The join count doubles as a marker: a null count, or one holding the create-new-topic
        // text, falls through. A topic with a non-zero id then shows zero participants, while id 0
        // shows the create-new-topic label. For example, a count of "15" gives "15人参与".
        if (str != null && !str.equals("创建新话题")) {
            holder.content.setText(str + "人参与");
        } else if (item.getId() != 0) {
            holder.content.setText("0人参与");
        } else {
            holder.content.setText("创建新话题");
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after the rows are bound;
                // with none set, taps do nothing.
                if (adapterClickListener != null) {
                    adapterClickListener.ClickItem(v, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return keyWords == null ? 0 : keyWords.size();
    }

    public void setAdapterClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    static class SearchViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView image;
        private TextView title, content;
        private RelativeLayout container;

        public SearchViewHolder(View itemView) {
            super(itemView);
            image = (RoundedImageView) itemView.findViewById(R.id.rd_img);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_layout);
        }
    }
}
