/*
 * Binds recommended videos to cells showing cover, title and hot count. Tapping a cell opens the
 * video detail and then sends a recommendClick analytics event, built by guessEvent from the video
 * id, title and 1-based rank.
 */
package com.velvenia.neets.module.Discovery.adapter;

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
import com.velvenia.neets.util.GlideCacheUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GuessItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this list with the caller's list reference, so later changes the
     * caller makes appear once the adapter is notified.
     */
    List<RecommendItem.ListBean> items = new ArrayList<>();
    private Context context;

    public GuessItemAdapter(Context context, List<RecommendItem.ListBean> items) {
        this.items = items;
        this.context = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(
                parent.getContext())
                .inflate(R.layout.guess_view_item, parent, false);

        return new GuessHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final RecommendItem.ListBean bean = items.get(position);
        GlideCacheUtil.getInstance().loadimage(context, bean.getPhoto(), ((GuessHolder) holder).coverImage);
        ((GuessHolder) holder).titleView.setText(bean.getTitle());
        ((GuessHolder) holder).hotView.setText(String.valueOf(bean.getHot()));
        ((GuessHolder) holder).itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentJump.goVideoDetailActivity(context, bean.getId(), bean.getTitle());
                // position is the index captured when the cell was bound.
                guessEvent(bean.getId(), bean.getTitle(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The cell count follows the passed list exactly, with no cap and no trailing cell.
        return items.size();
    }

    class GuessHolder extends RecyclerView.ViewHolder {
        RoundedImageView coverImage;
        TextView titleView;
        TextView hotView;
        View itemRoot;

        public GuessHolder(View itemView) {
            super(itemView);
            coverImage = (RoundedImageView) itemView.findViewById(R.id.videoImageView);
            titleView = (TextView) itemView.findViewById(R.id.drama_title);
            hotView = (TextView) itemView.findViewById(R.id.tv_hot);
            itemRoot = itemView;
        }

    }

    //猜你喜欢 添加点击事件 eventId=recommendClick 视频ID videoId 视频名称  videoName sort
    public void guessEvent(String videoId, String videoName, int position) {

        // If a put fails, the exception is only printed and the event is still sent with whatever
        // fields were already set. sort is 1-based, so the first cell reports 1.
        JSONObject mJsonObject = null;
        try {
            mJsonObject = new JSONObject();
            //视频ID
            mJsonObject.put("videoId", videoId);
            //视频名称
            mJsonObject.put("videoName", videoName);
            //视频在列表中的排序
            mJsonObject.put("sort", position + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 发送推荐点击事件
        SendMessageService.sendEvent("首页", "DiscoveryFragment", "recommendClick", "count", "推荐点击", mJsonObject);
    }


}
