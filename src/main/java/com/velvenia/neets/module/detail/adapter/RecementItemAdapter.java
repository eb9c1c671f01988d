/*
 * Shows up to six recommended videos as poster cards sized for a three-column grid, loading each
 * poster through GlideCacheUtil and setting its title and hot count. A tap opens the video detail
 * screen through IntentJump and then sends a recommend-click event with the card's one-based
 * position through SendMessageService. The card width is computed once in the constructor from the
 * screen width, so the context passed in has to be an Activity for the cast there to succeed.
 */
package com.velvenia.neets.module.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenia.neets.BurialPointStatistics.SendMessageService;
import com.velvenia.neets.R;
import com.velvenia.neets.module.detail.bean.RecommendItem;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.DimenUtil;
import com.velvenia.neets.util.GlideCacheUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RecementItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<RecommendItem.ListBean> items = new ArrayList<>();
    private Context context;
    private int itemWidth;

    public RecementItemAdapter(Context context, List<RecommendItem.ListBean> items) {
        this.items = items;
        this.context = context;
        // Screen width minus four 12dp gaps, split over three columns: on a 1080px screen where
        // 12dp converts to 36px, 1080 - 36 * 4 = 936, and 936 / 3 gives 312px per card.
        itemWidth = (DimenUtil.getScreeWidth((Activity) context) - DimenUtil.dip2px(context, 12) * 4) / 3;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_recement_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecommendItem.ListBean dataBean = items.get(position);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        ViewGroup.LayoutParams params = viewHolder.photo.getLayoutParams();
        // Posters keep a 1 : 1.4 width-to-height ratio; a 312px card gets an image 436px tall
        // because the int cast truncates 436.8.
        params.height = (int) (itemWidth * 1.4);
        params.width = itemWidth;
        viewHolder.photo.setLayoutParams(params);
        GlideCacheUtil.getInstance().loadimage(context, dataBean.getPhoto(), viewHolder.photo);
        viewHolder.title.setText(dataBean.getTitle());
        viewHolder.hot.setText(String.valueOf(dataBean.getHot()));
        // The listener captures this bind's bean and position, so a recycled holder reports the
        // data of its latest bind.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentJump.goVideoDetailActivity(context, dataBean.getId(), dataBean.getTitle());
                guessEvent(dataBean.getId(), dataBean.getTitle(), position);
            }
        });

    }

    /**
     * Caps the grid at six cards, two full rows of three: 8 items show 6, 4 items show 4 and an
     * empty list shows none.
     */
    @Override
    public int getItemCount() {
        int size = 0;
        if (items.size() > 0) {
            if (items.size() >= 6) {
                size = 6;
            } else {
                size = items.size();
            }
        } else {
            size = 0;
        }
        return size;

    }

    public void setItemClickListener(itemClickListener listener) {
        this.itemClickListener = listener;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView photo;
        TextView title;
        TextView hot;
        View rootView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.item_iamge);
            title = itemView.findViewById(R.id.item_title);
            hot = itemView.findViewById(R.id.tv_hot);
            rootView = itemView;

        }
    }

    private itemClickListener itemClickListener;

    public interface itemClickListener {
        void ItemClick(RecommendItem.ListBean listBean);
    }

    /**
     * Builds the event payload with sort as the one-based position, so the first card reports 1.
     * If a put throws, the exception is printed and the event is still sent with the partly filled
     * object, or with null if the object was never created.
     */
    public void guessEvent(String videoId, String videoName, int position) {
        JSONObject product = null;
        try {
            product = new JSONObject();
            product.put("videoId", videoId);
            product.put("videoName", videoName);
            product.put("sort", position + 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        SendMessageService.sendEvent("条目详情页", "NewVideoDetailActivity", "recommendClick", "count", "推荐点击", product);
    }
}
