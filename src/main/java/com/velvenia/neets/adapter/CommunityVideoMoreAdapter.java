/*
 * Lists video notes, each row showing a cover thumbnail, the duration and a title that is hidden
 * when blank. Every position reports view type 1, so each row uses the video layout and
 * VideoMoreViewHolder. The cover address comes from TimeUtil.formatUrl, built from the note's
 * video URL, size, length and module image, and is loaded through GlideCacheUtil.
 */
package com.velvenia.neets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenia.neets.R;
import com.velvenia.neets.model.communitybean.CommunityHomeBean;
import com.velvenia.neets.util.DimenUtil;
import com.velvenia.neets.util.DisplayUtils;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.TimeUtil;
import com.luck.picture.lib.tools.DateUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CommunityVideoMoreAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CommunityHomeBean.NoteModulesBean.NotesBean> notes;

    private int itemWidth, itemHeight;

    public CommunityVideoMoreAdapter(Context context, List<CommunityHomeBean.NoteModulesBean.NotesBean> notes) {
        this.context = context;
        this.notes = notes;
        itemWidth = DisplayUtils.dp2px(context, (DimenUtil.getScreenWidth(context) - 24) / 2);
        itemHeight = DisplayUtils.dp2px(context, 96.0F);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 gives a video row, type 2 a row from the more layout, and any other type returns
        // null.
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(context).inflate(R.layout.item_community_video_more_list, parent, false);
                // Replaces the inflated layout params so each row spans the parent's width and
                // wraps its height.
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new VideoMoreViewHolder(view);
            case 2:
                View more_view = LayoutInflater.from(context).inflate(R.layout.item_more, parent, false);
                return new MoreViewHolder(more_view);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoMoreViewHolder) {
            VideoMoreViewHolder videoHolder = (VideoMoreViewHolder) holder;
            // Calls trim() on the title, so a null title throws. A title of only spaces hides the
            // TextView.
            if (TextUtils.isEmpty(notes.get(position).getTitle().trim())) {
                videoHolder.tv_title.setVisibility(View.GONE);
            } else {
                videoHolder.tv_title.setVisibility(View.VISIBLE);
                videoHolder.tv_title.setText(notes.get(position).getTitle());
            }
            videoHolder.tv_title.setText(notes.get(position).getTitle());
            // The note length is multiplied by 1000 before formatting, so a length of 75 is passed
            // as 75000.
            videoHolder.tv_duration.setText(DateUtils.timeParse(notes.get(position).getLength()*1000));
            // The cast requires the image's parent to be a RelativeLayout. The image is stretched
            // to fill that parent on every bind.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoHolder.iv_video_image.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            videoHolder.iv_video_image.setLayoutParams(layoutParams);
            GlideCacheUtil.getInstance().loadVideoPic2(context, TimeUtil.formatUrl(notes.get(position).getVideoUrl(), notes.get(position).getWidth(), notes.get(position).getHeight(), notes.get(position).getLength(), notes.get(position).getModuleImage()), videoHolder.iv_video_image);
        } else if (holder instanceof MoreViewHolder) {

        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return notes == null ? 0 : notes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }
    /**
     * The annotated fields are filled by the generated binding class when ButterKnife.bind runs in
     * the constructor.
     */
    static class VideoMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_video_image)
        RoundedImageView iv_video_image;
        @BindView(R.id.tv_duration)
        TextView tv_duration;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.frame_layout)
        RelativeLayout frame_layout;

        public VideoMoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Has no annotated fields, so binding sets nothing on it.
     */
    static class MoreViewHolder extends RecyclerView.ViewHolder {
        public MoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
