/*
 * Renders a note's top-level comments in a RecyclerView, or a single empty-state row when the list
 * is empty, and connects each row's taps to profile screens, the full-comment screen, sub-comment
 * replies, liking, deleting and reporting. addData supplies the list, getItemViewType and
 * getItemCount choose between the comment layout and the empty layout, and onBindViewHolder fills
 * a row and nests a SubCommentsAdapter and a CommentsImgAdapter inside it. Like, unlike, delete
 * and report requests go through NetClient, and their response handlers post view updates to the
 * UI thread with runOnUiThread. On success they change the shared CommentsBean objects and call a
 * notify method so the affected rows rebind. Clicks that need an account reload the stored user,
 * and when none is stored or it is logged out they open the login screen for a result with request
 * code 1001.
 */
package com.velvenia.neets.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.velvenia.neets.R;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.NetClient;
import com.velvenia.neets.model.communitybean.NoteDetailsBean.CommentsBean;
import com.velvenia.neets.model.communitybean.NoteDetailsBean.CommentsBean.ImageListBeanX;
import com.velvenia.neets.model.communitybean.NoteDetailsBean.CommentsBean.SubCommentsInfo;
import com.velvenia.neets.module.community.CommentAllActivity;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.login.ui.NewLoginActivity;
import com.velvenia.neets.module.personal.OthersHomePageActivity;
import com.velvenia.neets.module.personal.PersonalHomePageActivity;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.widget.ActionSheetDialog;
import com.velvenia.neets.widget.BottonChoicePopwindw;
import com.velvenia.neets.widget.CopyText.SelectableTextHelper;
import com.velvenia.neets.widget.CustomView.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * Both view holder types share the base ViewHolder type, so each bind checks the holder's class
 * with instanceof before casting.
 */
