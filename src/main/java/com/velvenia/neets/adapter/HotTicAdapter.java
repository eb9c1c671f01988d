/*
 * Shows a list of topics, each with an image, a name and a join count, for the user to pick from.
 * addData swaps in the list and redraws, onBindViewHolder fills search_item rows from
 * SearchKeyWord beans, and a tap on a row hands the bean to adapterClickListener.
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
 * 话题adapter
 */
public class HotTicAdapter extends RecyclerView.Adapter<HotTicAdapter.HotTicHolder> {
    private List<SearchKeyWord> dataList;
    public AdapterClickListener adapterClickListener;
    private Activity activity;
    /**
     * Eight placeholder images for topics with no image URL. The random index drawn in
     * onBindViewHolder must stay below this length.
     */
    private int[] placeholderImages = {R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five, R.mipmap.six, R.mipmap.seven, R.mipmap.nice};
    public HotTicAdapter(Activity activity) {
        this.activity = activity;
    }

    public void addData(List<SearchKeyWord> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HotTicHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false);
        return new HotTicHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HotTicHolder viewHolder, int i) {

        final SearchKeyWord keyword = dataList.get(i);
        String url = keyword.getImageUrl();
        // Removes every CR and LF from the name, so "A\r\nB" becomes "AB" and the title stays on
        // one line. The name must be non-null.
        String title = keyword.getTopicName().replaceAll("(\\r\\n|\\r|\\n|\\n\\r)", "");
        if (!TextUtils.isEmpty(url)) {
            Glide.with(activity).load(url).into(viewHolder.imageView);
        } else {
            // 没有图片链接时显示随机占位图
            Random random = new Random();
            int randomInt = random.nextInt(8); // 生成0-7之间的随机整数
            viewHolder.imageView.setImageResource(placeholderImages[randomInt]); // 根据随机数选择并设置相应的占位图资源
        }
        String joinCount = keyword.getJoinCount();
        // A non-null count is shown as it is; for example, "12" gives "12人参与". With no count, an
        // id other than 0 shows a zero count, and id 0 shows the text for creating a new topic.
        if (joinCount != null) {
            viewHolder.contentView.setText(joinCount + "人参与");
        } else {
            if (keyword.getId() != 0) {
                viewHolder.contentView.setText("0人参与");
            } else {
                viewHolder.contentView.setText("创建新话题");
            }
        }
        viewHolder.titleView.setText(title);
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterClickListener != null) {
                    adapterClickListener.ClickItem(v, keyword);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setAdapterClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }


    /**
     * Every row gets the base class's default view type, so all rows share one layout.
     */
    @Override
    public int getItemViewType(int position) {
        SearchKeyWord item = dataList.get(position);

        return super.getItemViewType(position);
    }

    static class HotTicHolder extends RecyclerView.ViewHolder {
        private RoundedImageView imageView;
        private TextView titleView, contentView;
        private RelativeLayout rootLayout;

        public HotTicHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.rd_img);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            rootLayout = itemView.findViewById(R.id.rl_layout);
        }

    }
}
