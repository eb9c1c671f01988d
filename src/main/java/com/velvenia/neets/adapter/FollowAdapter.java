/*
 * Shows one list that can mix two kinds of row: users the current user follows and users who
 * follow them. Each row can be tapped to follow or unfollow that user. addData hands over the
 * list, onCreateViewHolder inflates item_follow_list into a FollowHolder, and onBindViewHolder
 * checks each element's bean type, fills the avatar, name and badge, and styles the follow button
 * through setFollowTv. A follow tap sends logged-out users to the login screen. Otherwise it calls
 * follow or cancleFollow on the host activity when that is MyFollowActivity or MyFansActivity. Row
 * taps go to adapterClickListener.
 */
package com.velvenia.neets.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenia.neets.R;
import com.velvenia.neets.model.FansBean;
import com.velvenia.neets.model.FollowBean;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.personal.MyFansActivity;
import com.velvenia.neets.module.personal.MyFollowActivity;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.ToastUitl;
import com.velvenia.neets.widget.CustomView.CircleImageView;

import java.util.List;

public class FollowAdapter extends RecyclerView.Adapter<FollowAdapter.FollowHolder> {
    /**
     * Holds FollowBean.ListBean or FansBean.ListBean elements, hence Object. It is the caller's
     * list itself, not a copy, and stays null until addData.
     */
    private List<Object> dataList;
    /**
     * The host activity of this adapter, used for loading images and for handling follow taps.
     */
    private Activity activity;
    /**
     * Set through setAdapterClickListener, or directly since it is public. While it is null, row
     * taps do nothing.
     */
    public AdapterClickListener adapterClickListener;
    /**
     * Static, so one value is shared by all instances. Every bind and every follow tap assigns it
     * from the item before reading it, so no value is carried from one call to the next.
     */
    private static int relationType;
    public FollowAdapter(Activity context) {
        this.activity = context;
    }

