/*
 * Binds comment rows for one note in a RecyclerView and turns row taps into server calls and
 * screen changes. The caller supplies the comments with addData and the note and author ids with
 * addNoteiID. Each bind fills avatar, name, tag, time, like count and a reply-formatted text, then
 * wires clicks for liking, a delete-or-report menu, opening the commenter's home page and
 * replying. Like, unlike and delete go through NetClient, and the bean or list is updated and rows
 * rebound only when the server answers with its success message. Report choices made in a popup
 * are gathered in the reason fields until the report request finishes.
 */
package com.velvenia.neets.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvenia.neets.R;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.NetClient;
import com.velvenia.neets.model.communitybean.CommentAllBean;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.personal.OthersHomePageActivity;
import com.velvenia.neets.module.personal.PersonalHomePageActivity;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.widget.ActionSheetDialog;
import com.velvenia.neets.widget.BottonChoicePopwindw;
import com.velvenia.neets.widget.CustomView.CircleImageView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentAllAdapter extends RecyclerView.Adapter<CommentAllAdapter.CommentViewHolder> {

    /**
     * Holds the caller's list, not a copy: addData assigns it and deleteComment removes from it,
     * so a deletion also changes the caller's list. It is null until addData runs, which
     * getItemCount treats as empty.
     */
    private List<CommentAllBean.SumCommentsBean> comments;
    private AdapterClickListener adapterClickListener;
    private Activity activity;
    /**
     * reason and reasonFlag carry the report choices from the popup callback to reportComment.
     * Every response path resets them to "" and 0, because every choice except the first appends
     * to them and leftovers would leak into the next report.
     */
    private String reason = "";
    private int reasonFlag = 0;
    /**
     * noteId and authorId come from addNoteiID. noteId is part of every like, unlike and delete
     * URL, so it must be set before those clicks can reach the right note.
     */
    private String noteId;
    private String authorId;
    public ReplyListener replyListener;
    private BottonChoicePopwindw choicePopwindow;

    public CommentAllAdapter(Activity activity) {
        this.activity = activity;
    }

    public void addNoteiID(String noteId, String authorId) {
        this.noteId = noteId;
        this.authorId = authorId;
    }

    public void addData(List<CommentAllBean.SumCommentsBean> commentsBeans) {
        // The list is kept by reference, and every row rebinds.
        this.comments = commentsBeans;
        notifyDataSetChanged();
    }

    static class CommentViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView commentsList;
        private RecyclerView subCommentsList;

        private TextView allText;
        private TextView nameText;
        private TextView timeText;
        private TextView contentText;
        private TextView likeCountText;
        private ImageView tagImage;
        private CircleImageView avatarImage;
        private LinearLayout rootLayout;
        private RelativeLayout likeButtonLayout;
        private RelativeLayout likeLayout;
        private RelativeLayout shareLayout;


        private ImageView likeIcon;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.userImageView);
            nameText = itemView.findViewById(R.id.tv_name);
            tagImage = itemView.findViewById(R.id.userTag);
            shareLayout = itemView.findViewById(R.id.img_fx);
            likeCountText = itemView.findViewById(R.id.tv_like);
            likeLayout = itemView.findViewById(R.id.img_like);
            contentText = itemView.findViewById(R.id.tv_content);
            timeText = itemView.findViewById(R.id.tv_time);
            allText = itemView.findViewById(R.id.tv_all);
            commentsList = itemView.findViewById(R.id.mRecyclerView);
            subCommentsList = itemView.findViewById(R.id.subComments_list);
            likeIcon = itemView.findViewById(R.id.img_like_like);
            likeButtonLayout = itemView.findViewById(R.id.re_like);
            rootLayout = itemView.findViewById(R.id.relative_layout);


        }
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.comments_item, parent, false);
        CommentViewHolder holder = new CommentViewHolder(view);
        // Replaces the params set by inflation so each row fills the width and wraps its height.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, final int position) {
        // This adapter never shows the expand text or the nested comment lists. Hiding them on
        // every bind also resets recycled rows.
        holder.allText.setVisibility(View.GONE);
        final CommentAllBean.SumCommentsBean commentsBean = comments.get(position);
        String avter = commentsBean.getAvter();
        String replyName = commentsBean.getReplyName();
        String commentTime = commentsBean.getCommentTime();
        final int likeCount = commentsBean.getLikeCount();
        GlideCacheUtil.getInstance().loadAvter(activity,avter,holder.avatarImage);
        holder.commentsList.setVisibility(View.GONE);
        holder.subCommentsList.setVisibility(View.GONE);
        holder.nameText.setText(replyName);
        String replierTag = commentsBean.getReplierTag();
        // Visibility and icon are decided separately: "0" or empty hides the tag, "1" picks the
        // VIP icon, and any other value shows the official icon.
        if (TextUtils.equals(replierTag, "0") || TextUtils.isEmpty(replierTag)) {
            holder.tagImage.setVisibility(View.GONE);
        } else {
            holder.tagImage.setVisibility(View.VISIBLE);
        }
        if (TextUtils.equals(replierTag, "1")) {
            holder.tagImage.setImageResource(R.mipmap.mark_vip);
        } else {
            holder.tagImage.setImageResource(R.mipmap.mark_vip_official);
        }
        holder.timeText.setText(commentTime);
        holder.likeCountText.setText(likeCount + "");

        // When the replied-to name equals authorId, the content is shown without any reply prefix.
        if (authorId != null && commentsBean.getRepliedName() != null && authorId.equals(commentsBean.getRepliedName())) {

            holder.contentText.setText(commentsBean.getContent());
        } else {
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            if (commentsBean.getRepliedName() != null && !TextUtils.isEmpty(commentsBean.getRepliedName())) {
                // Example: repliedName "Ann" and content "hi" give "回复 Ann:hi". The prefix "回复 "
                // is 3 characters, so the span below covers indices 3 to 6, exactly "Ann".
                String str = "回复 " + commentsBean.getRepliedName() + ":" + commentsBean.getContent();
                SpannableString spannableString = new SpannableString(str);
                // The span only recolours the name and drops the underline; its onClick does
                // nothing.
                ClickableSpan clicka = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                    }

                    @Override
                    public void updateDrawState(TextPaint textPaint) {
                        super.updateDrawState(textPaint);
                        textPaint.setColor(Color.parseColor("#59C4F9"));
                        textPaint.setUnderlineText(false);
                    }
                };

                spannableString.setSpan(clicka, 3, commentsBean.getRepliedName().length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannable.append(spannableString);
                holder.contentText.setText(spannable);
            } else {
                holder.contentText.setText(commentsBean.getContent());

            }
        }

        // liked is captured at bind time and the click handlers branch on it. After a successful
        // server call, the bean changes and the row is rebound, which refreshes the captured
        // value.
        final int liked = commentsBean.getLiked();
        if (liked == 0) {
            holder.likeIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_like_new));
        } else {
            holder.likeIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_liked_new));
        }
        // The icon is swapped and animated at once, before the server answers, while the bean's
        // count and flag change only on a success reply. Until that rebind, another click still
        // branches on the old liked value.
        holder.likeButtonLayout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liked == 0) {
                    likeComment(commentsBean, position);
                    holder.likeIcon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale));
                    holder.likeIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_liked_new));
                } else {
                    cancelLike(commentsBean, position);
                    holder.likeIcon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale));

                    holder.likeIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_like_new));
                }
            }
        });
        // The like-count area repeats exactly the same toggle as the like button.
        holder.likeLayout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liked == 0) {
                    likeComment(commentsBean, position);
                    holder.likeIcon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale));

                    holder.likeIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_liked_new));
                } else {
                    cancelLike(commentsBean, position);
                    holder.likeIcon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale));

                    holder.likeIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.icon_like_new));
                }
            }
        });

        holder.shareLayout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a logged-in user gets a menu; otherwise the click does nothing. Comparing
                // the comment's replyId with the user's alias id decides between deleting one's
                // own comment and reporting someone else's.
                User user = SPUtils.getObject(activity, "user", User.class);
                String replyId = commentsBean.getReplyId();
                if (user != null && user.isLogin()) {

                    if (replyId.equals(user.getAliasId())) {
                        new ActionSheetDialog(activity).builder()
                                .setTitle(null)
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                deleteComment(noteId, commentsBean);
                                            }
                                        }).show();
                    } else {
                        new ActionSheetDialog(activity).builder()
                                .setTitle(null)
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Red,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                // The report targets the comment's numeric id, which
                                                // the popup callback passes on to reportComment.
                                                int id = commentsBean.getId();
                                                showBottonChoicePopwindw(id);
                                            }
                                        }).show();
                    }
                }

            }
        });
        holder.rootLayout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击跳转到用户的主页
                CommentAllBean.SumCommentsBean bean = comments.get(position);
                String replyId = bean.getReplyId();
                User user = SPUtils.getObject(activity, "user", User.class);
                if (bean != null) {
                    if (user != null) {
                        if (replyId.equals(user.getAliasId())) {
                            Intent intent1 = new Intent(activity, PersonalHomePageActivity.class);
                            activity.startActivity(intent1);
                        } else {
                            Intent intent = new Intent(activity, OthersHomePageActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("updateUserId", replyId);
                            bundle.putString("avter", bean.getAvter());
                            bundle.putString("updateUserName", bean.getReplyName());
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(activity, OthersHomePageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("updateUserId", replyId);
                        bundle.putString("avter", bean.getAvter());
                        bundle.putString("updateUserName", bean.getReplyName());
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }

            }
        });
        holder.itemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回复评论
                CommentAllBean.SumCommentsBean commentsBean1 = comments.get(position);
                if (replyListener != null) {
                    replyListener.ReplyClickListener(commentsBean1);
                }
            }
        });
    }

    public interface ReplyListener {
        public void ReplyClickListener(CommentAllBean.SumCommentsBean bean);
    }

    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }


    /**
     * Shows a fresh report popup at the bottom centre of the activity's frame_layout view. Its
     * choice callback builds reason and reasonFlag, then calls reportComment with the comment id
     * whatever was chosen.
     */
    public void showBottonChoicePopwindw(final int commentId) {


        // The field keeps the latest popup so a successful report response can dismiss it.
        choicePopwindow = new BottonChoicePopwindw(activity);
        choicePopwindow.showAtLocation((View) activity.findViewById(R.id.frame_layout),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        choicePopwindow.setBottonChoiceClickListener(new BottonChoicePopwindw.BottonChoiceClickListener() {
            @Override
            public void BottonChoiceClick(boolean unsuitable, boolean abuse, boolean obscene, boolean unlawful, boolean advertising, boolean other) {

                // Builds a bit mask: unsuitable=1, unlawful=2, abuse=4, advertising=8, obscene=16, other=32. E.g. unsuitable and
                // advertising give 9 and "引起不适,广告传销". Only "unsuitable" overwrites the fields; the rest append,
                // so with only unlawful chosen the text is ",政治反动" and the flag 2.
                if (unsuitable) {
                    reason = "引起不适";
                    reasonFlag = 1;
                }
                if (unlawful) {
                    reason = reason + ",政治反动";
                    reasonFlag = reasonFlag + 2;
                }
                if (abuse) {
                    reason = reason + ",语言恶意攻击";
                    reasonFlag = reasonFlag + 4;
                }
                if (advertising) {
                    reason = reason + ",广告传销";
                    reasonFlag = reasonFlag + 8;
                }
                if (obscene) {
                    reason = reason + ",淫秽色情";
                    reasonFlag = reasonFlag + 16;
                }
                if (other) {
                    reason = reason + ",其他";
                    reasonFlag = reasonFlag + 32;
                }
                reportComment(commentId);
            }
        });
    }

    /**
     * 举报评论
     */
    private void reportComment(int commentId) {
        // Sends a form POST with the comment id as resourceId, feedbackType 1, and the gathered
        // reasonFlag and reason.
        String url = ResourceConstants.FEEDBACK;

        HashMap<Object, Object> params = new HashMap<>();
        params.put("resourceId", commentId);
        params.put("feedbackType", 1);
        params.put("reasonFlag", reasonFlag);
        params.put("reason", reason);
        NetClient.getNetClient().CallFormBodyPost(url, params, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                Log.i("TAG", "onFailure: " + code);
                // A failed request resets the fields too, so a retry builds its reason from
                // scratch.
                reasonFlag = 0;
                reason = "";
            }

            @Override
            public void onResponse(String response) {
                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(response);
                Log.i("TAG", "onResponse: " + response);
                // Success is judged by the message text "操作成功". The toast, the dismissal and the
                // reset are posted to the UI thread.
                if (jsonObject.getString("message").equals("操作成功")) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "举报成功", Toast.LENGTH_LONG).show();
                            if (choicePopwindow != null) {
                                choicePopwindow.dismiss();
                                reasonFlag = 0;
                                reason = "";
                            }
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "当前网络不稳定", Toast.LENGTH_LONG).show();
                            reasonFlag = 0;
                            reason = "";
                        }
                    });
                }
            }
        });
    }

    public void setAdapterClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    /**
     * 删除评论
     */
    private void deleteComment(String noteId, final CommentAllBean.SumCommentsBean bean) {
        // The URL is the delete endpoint followed by noteId and the comment id; for example, note
        // "12" and comment 34 give DELETENOTECOMMENT + "12/34".
        String url = ResourceConstants.DELETENOTECOMMENT + noteId + "/" + bean.getId();
        Log.i("TAG", "deletNote: ====" + url);
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.DELETE, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onResponse(final String response) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("TAG", "run: 删除==" + response);
                        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(response);
                        if (jsonObject.getString("message").equals("操作成功")) {
                            // Removes the bean from the shared list and rebinds all rows, not just
                            // one, because later rows move up and their handlers captured their
                            // old positions.
                            comments.remove(bean);
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });

    }

    /**
     * 取消点赞
     */
    public void cancelLike(final CommentAllBean.SumCommentsBean bean, final int position) {
        // Sends a DELETE to the like endpoint for noteId/commentId; likeComment sends a POST to
        // the same URL.
        String url = ResourceConstants.COMMENTSLIKE + noteId + "/" + bean.getId();
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.DELETE, new NetClient.MyCallBack() {

            @Override
            public void onFailure(int code) {
                Log.i("TAG", "onFailure: " + code);
            }

            @Override
            public void onResponse(String response) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // On success the count drops by one (5 becomes 4), liked is cleared
                            // and only this row rebinds, which refreshes the values its click
                            // handlers captured.
                            if (jsonObject.getString("message").equals("操作成功")) {
                                int likeCount = bean.getLikeCount();
                                bean.setLikeCount(likeCount - 1);
                                bean.setLiked(0);
                                notifyItemChanged(position);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * 点赞
     *
     * @param bean
     */
    private void likeComment(final CommentAllBean.SumCommentsBean bean, final int position) {
        int id = bean.getId();
        // Same URL as cancelLike, but sent as a POST.
        String url = ResourceConstants.COMMENTSLIKE + noteId + "/" + id;
        Log.i("TAG", "onlike: ===" + url);
        NetClient.getNetClient().CallFormBody(url, null, NetClient.Mode.POST, new NetClient.MyCallBack() {

            @Override
            public void onFailure(int code) {
                Log.i("TAG", "onFailure: ===" + code);
            }

            @Override
            public void onResponse(final String response) {
                Log.i("TAG", "onResponse: ===" + response);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(response);
                        String message = jsonObject.getString("message");
                        // Putting the constant first tolerates a missing message. On success the
                        // count rises by one (5 becomes 6), liked becomes 1 and only this row
                        // rebinds.
                        if ("操作成功".equals(message)) {
                            int likeCount = bean.getLikeCount();
                            bean.setLikeCount(likeCount + 1);
                            bean.setLiked(1);
                            notifyItemChanged(position);
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until addData supplies a list.
        return comments == null ? 0 : comments.size();
    }



}
