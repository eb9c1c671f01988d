package com.velvenia.neets.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.velvenia.neets.R;
import com.velvenia.neets.model.communitybean.NoteVideo;
import com.velvenia.neets.model.communitybean.NoteVideosModuleBean;
import com.velvenia.neets.module.mvp.base.BaseRvAdapter;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.TimeUtil;

public class VideosModuleAdapter extends BaseRvAdapter<BaseRvHolder, NoteVideosModuleBean.ListBean> {
    private ClickListener clickListener;

    public interface ClickListener<T> {
        void clickLike(boolean isLike, T t, int pos);

        void clickShare(T t);

        void clickMore(T t, View view);
    }

    public VideosModuleAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRvHolder(mInflater.inflate(R.layout.item_videos_module, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseRvHolder holder, final int position) {
        final NoteVideosModuleBean.ListBean bean = mList.get(position);
        holder.setText(R.id.tv_title, bean.getTitle());
        final NoteVideo video = bean.getNoteVideo();
        final int width = video.getWidth();
        final int height = video.getHeight();
        final int length = video.getLength();
        GlideCacheUtil.getInstance().loadVideoPic(mContext,
                TimeUtil.formatUrl(video.getVideoUrl(), width, height, length, video.getSnapshotUrl()),
                holder.getImageViewById(R.id.img));
        holder.setText(R.id.time, TimeUtil.formatHms(length));
        final ImageView like = holder.getImageViewById(R.id.like);
        final int liked = bean.getLiked();
        if (liked == 0) {
            //  未点赞
            like.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_like_white));
        } else {
            like.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_liked_new));
        }
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.clickLike(liked == 0, bean, position);
                    like.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.scale));
                }
            }
        });
        holder.getImageViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.clickShare(bean);
                }
            }
        });
        final ImageView more = holder.getImageViewById(R.id.more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.clickMore(bean, more);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentJump.goVideoNoteActivity(mContext, bean.getId(), position, width, height);
            }
        });
    }

    public void clickLike(int pos) {
        NoteVideosModuleBean.ListBean bean = mList.get(pos);
        bean.getLikeCount();
        bean.setLiked(1);
        notifyItemChanged(pos, 1);
    }

    public void cancelLike(int pos) {
        NoteVideosModuleBean.ListBean bean = mList.get(pos);
        bean.getLikeCount();
        bean.setLiked(0);
        notifyItemChanged(pos, 1);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
