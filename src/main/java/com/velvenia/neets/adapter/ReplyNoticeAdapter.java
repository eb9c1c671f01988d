/*
 * Lists reply notifications. Each row shows the sender's name, avatar and time, the reply text
 * with a grey action prefix, and the text that was replied to. addData swaps in a new list and
 * redraws; until then the list is null and the count is 0. The share icon opens an action sheet
 * whose report item and title call the ShowBottonChoicePopwindwListener. A tap on the row calls
 * the AdapterClickListener. Taps on the avatar or name open the sender's profile page, or the
 * conversation screen when the sender is the signed-in user.
 */
package com.velvenia.neets.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velvenia.neets.R;
import com.velvenia.neets.model.communitybean.RepliesBean;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.personal.OthersHomePageActivity;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.widget.ActionSheetDialog;
import com.velvenia.neets.widget.CustomView.CircleImageView;

import java.util.List;

public class ReplyNoticeAdapter extends RecyclerView.Adapter<ReplyNoticeAdapter.ReplyViewHolder> {
    private Activity activity;
    /**
     * Holds the list object passed to addData; it is null until the first call.
     */
    private List<RepliesBean.ListBean> replies;
    private ShowBottonChoicePopwindwListener choiceListener;

    public ReplyNoticeAdapter(Activity activity) {
        this.activity = activity;
    }
    /**
     * Replaces the whole list rather than appending, then redraws every row; passing null empties
     * the view.
     */
    public void addData(List<RepliesBean.ListBean> lists) {
        this.replies = lists;
        notifyDataSetChanged();
    }
    /**
     * Callbacks for the share icon's action sheet: showEdtextView gets the reply when the sheet
     * title is tapped, and showBottonChoicePopwindw gets the reply's resource id when the report
     * item is tapped.
     */
    public interface ShowBottonChoicePopwindwListener {
        void showEdtextView(Object object);
        void showBottonChoicePopwindw(int resourceId);
    }


    public void setShowBottonChoicePopwindwListener(ShowBottonChoicePopwindwListener listener) {
        this.choiceListener = listener;
    }

    /**
     * Receives row taps with the row view and its reply; if it is unset, row taps do nothing.
     */
    public AdapterClickListener adapterClickListener;

    public void setAdapterClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @NonNull
    @Override
    public ReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reply_notice_item, parent, false);
        return new ReplyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ReplyViewHolder holder, int position) {
        // Values the click listeners need later are held in final locals so the anonymous
        // listeners can capture them.
        final RepliesBean.ListBean reply = this.replies.get(position);
        final String name = reply.getSenderName();
        holder.name.setText(name);
        final String senderId = reply.getSenderId();
        final String avatar = reply.getSenderAvatar();
        // The default head image shows while the avatar loads and replaces it if the load fails.
        Glide.with(activity).load(avatar).apply(RequestOptions.placeholderOf(R.mipmap.placeholder_head)).apply(RequestOptions.errorOf(R.mipmap.placeholder_head)).into(holder.avatar);
        String timeStr = reply.getTimeStr();
        holder.time.setText(timeStr);
        reply.getMsgType();
        // The first comment joins the operation text and the replied content with ": ".
        String content = reply.getRepliedOperateTxt() + ": " + reply.getRepliedContent();
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
        // The grey span ends one character past the operation text, so it colours that text and
        // its colon but not the space or the content. For example, an operation text of length 2
        // gives "xx: hi" with indexes 0 to 2 grey. SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at
        // the start take the colour, while text added at the end does not.
        spannableString.setSpan(colorSpan, 0, reply.getRepliedOperateTxt().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.firstComment.setText(spannableString);
        // The second line shows the replied-to message's type and content, with no colouring.
        holder.secondComment.setText(reply.getBeRepliedMsgType() + ": " + reply.getBeRepliedContent());
        holder.shareIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new sheet is built on each tap, titled "回复" (reply), with one red item "举报"
                // (report); it can be dismissed by back or by touching outside.
                ActionSheetDialog dialog = new ActionSheetDialog(activity)
                        .builder()
                        .setTitle("回复")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which) {
                                if (choiceListener != null) {
                                    // The resource id is read at tap time from the captured reply.
                                    int resourceId = reply.getResourceId();
                                    choiceListener.showBottonChoicePopwindw(resourceId);
                                }
                            }
                        });
                // Tapping the sheet title hands the whole reply to showEdtextView.
                dialog.setTitleClickListener(new ActionSheetDialog.TitleClickListener() {

                            @Override
                            public void TileClick(View view) {
                                if (choiceListener != null) {
                                    choiceListener.showEdtextView(reply);
                                }
                            }
                        });
                dialog.show();
            }
        });
        // A tap anywhere on the row container forwards the reply to the adapter click listener.
        holder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (adapterClickListener != null) {
                    adapterClickListener.ClickItem(v, reply);
                }
            }
        });

        holder.avatar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The signed-in user is read through SPUtils under the key "user" on every tap;
                // when no user is stored, the sender's profile page opens.
                User user1 = SPUtils.getObject(activity, "user", User.class);
                if (user1 == null) {
                    Intent intent = new Intent(activity, OthersHomePageActivity.class);
                    Bundle bundle = new Bundle();
                    // The profile page receives the sender's id, avatar URL and name under the
                    // keys updateUserId, avter and updateUserName.
                    bundle.putString("updateUserId", senderId);
                    bundle.putString("avter", avatar);
                    bundle.putString("updateUserName", name);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    // When the sender's id matches the signed-in user's alias id, IntentJump opens
                    // the conversation screen instead of a profile.
                    if (senderId.equals(user1.getAliasId())) {
                        IntentJump.goConversationActivity(activity);
                    } else {
                        Intent intent = new Intent(activity, OthersHomePageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("updateUserId", senderId);
                        bundle.putString("avter", avatar);
                        bundle.putString("updateUserName", name);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }
            }
        });

        holder.name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A name tap repeats the avatar logic step for step, so a change to one should be
                // mirrored in the other.
                User user1 = SPUtils.getObject(activity, "user", User.class);
                if (user1 == null) {
                    Intent intent = new Intent(activity, OthersHomePageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("updateUserId", senderId);
                    bundle.putString("avter", avatar);
                    bundle.putString("updateUserName", name);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    if (senderId.equals(user1.getAliasId())) {
                        IntentJump.goConversationActivity(activity);
                    } else {
                        Intent intent = new Intent(activity, OthersHomePageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("updateUserId", senderId);
                        bundle.putString("avter", avatar);
                        bundle.putString("updateUserName", name);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first addData, counts as empty.
        return this.replies == null ? 0 : this.replies.size();
    }

    static class ReplyViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;
        private TextView name;
        private TextView time;
        private TextView firstComment;
        private TextView secondComment;
        private ImageView shareIcon;
        private RelativeLayout container;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            // The views come from reply_notice_item; the fields are private but the adapter can
            // still reach them because the holder is nested inside it.
            avatar = itemView.findViewById(R.id.userImageView);
            name = itemView.findViewById(R.id.tv_name);
            time = itemView.findViewById(R.id.tv_time);
            firstComment = itemView.findViewById(R.id.one_comment);
            secondComment = itemView.findViewById(R.id.two_comment);
            shareIcon = itemView.findViewById(R.id.img_fx);
            container = itemView.findViewById(R.id.relative_layout);
        }
    }
}