    /**
     * Replaces the whole list and redraws every row. Passing null empties the list, since
     * getItemCount then reports 0.
     */
    public void addData(List<Object> list) {
        dataList = list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public FollowHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_list, parent, false);
        return new FollowHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull FollowHolder viewHolder, int i) {
        // The row kind is chosen by the element's runtime bean type. Elements of any other type
        // get no binding, so their row is not touched here.
        if (dataList.get(i) instanceof FollowBean.ListBean){
            final FollowBean.ListBean item = (FollowBean.ListBean) dataList.get(i);
            GlideCacheUtil.getInstance().loadAvter(activity,item.getFollowingAvatar(),viewHolder.iv_vatar);
            viewHolder.tv_name.setText(item.getFollowingNickname());
            // Badge tag "0" hides iv_mark, and "1" and "2" show one of two badge images. Any other
            // value, null included, leaves iv_mark unchanged.
            if ("0".equals(item.getFollowingTag())) {
                viewHolder.iv_mark.setVisibility(View.GONE);
            } else if ("1".equals(item.getFollowingTag())) {
                viewHolder.iv_mark.setBackgroundResource(R.mipmap.mark_vip);
                viewHolder.iv_mark.setVisibility(View.VISIBLE);
            } else if ("2".equals(item.getFollowingTag())) {
                viewHolder.iv_mark.setBackgroundResource(R.mipmap.mark_vip_official);
                viewHolder.iv_mark.setVisibility(View.VISIBLE);
            }
            relationType = item.getRelationTypeForMe();
            // Relation values 1 and 3 give the followed style, and -1, 0 and 2 give the
            // not-followed style. Other values leave the button as it was. For example, 3 shows
            // 已关注 and 2 shows 关注.
            if (relationType == -1) {
                setFollowTv(false,viewHolder.tv_follow);
            } else if (relationType == 0) {
                setFollowTv(false,viewHolder.tv_follow);
            } else if (relationType == 1) {
                setFollowTv(true,viewHolder.tv_follow);
            } else if (relationType == 2) {
                setFollowTv(false,viewHolder.tv_follow);
            } else if (relationType == 3) {
                setFollowTv(true,viewHolder.tv_follow);
            }
            // A new listener is set on each bind, so it captures this row's item. Login is checked
            // before anything else, and a logged-out tap opens the login screen and stops.
            viewHolder.tv_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!SPUtils.isLogin(activity)){
                        IntentJump.goNewLoginActivity(activity);
                        return;
                    }
                    // Only a MyFollowActivity host acts on the tap, and the relation is read again
                    // from the item at tap time. -1 shows a short toast instead of sending a
                    // request, 0 and 2 call follow, and 1 and 3 call cancleFollow. Each call gets
                    // the followed user's id, the item and the button.
                    if (activity instanceof MyFollowActivity ){
                        MyFollowActivity MActivity = (MyFollowActivity) activity;
                        relationType = item.getRelationTypeForMe();
                        if (relationType == -1) {
                            ToastUitl.showShort("是自己哦");
                        } else if (relationType == 0) {
                            MActivity.follow(item.getFollowingId(), item,viewHolder.tv_follow);
                        } else if (relationType == 1) {
                            MActivity.cancleFollow(item.getFollowingId(),item, viewHolder.tv_follow);
                        } else if (relationType == 2) {
                            MActivity.follow(item.getFollowingId(), item,viewHolder.tv_follow);
                        } else if (relationType == 3) {
                            MActivity.cancleFollow(item.getFollowingId(), item,viewHolder.tv_follow);
                        }
                    }

                }
            });
            // The listener receives the FollowBean.ListBean itself, so it has to tell the two bean
            // types apart.
            viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterClickListener!=null){
                        adapterClickListener.ClickItem(v,item);
                    }
                }
            });
        }else if (dataList.get(i) instanceof FansBean.ListBean) {
            final FansBean.ListBean item = (FansBean.ListBean) dataList.get(i);
            GlideCacheUtil.getInstance().loadAvter(activity,item.getFollowerAvatar(),viewHolder.iv_vatar);
            viewHolder.tv_name.setText(item.getFollowerNickname());
            if ("0".equals(item.getFollowerTag())) {
                viewHolder.iv_mark.setVisibility(View.GONE);
            } else if ("1".equals(item.getFollowerTag())) {
                viewHolder.iv_mark.setBackgroundResource(R.mipmap.mark_vip);
                viewHolder.iv_mark.setVisibility(View.VISIBLE);
            } else if ("2".equals(item.getFollowerTag())) {
                viewHolder.iv_mark.setBackgroundResource(R.mipmap.mark_vip_official);
                viewHolder.iv_mark.setVisibility(View.VISIBLE);
            }
            relationType = item.getRelationTypeForMe();
            if (relationType == -1) {
                setFollowTv(false,viewHolder.tv_follow);
            } else if (relationType == 0) {
                setFollowTv(false,viewHolder.tv_follow);
            } else if (relationType == 1) {
                setFollowTv(true,viewHolder.tv_follow);
            } else if (relationType == 2) {
                setFollowTv(false,viewHolder.tv_follow);
            } else if (relationType == 3) {
                setFollowTv(true,viewHolder.tv_follow);
            }
            viewHolder.tv_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!SPUtils.isLogin(activity)){
                        IntentJump.goNewLoginActivity(activity);
                        return;
                    }
                    // Same relation rules as for followed users, but acted on only when the host
                    // is MyFansActivity, and using the follower's id.
                    if (activity instanceof MyFansActivity ){
                        MyFansActivity MActivity = (MyFansActivity) activity;
                        relationType = item.getRelationTypeForMe();
                        if (relationType == -1) {
                            ToastUitl.showShort("是自己哦");
                        } else if (relationType == 0) {
                            MActivity.follow(item.getFollowerId(), item, viewHolder.tv_follow);
                        } else if (relationType == 1) {
                            MActivity.cancleFollow(item.getFollowerId(),item, viewHolder.tv_follow);
                        } else if (relationType == 2) {
                            MActivity.follow(item.getFollowerId(), item, viewHolder.tv_follow);
                        } else if (relationType == 3) {
                            MActivity.cancleFollow(item.getFollowerId(),item, viewHolder.tv_follow);
                        }
                    }

                }
            });
            viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterClickListener!=null){
                        adapterClickListener.ClickItem(v,item);
                    }
                }
            });
        }




    }

    @Override
    public int getItemCount() {
        // dataList is null before the first addData, so no row is bound until data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * 设置监听
     */
    public void setAdapterClickListener(AdapterClickListener adapterClickListener){
        this.adapterClickListener=adapterClickListener;
    }



    /**
     * Its five view fields are filled by ButterKnife.bind in the constructor, which needs
     * item_follow_list to contain every bound id.
     */
    static class FollowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relativeLayout)
        RelativeLayout relativeLayout;
        @BindView(R.id.iv_vatar)
        CircleImageView iv_vatar;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_follow)
        TextView tv_follow;
        @BindView(R.id.iv_mark)
        ImageView iv_mark;
        public FollowHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
    /**
     * 设置关注按钮样式
     */
    public static void setFollowTv(boolean isFollowed, TextView tv_follow) {
        // true gives the "已关注" text, colour and selector background, and false gives "关注" with the
        // normal background. Colours are read through the TextView's own context.
        if (isFollowed) {
            //关注按钮显示【已关注】样式
            tv_follow.setText("已关注");
            tv_follow.setTextColor(tv_follow.getContext().getResources().getColor(R.color.userinfo_edit_tip_normal));
            tv_follow.setBackgroundResource(R.drawable.rectangle_follow_selector_bg);
        } else {
            //关注按钮显示【关注】样式
            tv_follow.setText("关注");
            tv_follow.setTextColor(tv_follow.getContext().getResources().getColor(R.color.umeng_black));
            tv_follow.setBackgroundResource(R.drawable.rectangle_follow_normal_bg);
        }
    }
}
