/*
 * Renders each reply under one comment as styled text and turns taps on it into navigation or
 * reply actions. Each row starts with the replier's name, then either just the content, when the
 * reply answers the post author set through addData, or "回复" plus the replied-to name and the
 * content. A tapped name opens the viewer's own home page when its id matches the stored user's
 * alias id, and the other user's page otherwise. A row whose reply name equals lastText shows only
 * that text and, when tapped, asks the showEditText callback for all comments. Taps on content or
 * on the row go to showEditText, which the host sets.
 */
package com.velvenia.neets.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.model.communitybean.NoteDetailsBean;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.personal.OthersHomePageActivity;
import com.velvenia.neets.module.personal.PersonalHomePageActivity;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StringUtil;

import java.util.List;

public class SubCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Not copied: setSubComments and addData both swap in the caller's list, and every click
     * handler reads it again by position at tap time.
     */
    private List<NoteDetailsBean.CommentsBean.SubCommentsInfo> comments;
    /**
     * Compared with each reply's replied-to name to decide whether the "回复" part is left out.
     */
    private String userName;//发帖者用户
    private int subCommentTotal;//一级评论条数
    private Activity activity;
    private String placeholder ="";
    public SubCommentsAdapter(Activity activity) {
        this.activity = activity;

    }

    /**
     * Replaces only the list; userName and lastText keep their earlier values, and the adapter is
     * not notified.
     */
    public void setSubComments(List<NoteDetailsBean.CommentsBean.SubCommentsInfo> subComments) {
        this.comments=subComments;
    }

    public  List<NoteDetailsBean.CommentsBean.SubCommentsInfo> getSubComments(){
        return  comments;
    }
    /**
     * @param comments 评论内容
     * @param user     发帖者用户
     * @param subCommentTotal 一级评论条数
     * @param lastText    正常字体，需判断
     */
    public void addData(List<NoteDetailsBean.CommentsBean.SubCommentsInfo> comments, String user, int subCommentTotal, String lastText) {
            // Only stores state and does not notify the adapter.
            this.lastText = lastText;
            this.comments = comments;
            userName = user;
            this.subCommentTotal = subCommentTotal;
    }

    // 正常字体，需判断
    private String lastText;

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sub_commnets_item, viewGroup, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder Holder, final int position) {
        // Read before the type check and final so the click handlers below can use it; it decides
        // which of the two row forms is drawn.
        final String replyName = comments.get(position).getReplyName();
        if(Holder instanceof CommentViewHolder){

            // This reads replyName is null, or not lastText, or replyName is "". A null replyName
            // is bound here like an empty one.
            if(replyName == null || !replyName.equals(lastText) || TextUtils.equals(replyName,"")){

                // The name part ends with a colon and two spaces, e.g. "Amy:  ", or "42:  " when
                // only the id 42 is known.
                String name="";
                // A null or empty name falls back to the replier's id as the display text.
                if(TextUtils.isEmpty(replyName)){
                     name =comments.get(position).getReplyId()+":"+"  ";
                }else{
                     name =replyName+":"+"  ";
                }
                SpannableStringBuilder ssb=new SpannableStringBuilder();
                SpannableString ss1=new SpannableString(name);
               // The span covers the whole name part, so a tap anywhere on it opens a profile; the
               // exclusive end keeps it from growing over text appended after it.
               ss1.setSpan(new ClickableSpan() {
                   @Override
                   public void updateDrawState(TextPaint ds) {
                       super.updateDrawState(ds);
                       ds.setColor(Color.parseColor("#59C4F9"));
                       ds.setUnderlineText(false);
                   }
                   @Override
                   public void onClick(@NonNull View widget) {

                       // Looked up again by the bound position at tap time, so the id comes from
                       // whatever list the adapter holds then.
                       NoteDetailsBean.CommentsBean.SubCommentsInfo commentsInfo = comments.get(position);
                       String id = commentsInfo.getReplyId();

                       // The logged-in user is read through SPUtils under the key "user"; when it
                       // is absent, or the ids differ, the tap opens the other user's page with
                       // the id, an empty "avter" extra and the reply name.
                       User user = SPUtils.getObject(activity, "user", User.class);
                       if (user != null){
                           if(id.equals(user.getAliasId())){
                               Intent intent = new Intent(activity,PersonalHomePageActivity.class);
                               activity.startActivity(intent);
                           }else{
                               Intent intent = new Intent(activity,OthersHomePageActivity.class);
                               Bundle bundle = new Bundle();
                               bundle.putString("updateUserId",id);
                               bundle.putString("avter","");
                               bundle.putString("updateUserName",commentsInfo.getReplyName());
                               intent.putExtras(bundle);
                               activity.startActivity(intent);
                           }
                       }else{
                           Intent intent = new Intent(activity,OthersHomePageActivity.class);
                           Bundle bundle = new Bundle();
                           bundle.putString("updateUserId",id);
                           bundle.putString("avter","");
                           bundle.putString("updateUserName",commentsInfo.getReplyName());
                           intent.putExtras(bundle);
                           activity.startActivity(intent);
                       }
                   }
               },0,name.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ssb.append(ss1);
                CommentViewHolder commentViewHolder = (CommentViewHolder)Holder;
                commentViewHolder.contentView.setText(ssb);
                // A transparent highlight keeps the TextView from painting a coloured background
                // over a span while it is pressed.
                commentViewHolder.contentView.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
                final String content = comments.get(position).getContent();
                final String repliedName = comments.get(position).getRepliedName();
                // Short form when the reply answers the post author: for replier "Amy", post
                // author "Carl", repliedName "Carl" and content "hi", the text is "Amy:  hi"; with
                // repliedName "Bob" the else branch gives "Amy:  回复 Bob: hi". A missing replied
                // name, post author or content sends the row to the else branch.
                if (repliedName != null && StringUtil.isNotEmpty(repliedName) && userName != null && userName.equals(repliedName) && content != null) {
                    SpannableString contentSpan = new SpannableString(content);
                    // A tap on the content opens the reply editor for this row, passing the
                    // replier's name, the reply's id, the position and the reply itself.
                    contentSpan.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#2A2A2A"));
                            ds.setUnderlineText(false);
                        }
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (showEditText != null) {
                                NoteDetailsBean.CommentsBean.SubCommentsInfo commentsBean = comments.get(position);
                                showEditText.showEditTextView(replyName, comments.get(position).getId(), position, commentsBean);
                            }
                        }
                    },0,content.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ssb.append(contentSpan);
                    // Set again so the view shows the appended content; the earlier setText held
                    // only the name.
                    commentViewHolder.contentView.setText(ssb);
                } else {
                    // Only coloured, not clickable.
                    String placeholder1 = "回复 ";
                    SpannableString placeholder = new SpannableString(placeholder1);
                    placeholder.setSpan(new ForegroundColorSpan(Color.parseColor("#2A2A2A")),0, placeholder1.length() ,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ssb.append(placeholder);
                    // With no replied-to name the replied-to id is shown instead, e.g. "7: ".
                    String repliedName1 = (repliedName != null ? repliedName : comments.get(position).getRepliedId()) + ": ";
                    SpannableString userNametxt = new SpannableString(repliedName1);
                    userNametxt.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#59C4F9"));
                            ds.setUnderlineText(false);
                        }
                        @Override
                        public void onClick(@NonNull View widget) {

                            NoteDetailsBean.CommentsBean.SubCommentsInfo commentsInfo = comments.get(position);
                            // Same navigation as the replier's name, but with the replied-to
                            // user's id and name.
                            String id = commentsInfo.getRepliedId();

                            User user = SPUtils.getObject(activity, "user", User.class);
                            if (user != null){
                                if(id.equals(user.getAliasId())){
                                        Intent intent = new Intent(activity,PersonalHomePageActivity.class);
                                        activity.startActivity(intent);
                                    }else{
                                        Intent intent = new Intent(activity,OthersHomePageActivity.class);
                                        Bundle bundle = new Bundle();
                                    bundle.putString("updateUserId",id);
                                    bundle.putString("avter","");
                                    bundle.putString("updateUserName",commentsInfo.getRepliedName());
                                        intent.putExtras(bundle);
                                        activity.startActivity(intent);
                                    }
                            }else{
                                Intent intent = new Intent(activity,OthersHomePageActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("updateUserId",id);
                                bundle.putString("avter","");
                                bundle.putString("updateUserName",commentsInfo.getRepliedName());
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            }
                        }
                    },0 ,repliedName1.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ssb.append(userNametxt);
                    // A reply with null content ends after the replied-to name.
                    if (content != null){
                        SpannableString contentSpan = new SpannableString(content);
                        contentSpan.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor("#2A2A2A"));
                                ds.setUnderlineText(false);
                            }
                            @Override
                            public void onClick(@NonNull View widget) {
                                if (showEditText != null) {
                                    NoteDetailsBean.CommentsBean.SubCommentsInfo commentsBean = comments.get(position);
                                    showEditText.showEditTextView(replyName, comments.get(position).getId(), position, commentsBean);
                                }
                            }
                        },0,content.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssb.append(contentSpan);
                    }
                    commentViewHolder.contentView.setText(ssb);
                }
                // A tap on the row container opens the same reply editor as a tap on the content.
                commentViewHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (showEditText != null) {
                            NoteDetailsBean.CommentsBean.SubCommentsInfo commentsBean = comments.get(position);
                            showEditText.showEditTextView(replyName, comments.get(position).getId(), position, commentsBean);
                        }
                    }
                });
            }else if(replyName != null && replyName.equals(lastText)) {
                CommentViewHolder commentViewHolder = (CommentViewHolder)Holder;
                commentViewHolder.contentView.setText(lastText);
                commentViewHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (showEditText != null) {
                            showEditText.showAllComment(replyName, comments.get(position- 1).getId());
                        }
                    }
                });
            }


        }
    }

    /**
     * Implemented by the host: showEditTextView opens a reply box for one reply, and
     * showAllComment asks for the full reply list given a name and a reply id.
     */
    public interface showEditText {
        void showEditTextView(String name, String id, int position, NoteDetailsBean.CommentsBean.SubCommentsInfo commentsBean);
        void showAllComment(String name, String id);
    }

    /**
     * Public and may be null; every use checks it first, so rows stay inert until setShowEditText
     * is called.
     */
    public showEditText showEditText;

    public void setShowEditText(showEditText showEditText) {
        this.showEditText = showEditText;
    }

    @Override
    public int getItemCount() {
        // Zero until a list is set, so the view can attach before data arrives.
        return comments == null ? 0 : comments.size();
    }

    /**
     * Each row has one text view for the whole styled line and a container that takes row taps.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder {

            private RelativeLayout container;
            private TextView contentView;


            public CommentViewHolder(View itemView) {
                super(itemView);
                contentView = (TextView) itemView.findViewById(R.id.tv_name);
                container = (RelativeLayout) itemView.findViewById(R.id.rl_layout);
            }
    }

}
