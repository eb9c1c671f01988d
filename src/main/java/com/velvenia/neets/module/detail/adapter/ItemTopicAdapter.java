/*
 * Shows note rows in a RecyclerView (title, author avatar and name, date, brief content, topic
 * tag, like and reply counts, and a horizontal image strip), and passes taps to one
 * itemClickListener set by the host. setDataList swaps the whole list and redraws.
 * onCreateViewHolder inflates video_topic_item into an ItemViewHolder, and onBindViewHolder fills
 * the row and attaches its click handlers. Avatar and like taps check the login state in
 * CacheManagerUtil first. Like taps change the icon and count on screen at once and leave the real
 * change to the listener.
 */
package com.velvenia.neets.module.detail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenia.neets.R;
import com.velvenia.neets.module.detail.bean.ItemTopicBean;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.ClickUtil;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ItemTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Starts empty, so getItemCount returns 0 before setDataList is ever called.
     */
    private List<ItemTopicBean.NotesBean> dataList = new ArrayList<>();
    private Context context;

    public ItemTopicAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to it appear on the next
     * bind; passing null makes getItemCount throw.
     */
    public void setDataList(List<ItemTopicBean.NotesBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_topic_item, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // Every listener below captures this bean and position as of this bind.
        final ItemTopicBean.NotesBean bean = dataList.get(position);

        // Holders are recycled, so both branches are needed: a row with no title must reset the
        // GONE or VISIBLE state left by the row shown before.
        if (StringUtil.isNotEmpty(bean.getTitle())) {
            ((ItemViewHolder) holder).tvTopicName.setVisibility(View.VISIBLE);
            ((ItemViewHolder) holder).tvTopicName.setText(bean.getTitle());
        } else {
            ((ItemViewHolder) holder).tvTopicName.setVisibility(View.GONE);
        }
        ((ItemViewHolder) holder).likeCount.setText(String.valueOf(bean.getLikeCount()));
        ((ItemViewHolder) holder).tvNum.setText(String.valueOf(bean.getCommentCount()));
        ((ItemViewHolder) holder).tvItemName.setText("#" + bean.getTopicName());

        // The avatar tap sends a logged-out user to login, the user's own id to the personal page,
        // and any other author to that author's page with id, avatar and name.
        GlideCacheUtil.getInstance().loadAvter(context, bean.getAvter(), ((ItemViewHolder) holder).imaeUser);
        ((ItemViewHolder) holder).imaeUser.setOnClickListener(view -> {
            if (CacheManagerUtil.getinstance().isLogin()) {
                if (StringUtil.isEquals(CacheManagerUtil.getinstance().getUserId(), bean.getUpdateUserId())) {
                    IntentJump.goPersonalActivity(context);
                } else {
                    IntentJump.goOthersInfoAcitviy(context, bean.getUpdateUserId(), bean.getAvter(), bean.getUpdateUserName());
                }
            } else {

                IntentJump.goLoginActivity(context);

            }

        });
        ((ItemViewHolder) holder).tvUserName.setText(bean.getUpdateUserName());
        ((ItemViewHolder) holder).tvDate.setText(bean.getNoteTime());
        // Same reset-on-recycle reasoning as the title: empty content hides the view so the row
        // collapses.
        if (StringUtil.isNotEmpty(bean.getBriefContent())) {
            ((ItemViewHolder) holder).tvContent.setVisibility(View.VISIBLE);
            ((ItemViewHolder) holder).tvContent.setText(bean.getBriefContent());
        } else {
            ((ItemViewHolder) holder).tvContent.setVisibility(View.GONE);
        }
        // Only liked == 0 counts as not liked; any other value shows the liked icon.
        if (bean.getLiked() == 0) {
            ((ItemViewHolder) holder).likeIame.setImageResource(R.mipmap.icon_like_new);
        } else {
            ((ItemViewHolder) holder).likeIame.setImageResource(R.mipmap.icon_liked_new);
        }

        // A new layout manager and TopicImageAdapter are made on every bind, so the strip always
        // shows this bean's images, laid out horizontally.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((ItemViewHolder) holder).imageRecyclerview.setLayoutManager(linearLayoutManager);
        ((ItemViewHolder) holder).imageRecyclerview.setItemAnimator(new DefaultItemAnimator());
        TopicImageAdapter mAdapter = new TopicImageAdapter(context, bean.getImageList());
        ((ItemViewHolder) holder).imageRecyclerview.setAdapter(mAdapter);

        ((ItemViewHolder) holder).imageRecyclerview.setItemAnimator(new DefaultItemAnimator());
        ((ItemViewHolder) holder).imageRecyclerview.setHasFixedSize(true);
        ((ItemViewHolder) holder).imageRecyclerview.setNestedScrollingEnabled(false);

        // Tapping an image in the strip is reported the same way as tapping the row.
        mAdapter.setItemClickListener(() -> {
            if (itemListener != null) {
                itemListener.itemClick(bean, position);
            }
        });

        ((ItemViewHolder) holder).rootView.setOnClickListener(view -> {
            if (itemListener != null) {
                itemListener.itemClick(bean, position);
            }
        });

        ((ItemViewHolder) holder).tvItemName.setOnClickListener(view -> {
            if (itemListener != null) {
                itemListener.topicClick(bean.getTopicId());
            }

        });
        ((ItemViewHolder) holder).likeIame.setOnClickListener(view -> {

            if (CacheManagerUtil.getinstance().isLogin()) {
                // When ClickUtil.clickEable(500) returns false, the tap does nothing at all, not
                // even the animation.
                if (ClickUtil.clickEable(500)) {
                    ((ItemViewHolder) holder).likeIame.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale));
                    //注释点赞之前先判断是否登陆
                    if (bean.getLiked() == 0) {//当前未点赞
                        ((ItemViewHolder) holder).likeIame.setImageResource(R.mipmap.icon_liked_new);
                        ((ItemViewHolder) holder).likeCount.setText(String.valueOf(bean.getLikeCount() + 1));
                        if (itemListener != null) {
                            itemListener.LikeClick(bean, position);
                        }
                    } else {
                        ((ItemViewHolder) holder).likeIame.setImageResource(R.mipmap.icon_like_new);
                        ((ItemViewHolder) holder).likeCount.setText(String.valueOf(bean.getLikeCount() - 1));
                        //取消点赞
                        if (itemListener != null) {
                            itemListener.cancleLike(bean, position);
                        }
                    }
                }
            } else {
                // Logged-out like taps go through goNewLoginActivity, not the goLoginActivity used
                // by the avatar.
                IntentJump.goNewLoginActivity(context);
            }


        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * rootView keeps the whole row so a tap anywhere on it can be reported as itemClick.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTopicName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_name)
        TextView tvUserName;
        @BindView(R.id.iv_vatar)
        RoundedImageView imaeUser;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.image_recyclerview)
        RecyclerView imageRecyclerview;
        @BindView(R.id.tv_like)
        TextView likeCount;
        @BindView(R.id.tv_abstract)
        TextView tvItemName;
        @BindView(R.id.tv_reply)
        TextView tvNum;
        @BindView(R.id.img_reply)
        ImageView imageNum;
        @BindView(R.id.img_like)
        ImageView likeIame;

        View rootView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Must run before any bound field is read; every @BindView id has to exist in
            // video_topic_item or binding fails.
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }

    }

    /**
     * Null until setItemCLickListener is called; every callback checks for null, so without a
     * listener only the login and navigation actions still happen.
     */
    private itemClickListener itemListener;

    public void setItemCLickListener(itemClickListener itemListener) {

        this.itemListener = itemListener;


    }

    /**
     * itemClick is for the row or an image, topicClick for the topic tag, and LikeClick and
     * cancleLike come after the icon and count are already toggled on screen.
     */
    public interface itemClickListener {
        void itemClick(ItemTopicBean.NotesBean bean, int position);

        void topicClick(int topicId);


        void LikeClick(ItemTopicBean.NotesBean bean, int position);

        void cancleLike(ItemTopicBean.NotesBean bean, int position);
    }
}
