/*
 * Lists videos with a title that can highlight a keyword, rating, episode count, release info,
 * popularity count and poster. Each row also has a subscribe control. Its look comes from the
 * video's opState, and its taps go to a VideoItemClickListener built for that row. The adapter
 * only displays state. Subscribe changes are made by the listener and reach the screen only when
 * the caller updates the list and rebinds.
 */
package com.velvenia.neets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.model.Video;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.SpannedUtil;
import com.velvenia.neets.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class VideoItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this empty default. The caller's list is kept by reference, so
     * adding items to it needs an adapter notification to appear.
     */
    private ArrayList<Video> videos = new ArrayList<>();
    private Context context;
    /**
     * Text to highlight in titles. It may be null, and a change applies only to rows bound
     * afterwards.
     */
    private String keyWord;

    public VideoItemAdapter(ArrayList<Video> videos, Context context) {
        this.videos = videos;
        this.context = context;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new VideoItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_listview_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        Video video = videos.get(i);
        VideoItemViewHolder holder = (VideoItemViewHolder) viewHolder;
        // SpannedUtil builds the title, coloring matches of the keyword with the given hex color.
        holder.titleView.setText(SpannedUtil.getTitle(video.getTitle(), keyWord,"#D91515"));
        holder.ratingView.setText(video.getRating());
        // The episode count is wrapped in fixed label text before and after the number.
        holder.episodesCountView.setText("共" + video.getEpisodesCount() + "集");
        holder.pubInfoView.setText(video.getMainlandPubdate());
        // An empty or missing popularity value shows "0", so the text never keeps a stale value
        // from a recycled row.
        if (StringUtil.isNotEmpty(video.getHot())) {
            holder.subscribeNumView.setText(video.getHot());
        } else {
            holder.subscribeNumView.setText("0");
        }

        // Both branches go through the same loader. An empty photo string is passed on as null, so
        // a recycled row never reuses the previous poster's address.
        if (!TextUtils.isEmpty(video.getPhoto())){
            GlideCacheUtil.getInstance().loadImageNoCorner(context,video.getPhoto(),holder.logoView);
        } else {
            GlideCacheUtil.getInstance().loadImageNoCorner(context,null,holder.logoView);
        }

        // An opState of "0" means subscribed. Null, empty or any other value shows the
        // unsubscribed icon and label. VideoItemClickListener uses this same test to choose
        // between unsubscribe and subscribe.
        if (StringUtil.isNotEmpty(video.getOpState()) && video.getOpState().equals("0")) {
            holder.subscribeImage.setBackgroundResource(R.mipmap.common_subcriber_selected);
            holder.describeView.setText("已追");
        } else {
            holder.subscribeImage.setBackgroundResource(R.mipmap.common_subcriber_normal);
            holder.describeView.setText("追剧");
        }

        // A new listener is built on every bind with the current video and position, so a recycled
        // row acts on its new item.
        holder.rightLayout.setOnClickListener(new VideoItemClickListener(video, context,i));

        // Hides the divider on the last row only. With 5 videos, position 4 gives 4 + 1 == 5, so
        // that row has no divider and rows 0 to 3 keep theirs.
        if (i + 1 == videos.size()) {
            holder.deliveryView.setVisibility(View.GONE);
        } else {
            holder.deliveryView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an item's id changes whenever items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Holds the row views, looked up once when the row is inflated.
     */
    static class VideoItemViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView logoView;
        TextView titleView;
        TextView ratingView;
        TextView subscribeNumView;
        TextView pubInfoView;
        TextView episodesCountView;
        ImageView subscribeImage;
        LinearLayout rightLayout;
        TextView describeView;
        View deliveryView;

        public VideoItemViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.videoLogoImageView);
            titleView = itemView.findViewById(R.id.titleTextView);
            ratingView = itemView.findViewById(R.id.ratingTextView);
            subscribeNumView = itemView.findViewById(R.id.subscribeNumTextView);
            pubInfoView = itemView.findViewById(R.id.pubInfoTextView);
            episodesCountView = itemView.findViewById(R.id.episodesCountTextView);
            subscribeImage = itemView.findViewById(R.id.image_subscribe);
            rightLayout = itemView.findViewById(R.id.linearLayout_right);
            describeView = itemView.findViewById(R.id.tv_describe_confirm);
            deliveryView = itemView.findViewById(R.id.view_delive);
        }
    }
}