public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Starts as an empty list so getItemCount and getItemViewType work before addData is called.
     * After addData it is the caller's own list object, so deleteComment's removals act on that
     * same list.
     */
    private List<CommentsBean> comments = new ArrayList<>();
    private CommentsImgAdapter imgAdapter;
    /**
     * Replaced each time a row with sub-comments is bound. referdata, getSubCommentsAdapter and
     * getSubComments therefore act on the nested adapter of the most recently bound such row, not
     * on a row picked by position. It stays null until such a row binds.
     */
    private SubCommentsAdapter subCommentsAdapter;
    private HideListener hideListener;
    /**
     * Set only by the three-argument constructor. When true, the empty-state row keeps its
     * all-comments text but hides its no-data text.
     */
    private boolean hideNoData;
    /**
     * Host callback that receives reply, text-tap and view-all requests from this adapter and from
     * each nested SubCommentsAdapter.
     */
    private showEditText showEditTextListener;

    /**
     * Replaced by Copy on every comment bind, so it always refers to the helper of the last bound
     * row. The content tap handler destroys whatever helper it currently holds.
     */
    private SelectableTextHelper selectableTextHelper;
    /**
     * Loaded in the constructor and reloaded by the more-button and like handlers. The avatar and
     * name handlers read whatever value the field last held; null is treated as not logged in.
     */
    private User user;
    private FragmentManager fragmentManager;
    private BottonChoicePopwindw choicePopup;


    /**
     * reason and reasonFlag collect the report reasons chosen in the popup callback. reportComment
     * then sends them, and they are reset after a response or a failure.
     */
    private String reason = "";
    private int reasonFlag = 0;

    public CommentsAdapter(Activity context, FragmentManager fragmentManager) {
        this.activity = context;
        this.fragmentManager = fragmentManager;
        // Reads the stored user under the key "user". The result is null when nothing is stored,
        // and the click handlers treat that as a visitor.
        user = SPUtils.getObject(activity, "user", User.class);
    }

    public CommentsAdapter(Activity context, FragmentManager fragmentManager, boolean hideNoData) {
        // Chains to the two-argument constructor so the stored user is loaded here as well.
        this(context, fragmentManager);
        this.hideNoData = hideNoData;
    }

    public void addData(List<CommentsBean> comments) {
        // Keeps the given list reference and rebinds every row. Passing an empty list switches the
        // adapter to its single empty-state row.
        this.comments = comments;
        notifyDataSetChanged();
    }

    public void referdata(int position) {
        // Refreshes one row of the last-bound sub-comment adapter. It needs a row with
        // sub-comments to have been bound first, because the field is null until then.
        subCommentsAdapter.notifyItemChanged(position);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 inflates a comment row and type 1 the empty-state row, matching
        // getItemViewType. Any other type falls through and returns null.
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.comments_item, parent, false);
                return new CommentViewHolder(view);
            case 1:
                view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.comments_item_nodata, parent, false);
                return new NoDataViewHolder(view);
            default:
                break;
        }
        return null;
    }

    public void setHideListener(HideListener hideListener) {
        this.hideListener = hideListener;
    }

    public void setShowEditText(showEditText showEditTextListener) {
        this.showEditTextListener = showEditTextListener;
    }

    /**
     * Implemented by the host screen. The adapter forwards three things to it: reply requests
     * coming from sub-comments, taps on a comment's text, and requests to view all replies.
     */
    public interface showEditText {
        void showEditTextView(String replyName, String commentId, int position, SubCommentsInfo subCommentsInfo);

        void showTextContet(String replyName, String postId, String commentId);

        void showAllComment(String commentContent, String commentId);
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // With a non-empty list, every holder is a CommentViewHolder. With an empty list, control
        // falls to the else-if branch at the end, where the one row counted by getItemCount is the
        // NoDataViewHolder.
        if (comments != null && comments.size() > 0) {

            // 评论
            if (holder instanceof CommentViewHolder) {
                // Only the first comment shows the expand text. Visibility is set in both branches
                // because a recycled holder keeps whatever state it had for its previous row.
                if (position == 0) {
                    ((CommentViewHolder) holder).expandText.setVisibility(View.VISIBLE);
                } else {
                    ((CommentViewHolder) holder).expandText.setVisibility(View.GONE);
                }
                CommentViewHolder commentViewHolder = (CommentViewHolder) holder;


                // Builds a fresh text-selection helper for this row's content view on every bind,
                // replacing the adapter-wide helper.
                Copy(commentViewHolder.contentText, position);

                //数据
                final CommentsBean comment = comments.get(position);
                // Captured at bind time for the avatar and name handlers below. When a user is
                // stored, replyId must be non-null because equals is called on it.
                final String replyId = comment.getReplyId();
                final String avatar = comment.getAvter();
                final String replyName = comment.getReplyName();
                // Tapping the row's content area opens CommentAllActivity. The comment id and note
                // id are ints and are turned into strings by concatenating an empty string.
                commentViewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, CommentAllActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("commentId", comment.getId() + "");
                        bundle.putString("noteId", comment.getNoteId() + "");
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                });
                //评论者头像
                commentViewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When a stored user's alias id equals the commenter's id, the tap opens
                        // the user's own profile page. With no stored user, or any other id, it
                        // opens the other-user page, passing the commenter's id, avatar and name
                        // as extras.
                        if (comment != null) {
                            if (user == null) {
                                Intent intent = new Intent(activity, OthersHomePageActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("updateUserId", replyId);
                                bundle.putString("avter", avatar);
                                bundle.putString("updateUserName", replyName);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            } else {
                                if (replyId.equals(user.getAliasId())) {
                                    activity.startActivity(new Intent(activity, PersonalHomePageActivity.class));
                                } else {
                                    Intent intent = new Intent(activity, OthersHomePageActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("updateUserId", replyId);
                                    bundle.putString("avter", avatar);
                                    bundle.putString("updateUserName", replyName);
                                    intent.putExtras(bundle);
                                    activity.startActivity(intent);
                                }
                            }
                        }
                    }
                });

                //评论者名

                commentViewHolder.nameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the same routing as the avatar tap, so the name and the picture
                        // lead to the same profile screen.
                        if (comment != null) {
                            if (user == null) {
                                Intent intent = new Intent(activity, OthersHomePageActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("updateUserId", replyId);
                                bundle.putString("avter", avatar);
                                bundle.putString("updateUserName", replyName);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            } else {
                                if (replyId.equals(user.getAliasId())) {
                                    activity.startActivity(new Intent(activity, PersonalHomePageActivity.class));
                                } else {
                                    Intent intent = new Intent(activity, OthersHomePageActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("updateUserId", replyId);
                                    bundle.putString("avter", avatar);
                                    bundle.putString("updateUserName", replyName);
                                    intent.putExtras(bundle);
                                    activity.startActivity(intent);
                                }
                            }
                        }
                    }
                });

                //评论者头像
                String avter = comment.getAvter();
                //评论者名
                final String replyName1 = comment.getReplyName();
                //时间
                String commentTime = comment.getCommentTime();
                // The like handlers branch on this bind-time copy. After a successful like or
                // unlike, the notifyItemChanged rebind is what captures the new state for the next
                // tap.
                final int liked = comment.getLiked();
                //喜欢数
                int likeCount = comment.getLikeCount();
                Log.i("MyTAG", "onBindViewHolder: " + likeCount + "=====" + position);

                //图片集合
                List<ImageListBeanX> imageList = comment.getImageList();
                //二级评论集合
                List<SubCommentsInfo> subComments = comment.getSubComments();
                //二级评论总数
                int subComentTotal = comment.getSubComentTotal();

                // A null or empty avatar URL loads the placeholder drawable through Glide instead.
                // That way a recycled view does not keep the previous commenter's picture.
                if (!TextUtils.isEmpty(avter)) {
                    Glide.with(activity).load(avter).into(commentViewHolder.avatarView);
                } else {
                    Drawable drawable = activity.getResources().getDrawable(R.mipmap.placeholder_head);
                    Glide.with(activity).load(drawable).into(commentViewHolder.avatarView);

                }
                commentViewHolder.nameText.setText(replyName1);
                commentViewHolder.timeText.setText(commentTime);

                // Null, empty or "0" hides the tag. "1" shows the VIP mark and any other non-empty
                // value shows the official mark. For example, "2" gives the visible official mark.
                String replierTag = comment.getReplierTag();
                commentViewHolder.userTagView.setVisibility(
                        !TextUtils.equals(replierTag, "0") && !TextUtils.isEmpty(replierTag)
                                ? View.VISIBLE : View.GONE);
                commentViewHolder.userTagView.setImageResource(
                        TextUtils.equals(replierTag, "1") ? R.mipmap.mark_vip : R.mipmap.mark_vip_official);

                commentViewHolder.likeCountText.setText(likeCount + "");


                // getDataValid must be non-null because equals is called on it. A comment marked
                // "0" by deleteComment keeps its row and shows the deleted notice in grey at 16sp.
                // Other rows reset the colour and size, because a recycled view would otherwise
                // keep the grey style.
                if (comment.getDataValid().equals("0")) {
                    commentViewHolder.contentText.setVisibility(View.VISIBLE);
                    commentViewHolder.contentText.setText("该条评论已经删除");
                    commentViewHolder.contentText.setTextColor(Color.parseColor("#999999"));
                    commentViewHolder.contentText.setTextSize(16);
                } else {
                    // A comment with no text, such as one with images only, hides the content view
                    // entirely.
                    if (TextUtils.isEmpty(comment.getContent())) {
                        commentViewHolder.contentText.setVisibility(View.GONE);
                    } else {
                        commentViewHolder.contentText.setVisibility(View.VISIBLE);
                        //替换评论内容
                        commentViewHolder.contentText.setText(comment.getContent());
                        commentViewHolder.contentText.setTextColor(Color.parseColor("#111111"));
                        commentViewHolder.contentText.setTextSize(14);

                    }
                }


                //二级评论
                if (subComments != null && subComments.size() > 0) {
                    commentViewHolder.subCommentsList.setVisibility(View.VISIBLE);
                    LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                    commentViewHolder.subCommentsList.setLayoutManager(manager);
                    subCommentsAdapter = new SubCommentsAdapter(activity);
                    commentViewHolder.subCommentsList.setAdapter(subCommentsAdapter);

                    if (imageList == null || imageList.size() == 0) {
                        commentViewHolder.imageListView.setVisibility(View.GONE);
                    } else {
                        commentViewHolder.imageListView.setVisibility(View.VISIBLE);
                    }
                    // With more than two replies in total, a SubCommentsInfo whose reply name is
                    // the view-all text is appended to the bean's own reply list. For example,
                    // subComentTotal 5 builds the text for 5 and appends it once. On a later
                    // rebind the last element already has that name, so the check skips the append
                    // and the list does not grow.
                    if (subComentTotal > 2) {
                        String lastText = "查看全部" + subComentTotal + "条评论";
                        if (subComments != null && TextUtils.equals(subComments.get(subComments.size() - 1)
                                .getReplyName(), lastText)) {

                        } else {
                            SubCommentsInfo subCommentsInfo = new SubCommentsInfo();
                            subCommentsInfo.setReplyName(lastText);
                            subComments.add(subCommentsInfo);
                        }
                        // The last argument tells the sub adapter which text marks the view-all
                        // entry. Rows with two or fewer replies pass an empty string instead.
                        subCommentsAdapter.addData(subComments, replyName1, subComentTotal, lastText);
                    } else {
                        subCommentsAdapter.addData(subComments, replyName1, subComentTotal, "");
                    }


                    // Sub-comment callbacks are forwarded using this row's data. showAllComment
                    // swaps in the parent comment's id. showEditTextView passes the outer position
                    // instead of subPosition, so the host receives the parent row's index.
                    subCommentsAdapter.setShowEditText(new SubCommentsAdapter.showEditText() {
                        @Override
                        public void showAllComment(String name, String id) {
                            if (showEditTextListener != null) {
                                showEditTextListener.showAllComment(name, comment.getId() + "");
                            }
                        }


                        @Override
                        public void showEditTextView(String replyName, String
                                replyId, int subPosition, SubCommentsInfo subCommentsInfo) {
                            if (showEditTextListener != null) {
                                showEditTextListener.showEditTextView(replyName, replyId, position, subCommentsInfo);
                            }
                        }
                    });

                } else {
                    LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                    // A row without sub-comments gets an empty adapter so a recycled holder stops
                    // showing a previous row's replies. This adapter is local and is not stored in
                    // the field.
                    commentViewHolder.subCommentsList.setVisibility(View.GONE);
                    SubCommentsAdapter subCommentsAdapter = new SubCommentsAdapter(activity);
                    commentViewHolder.subCommentsList.setAdapter(subCommentsAdapter);
                }


                //监听内容的点击事件
                commentViewHolder.contentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectableTextHelper != null) {
                            selectableTextHelper.destroy();
                        }
                        ((CommentViewHolder) holder).contentText.setTextIsSelectable(false);
                        if (showEditTextListener != null) {
                            showEditTextListener.showTextContet(replyName1, comment.getNoteId() + "", comment.getId() + "");
                        }
                    }
                });

                // Hides the image list when there are no images, so a recycled row does not show
                // old pictures.
                if (imageList == null || imageList.size() == 0) {
                    commentViewHolder.imageListView.setVisibility(View.GONE);
                } else {
                    commentViewHolder.imageListView.setVisibility(View.VISIBLE);
                }
                // 评论的图片集合
                if (imageList != null) {

                    // 第一个参数是上下文，参数2，表示默认的垂直线性布局，参数3表示不翻转
                    LinearLayoutManager manager1 = new LinearLayoutManager(activity,
                            LinearLayoutManager.VERTICAL, false);
                    commentViewHolder.imageListView.setLayoutManager(manager1);
                    imgAdapter = new CommentsImgAdapter(activity, imageList);
                    commentViewHolder.imageListView.setAdapter(imgAdapter);
                    imgAdapter.setHideListener(new CommentsImgAdapter.HideListener() {
                        @Override
                        public void isHide() {
                            if (hideListener != null) {
                                hideListener.isHide();
                            }
                        }
                    });
                }


                // Reloads the stored user first, so a login finished after binding counts. The
                // comment's author gets a delete sheet, and any other logged-in user gets a report
                // sheet that opens the reason popup. replyId must be non-null here.
                commentViewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        user = SPUtils.getObject(activity, "user", User.class);

                        String replyId = comment.getReplyId();

                        if (user != null) {
                            if (user.isLogin()) {
                                if (replyId.equals(user.getAliasId())) {
                                    new ActionSheetDialog(activity).builder()
                                            .setTitle(null)
                                            .setCancelable(true)
                                            .setCanceledOnTouchOutside(true)
                                            .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red,
                                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                                        @Override
                                                        public void onClick(int which) {
                                                            int noteId = comment.getNoteId();
                                                            deleteComment(noteId, comment);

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
                                                            int id = comment.getId();
                                                            showBottonChoicePopwindw(id);
                                                        }
                                                    }).show();
                                }
                            } else {
                                activity.startActivityForResult(new Intent(activity, NewLoginActivity.class), 1001);
                            }
                        } else {
                            activity.startActivityForResult(new Intent(activity, NewLoginActivity.class), 1001);
                        }
                    }
                });
                //liked 为0表示未点赞，显示未点赞图标；否则显示已点赞图标
                if (liked == 0) {
                    commentViewHolder.likeIcon.setImageDrawable(activity.getResources().
                            getDrawable(R.mipmap.icon_like_new));
                } else {
                    commentViewHolder.likeIcon.setImageDrawable(activity.getResources().
                            getDrawable(R.mipmap.icon_liked_new));
                }
                // The icon is swapped and the scale animation plays right away, before the server
                // replies. The count text and the bean's liked flag change only when likeComment
                // or cancelLike succeeds, and the rebind that follows redraws the whole row.
                commentViewHolder.likeButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        user = SPUtils.getObject(activity, "user", User.class);
                        if (user != null) {
                            if (user.isLogin()) {

                                if (user.getAliasId() != null) {
                                    if (liked == 0) {
                                        ((CommentViewHolder) holder).likeIcon.startAnimation(
                                                AnimationUtils.loadAnimation(activity, R.anim.scale));
                                        ((CommentViewHolder) holder).likeIcon.setImageDrawable(
                                                activity.getResources().getDrawable(R.mipmap.icon_liked_new));
                                        likeComment(comment, position);

                                    } else {
                                        ((CommentViewHolder) holder).likeIcon.startAnimation(
                                                AnimationUtils.loadAnimation(activity, R.anim.scale));
                                        ((CommentViewHolder) holder).likeIcon.setImageDrawable(
                                                activity.getResources().getDrawable(R.mipmap.icon_like_new));
                                        cancelLike(comment, position);

                                    }
                                } else {
                                    activity.startActivityForResult(new Intent(activity, NewLoginActivity.class), 1001);
                                }
                            } else {
                                activity.startActivityForResult(new Intent(activity, NewLoginActivity.class), 1001);
                            }
                        } else {
                            activity.startActivityForResult(new Intent(activity, NewLoginActivity.class), 1001);
                        }
                    }
                });
                // Toggles the like the same way as the button handler above. The one difference is
                // that a logged-in user without an alias id gets no action here, whereas the other
                // handler opens the login screen.
                commentViewHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        user = SPUtils.getObject(activity, "user", User.class);
                        if (user != null) {
                            if (user.isLogin()) {
                                if (user.getAliasId() != null) {
                                    if (liked == 0) {
                                        likeComment(comment, position);
                                        ((CommentViewHolder) holder).likeIcon.startAnimation(
                                                AnimationUtils.loadAnimation(activity, R.anim.scale));
                                        ((CommentViewHolder) holder).likeIcon.setImageDrawable(
                                                activity.getResources().getDrawable(R.mipmap.icon_liked_new));


                                    } else {
                                        cancelLike(comment, position);
                                        ((CommentViewHolder) holder).likeIcon.startAnimation(
                                                AnimationUtils.loadAnimation(activity, R.anim.scale));
                                        ((CommentViewHolder) holder).likeIcon.setImageDrawable(
                                                activity.getResources().getDrawable(R.mipmap.icon_like_new));


                                    }
                                }
                            } else {
                                activity.startActivityForResult(new Intent(activity, NewLoginActivity.class), 1001);
                            }
                        } else {
                            activity.startActivityForResult(new Intent(activity, NewLoginActivity.class), 1001);
                        }
                    }
                });

            }
        }
        // 空状态
        else if (holder instanceof NoDataViewHolder) {
            // The all-comments text is always shown. Only the no-data text depends on hideNoData.
            NoDataViewHolder noDataViewHolder = (NoDataViewHolder) holder;
            noDataViewHolder.allText.setVisibility(View.VISIBLE);
            if (hideNoData) {
                noDataViewHolder.noDataText.setVisibility(View.GONE);
            } else {
                noDataViewHolder.noDataText.setVisibility(View.VISIBLE);
            }
        }
    }

    private void deleteComment(int noteId, final CommentsBean comment) {
        // Builds the DELETE path as the constant followed by noteId, a slash and the comment id.
        // For example, note 12 and comment 34 give a path ending in 12/34. The failure callback
        // below posts an empty task, so a failed delete changes nothing.
        String url = ResourceConstants.DELETENOTECOMMENT + noteId + "/" + comment.getId();
        NetClient netClient = NetClient.getNetClient();
        netClient.CallFormBody(url, null, NetClient.Mode.DELETE, new NetClient.MyCallBack() {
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
                        try {
                            String message = JSON.parseObject(response).getString("message");
                            // Only the exact success message changes data. A parse error or any
                            // other message leaves the list as it was.
                            if (StringUtil.isNotEmpty(message) && message.equals("操作成功")) {
                                List<SubCommentsInfo> subComments = comment.getSubComments();
                                // A comment that still has replies is kept and marked "0", so the
                                // bind shows the deleted notice above its replies. One without
                                // replies is removed. Removing the last comment makes getItemCount
                                // report the single empty-state row.
                                if (subComments != null && subComments.size() > 0) {
                                    comment.setDataValid("0");
                                } else {
                                    comments.remove(comment);
                                }
                                notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private void likeComment(CommentsBean comment, final int position) {
        int noteId = comment.getNoteId();
        int id = comment.getId();
        // POSTs to the like endpoint with the same note-id-slash-comment-id path that cancelLike
        // sends a DELETE to. A failure is only logged, so the icon the handler already swapped
        // stays swapped until the next rebind.
        String url = ResourceConstants.COMMENTSLIKE + noteId + "/" + id;
        Log.i("TAG", "onlike: ===" + url);
        NetClient netclient = NetClient.getNetClient();
        netclient.CallFormBody(url, null, NetClient.Mode.POST, new NetClient.MyCallBack() {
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
                        // A response containing the text "extension" anywhere is treated as a
                        // server message. Its extension.message is shown as a toast, and the
                        // comment is left unchanged.
                        if (response.indexOf("extension") != -1) {
                            JSONObject jsonObject = JSONObject.parseObject(response);
                            JSONObject extension = jsonObject.getJSONObject("extension");
                            String message = extension.getString("message");
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                        } else {
                            JSONObject jsonObject = JSONObject.parseObject(response);
                            String message = jsonObject.getString("message");
                            // On success the count goes up by one, for example 3 to 4, and liked
                            // becomes 1. The rebind from notifyItemChanged then shows the new
                            // count and recaptures liked for the next tap.
                            if (message.equals("操作成功")) {
                                int likeCount = comment.getLikeCount() + 1;
                                comment.setLikeCount(likeCount);
                                comment.setLiked(1); //设置成喜欢状态--刷新图片
                                notifyItemChanged(position);
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, so the empty-state layout appears. Otherwise there
        // is one row per comment: 0 comments give 1 and 3 comments give 3.
        int count = comments.size() == 0 ? 1 : comments.size();
        return count;
    }

    /**
     * Holds the views of one comment row, looked up once per inflated layout. shareLayout is the
     * more button, and both likeLayout and likeButtonLayout toggle the like.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView avatarView;
        private TextView nameText;
        private ImageView userTagView;
        private TextView likeCountText;
        private TextView contentText;
        private TextView timeText;
        private TextView expandText;
        private RecyclerView imageListView;
        private RecyclerView subCommentsList;
        private TextView noDataText;
        private RelativeLayout shareLayout;
        private RelativeLayout likeLayout;
        private LinearLayout contentLayout;
        private ImageView likeIcon;
        private RelativeLayout likeButtonLayout;

        public CommentViewHolder(final View view) {
            super(view);
            avatarView = view.findViewById(R.id.userImageView);
            nameText = view.findViewById(R.id.tv_name);
            userTagView = view.findViewById(R.id.userTag);
            shareLayout = view.findViewById(R.id.img_fx);
            likeCountText = view.findViewById(R.id.tv_like);
            likeLayout = view.findViewById(R.id.img_like);
            contentText = view.findViewById(R.id.tv_content);
            timeText = view.findViewById(R.id.tv_time);
            expandText = view.findViewById(R.id.tv_all);
            imageListView = view.findViewById(R.id.mRecyclerView);
            subCommentsList = view.findViewById(R.id.subComments_list);
            noDataText = view.findViewById(R.id.tv_nodata);
            contentLayout = view.findViewById(R.id.relative_layout);

            likeIcon = (ImageView) view.findViewById(R.id.img_like_like);
            likeButtonLayout = view.findViewById(R.id.re_like);
        }
    }

    /**
     * Holds the two texts of the empty-state layout; onBindViewHolder sets their visibility.
     */
    static class NoDataViewHolder extends RecyclerView.ViewHolder {

        private TextView allText;
        private TextView noDataText;

        public NoDataViewHolder(View view) {
            super(view);
            this.allText = view.findViewById(R.id.tv_all);
            noDataText = view.findViewById(R.id.tv_nodata);
        }

    }

    /**
     * Relays CommentsImgAdapter's hide event to the host screen.
     */
    public interface HideListener {
        void isHide();
    }

    /**
     * 弹出举报窗口
     */
    public void showBottonChoicePopwindw(final int commentId) {
        // A new popup is created for each report and kept in choicePopup, so reportComment can
        // dismiss it after success. It is anchored to the activity's frame_layout view, so the
        // host layout must contain that id.
        choicePopup = new BottonChoicePopwindw(this.activity);
        choicePopup.showAtLocation((View) this.activity.findViewById(R.id.frame_layout),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
        choicePopup.setBottonChoiceClickListener(new BottonChoicePopwindw.BottonChoiceClickListener() {
            @Override
            public void BottonChoiceClick(boolean unsuitable, boolean abuse, boolean obscene,
                                          boolean unlawful, boolean advertising, boolean other) {
                // The checkbox arguments map to bit values as unsuitable=1, unlawful=2, abuse=4, advertising=8,
                // obscene=16, other=32. Checking unsuitable and abuse gives reasonFlag 5 and reason
                // "引起不适,语言恶意攻击". Only the unsuitable branch assigns rather than appends.
                if (unsuitable == true) {
                    reason = "引起不适";
                    reasonFlag = 1;
                }
                if (unlawful == true) {
                    reason = reason + ",政治反动";
                    reasonFlag = reasonFlag + 2;
                }
                if (abuse == true) {
                    reason = reason + ",语言恶意攻击";
                    reasonFlag = reasonFlag + 4;
                }
                if (advertising == true) {
                    reason = reason + ",广告传销";
                    reasonFlag = reasonFlag + 8;
                }
                if (obscene == true) {
                    reason = reason + ",淫秽色情";
                    reasonFlag = reasonFlag + 16;
                }
                if (other == true) {
                    reason = reason + ",其他";
                    reasonFlag = reasonFlag + 32;
                }
                // reportComment reads the accumulated reason and flag from the fields, which is
                // why it is called only after all six checks have run.
                reportComment(commentId);
            }
        });
    }

    /**
     * 提交举报反馈
     *
     * @param commentId 被举报评论的ID
     */
    private void reportComment(int commentId) {
        // POSTs a form with resourceId, feedbackType 1, reasonFlag and reason to the feedback
        // endpoint. For example, choosing unsuitable and advertising sends reasonFlag 9.
        String url = ResourceConstants.FEEDBACK;
        NetClient netclient = NetClient.getNetClient();
        HashMap<Object, Object> map = new HashMap<>();
        map.put("resourceId", commentId);
        map.put("feedbackType", 1);
        map.put("reasonFlag", reasonFlag);// 原因标识（1：引起不适 ，2：政治反动，4：语言恶意攻击，8：广告传销，16：淫秽色情，32：其他）
        map.put("reason", reason); // 原因

        Log.i("TAG", "resourceId: " + commentId);
        Log.i("TAG", "feedbackType: " + 1);
        Log.i("TAG", "reasonFlag: " + reasonFlag);
        Log.i("TAG", "reason: " + reason);

        netclient.CallFormBodyPost(url, map, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                Log.i("TAG", "onFailure: " + code);
                reasonFlag = 0;
                reason = "";
            }

            @Override
            public void onResponse(String response) {
                // The response is parsed on the callback's own thread. Only the toasts and the
                // popup dismissal are posted to the UI thread, and "message" must be present
                // because equals is called on it.
                JSONObject res = JSONObject.parseObject(response);
                Log.i("TAG", "onResponse: " + response);
                if (res.getString("message").equals("操作成功")) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "举报成功", Toast.LENGTH_LONG).show();
                            if (choicePopup != null) {
                                choicePopup.dismiss();
                                // reason and reasonFlag are adapter fields shared by every report.
                                // They are cleared here, in the non-success branch and in
                                // onFailure.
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
                        }
                    });
                    reasonFlag = 0;
                    reason = "";
                }
            }
        });
    }

    /**
     * 取消点赞
     */
    public void cancelLike(CommentsBean comment, final int position) {
        // Sends a DELETE to the same path likeComment POSTs to. A failure is only logged and the
        // local like state is not changed.
        String url = ResourceConstants.COMMENTSLIKE + comment.getNoteId() + "/" + comment.getId();
        Log.i("TAG", "cancelLike: ====取消点赞的url" + url);
        NetClient netclient = NetClient.getNetClient();
        netclient.CallFormBody(url, null, NetClient.Mode.DELETE, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                Log.i("TAG", "onFailure: " + code);
            }

            @Override
            public void onResponse(final String response) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Uses org.json here. Its getString throws JSONException when
                            // "message" is missing, and the catch below handles that, leaving the
                            // comment unchanged.
                            org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                            String message = jsonObject.getString("message");
                            if (message.equals("操作成功")) {
                                // On success the count drops by one, for example 4 to 3, and liked
                                // becomes 0 before the row rebinds.
                                int likeCount = comment.getLikeCount() - 1;
                                comment.setLikeCount(likeCount);
                                comment.setLiked(0);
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

    @Override
    public int getItemViewType(int position) {
        // Must agree with onCreateViewHolder and getItemCount: type 1 for the single empty-state
        // row, type 0 for every comment row.
        if ((comments == null || comments.size() == 0)) {
            return 1;
        } else {
            return 0;
        }
    }

    /*
     * 二级评论适配器
     * */

    public SubCommentsAdapter getSubCommentsAdapter() {
        // Returns the adapter of the last bound row that had sub-comments, or null if no such row
        // has been bound.
        if (subCommentsAdapter != null) {
            return subCommentsAdapter;
        }
        return null;
    }

    /*
     * 当前二级评论列表
     *
     * */
    public List<SubCommentsInfo> getSubComments() {
        // Delegates to the last bound sub-comment adapter's list, or returns null when there is
        // none.
        if (subCommentsAdapter != null) {
            return subCommentsAdapter.getSubComments();
        }
        return null;
    }

    /**
     * Returns the helper built during the most recent bind, or null if no comment row has been
     * bound yet.
     */
    public SelectableTextHelper getmSelectableTextHelper() {
        return selectableTextHelper;
    }

    /*
     * 复制评论
     * */
    public void Copy(TextView textView, final int position) {
        // Each call replaces the shared field, configuring the selection highlight colour, a 20dp
        // cursor handle and the handle colour for the given text view.
        selectableTextHelper = new SelectableTextHelper.Builder(textView)
                .setSelectedColor(activity.getResources().getColor(R.color.selected_blue))
                .setCursorHandleSizeInDp(20)
                .setCursorHandleColor(activity.getResources().getColor(R.color.cursor_handle_color))
                .build();

    }
}
