/*
 * Lists like notifications. Each row shows the sender's avatar, name, action text, time string and
 * content from a LikesBean.ListBean. addData swaps in the list and redraws, onCreateViewHolder
 * inflates give_notice_item, and onBindViewHolder fills the row and sets three click listeners. A
 * tap on the row body passes the bean to adapterClickListener. A tap on the avatar or the name
 * opens either the conversation screen or the sender's home page, depending on the stored user.
 */
package com.velvenia.neets.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velvenia.neets.R;
import com.velvenia.neets.model.communitybean.LikesBean;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.personal.OthersHomePageActivity;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.widget.CustomView.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 点赞通知adapter
 */
public class GiveNoticeAdapter extends RecyclerView.Adapter<GiveNoticeAdapter.GiveNoticeHolder> {
    /**
     * The caller's list itself, null until addData; getItemCount turns null into 0.
     */
    private List<LikesBean.ListBean> dataList;
    private Activity activity;
    private AdapterClickListener adapterClickListener;
    public GiveNoticeAdapter(Activity activity) {
        this.activity = activity;
    }

    public void addData(List<LikesBean.ListBean> list){
        dataList = list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public GiveNoticeHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.give_notice_item, parent, false);
        return new GiveNoticeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GiveNoticeHolder viewHolder,int i){

            // Sender id, avatar and name are copied into locals, so the click listeners set below
            // use the values from this bind.
            final LikesBean.ListBean item = dataList.get(i);

            String name=item.getSenderName();
            final String senderId=item.getSenderId();
            final String avatar=item.getSenderAvatar();
            viewHolder.nameView.setText(name);
            // The same placeholder_head image is shown while the avatar loads and if the load
            // fails.
            Glide.with(activity).load(dataList.get(i).getSenderAvatar())
                    .apply(RequestOptions.placeholderOf(R.mipmap.placeholder_head))
                    .apply(RequestOptions.errorOf(R.mipmap.placeholder_head))
                    .into(viewHolder.avatarView);
            viewHolder.gliveView.setText(item.getOperateTxt());
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MM-dd ");
            Date date=new Date(item.getTime());
            viewHolder.timeView.setText(item.getTimeStr());
            viewHolder.contentView.setText(item.getContent());
            viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap on the row body does nothing.
                    if(adapterClickListener!=null){
                        adapterClickListener.ClickItem(v,item);
                    }

                }
            });

            // The stored "user" object decides the target. With none stored, the sender's home
            // page opens. When the sender id equals the user's alias id, the conversation screen
            // opens instead, and any other sender also opens the home page. The extras
            // updateUserId, avter and updateUserName carry the sender's id, avatar and name.
            viewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    User user=SPUtils.getObject(activity,"user",User.class);
                    if(user==null){
                        Intent intent=new Intent(activity,OthersHomePageActivity.class);
                        Bundle  bundle=new Bundle();
                        bundle.putString("updateUserId",senderId);
                        bundle.putString("avter",avatar);
                        bundle.putString("updateUserName",name);
                        intent.putExtras(bundle);
                        // Returning here keeps the alias check below from running on a null user.
                        activity.startActivity(intent);
                        return;
                    }
                    // senderId must not be null once a user is stored, since equals is called on
                    // it.
                    if (senderId.equals(user.getAliasId())){
                        IntentJump.goConversationActivity(activity);
                    }else {
                        Intent intent=new Intent(activity,OthersHomePageActivity.class);
                        Bundle  bundle=new Bundle();
                        bundle.putString("updateUserId",senderId);
                        bundle.putString("avter",avatar);
                        bundle.putString("updateUserName",name);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }


                }
            });

            // Same routing as the avatar tap, so both views lead to the same screen for a given
            // sender.
            viewHolder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    User user=SPUtils.getObject(activity,"user",User.class);
                    if(user==null){
                        Intent intent=new Intent(activity,OthersHomePageActivity.class);
                        Bundle  bundle=new Bundle();
                        bundle.putString("updateUserId",senderId);
                        bundle.putString("avter",avatar);
                        bundle.putString("updateUserName",name);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                        return;
                    }
                    if (senderId.equals(user.getAliasId())){
                        IntentJump.goConversationActivity(activity);
                    }else {
                        Intent intent=new Intent(activity,OthersHomePageActivity.class);
                        Bundle  bundle=new Bundle();
                        bundle.putString("updateUserId",senderId);
                        bundle.putString("avter",avatar);
                        bundle.putString("updateUserName",name);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }
            });

    }

    @Override
    public int getItemCount() {
        // Returns 0 while dataList is null, so binding never runs on a missing list.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * 添加监听器
     */
    public void setAdapterClickListener(AdapterClickListener adapterClickListener){
        // Replaces any earlier listener; passing null turns row-body taps off.
        this.adapterClickListener=adapterClickListener;
    }


    /**
     * Looks each view up by id once, when the holder is created, and keeps the references for
     * every later bind.
     */
    static class GiveNoticeHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatarView ;
        private TextView nameView,gliveView,timeView,contentView;
        private RelativeLayout relativeLayout;
        public GiveNoticeHolder(View itemView) {
            super(itemView);
            avatarView=itemView.findViewById(R.id.userImageView);
            nameView= itemView.findViewById(R.id.tv_name);
            gliveView=itemView.findViewById(R.id.glive);
            timeView= itemView.findViewById(R.id.tv_time);
            contentView= itemView.findViewById(R.id.tv_content);
            relativeLayout= itemView.findViewById(R.id.relative_layout);
        }

    }
}
