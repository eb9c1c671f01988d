/*
 * Shows video-note entries. Each row gets its title, a thumbnail built from the note's video data,
 * and a duration label. Tapping a row opens the video note screen through IntentJump, passing the
 * entry id and the video's width and height.
 */
package com.velvenia.neets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.velvenia.neets.R;
import com.velvenia.neets.model.communitybean.NoteVideo;
import com.velvenia.neets.model.communitybean.NoteVideosModuleBean;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.TimeUtil;

/**
 * 描述：影视笔记 模块
 */

public class VideosModule2Adapter extends BaseRvAdapter<BaseRvHolder, NoteVideosModuleBean.ListBean> {
    public VideosModule2Adapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRvHolder(mInflater.inflate(R.layout.item_videos_module2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, int position) {
        final NoteVideosModuleBean.ListBean item = mList.get(position);
        holder.setText(R.id.tv_title, item.getTitle());
        // Every entry is expected to carry a NoteVideo, because its fields feed the thumbnail, the
        // duration label and the click.
        final NoteVideo noteVideo = item.getNoteVideo();
        // The dimensions and length are final so the click listener can use them after binding.
        final int width = noteVideo.getWidth();
        final int height = noteVideo.getHeight();
        final int length = noteVideo.getLength();
        // TimeUtil.formatUrl combines the video URL, width, height, length and snapshot URL into
        // the image address. GlideCacheUtil loads that address into the row's image.
        GlideCacheUtil.getInstance().loadVideoPic(mContext, TimeUtil.formatUrl(noteVideo.getVideoUrl(), width, height, length, noteVideo.getSnapshotUrl()), holder.getImageViewById(R.id.img));
        // The same length value that goes into the thumbnail address is formatted as the row's
        // duration text.
        holder.setText(R.id.time, TimeUtil.formatHms(length));


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The width and height captured at bind time are forwarded, so the note screen
                // gets them without reloading the entry.
                IntentJump.goVideoNoteActivity(mContext, item.getId(), 0, width, height);
            }
        });
    }

}
