/*
 * Base holder for chat rows: binds the parts every message type shares (time header, left or right
 * panel, avatar, group sender name, send status and description) and hands back the empty bubble
 * container that a subclass fills. The holders here call getBubbleView, then clearView on the
 * returned container, then applyRevokeState, and add their own content only when that returns
 * false. setTouch records the raw touch-down point that setLongClick later uses to place the
 * SelecterMenu, so both are attached to the same view. Resend, delete and revoke are not done here
 * but posted on RxBus under string keys for another component to handle.
 */
package com.velvenia.neets.module.IM.holder;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velvenia.neets.R;
import com.velvenia.neets.module.IM.model.FriendshipInfo;
import com.velvenia.neets.module.IM.model.Message;
import com.velvenia.neets.module.IM.ui.ChatActivity;
import com.velvenia.neets.module.IM.util.TimeUtil;
import com.velvenia.neets.module.IM.widget.SelecterMenu;
import com.velvenia.neets.module.mvp.base.BaseApplication;
import com.velvenia.neets.module.mvp.base.BaseRvHolder;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.mvp.rx.RxBus;
import com.velvenia.neets.util.ToastUitl;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;

public class BaseChatHolder extends BaseRvHolder {
    /**
     * Simple class name of the runtime subclass, so each concrete holder gets its own tag.
     */
    public String TAG = getClass().getSimpleName();

    public TextView systemMessage;
    public ViewGroup leftPanel;
    public ImageView leftAvatar;
    public TextView sender;
    public RelativeLayout leftMessage;
    public ImageView unplay;

    public ViewGroup rightPanel;
    public ImageView rightAvatar;
    public TextView rightDesc;
    public RelativeLayout rightMessage;
    public RelativeLayout sendStatus;
    public ProgressBar sending;
    public ImageView error;

    public BaseChatHolder(View itemView) {
        super(itemView);
        systemMessage = (TextView) itemView.findViewById(R.id.systemMessage);
        leftPanel = (ViewGroup) itemView.findViewById(R.id.leftPanel);
        leftAvatar = (ImageView) itemView.findViewById(R.id.leftAvatar);
        sender = (TextView) itemView.findViewById(R.id.sender);
        leftMessage = (RelativeLayout) itemView.findViewById(R.id.leftMessage);
        unplay = (ImageView) itemView.findViewById(R.id.unplay);

        rightPanel = (ViewGroup) itemView.findViewById(R.id.rightPanel);
        rightAvatar = (ImageView) itemView.findViewById(R.id.rightAvatar);
        rightMessage = (RelativeLayout) itemView.findViewById(R.id.rightMessage);
        rightDesc = (TextView) itemView.findViewById(R.id.rightDesc);
        sendStatus = (RelativeLayout) itemView.findViewById(R.id.sendStatus);
        sending = (ProgressBar) itemView.findViewById(R.id.sending);
        error = (ImageView) itemView.findViewById(R.id.sendError);
    }

    /**
     * Binds the shared parts of the row and returns the bubble container for the message's side:
     * rightMessage for own messages, leftMessage otherwise.
     */
    public ViewGroup getBubbleView(Message message, Context context) {
        final TIMMessage timMessage = message.getMessage();

         // The time header shows only when the message is flagged to carry one, but its text is
         // set every time; applyRevokeState may later reuse this view for a revoke notice.
         systemMessage.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
         systemMessage.setText(TimeUtil.getChatTimeStr(timMessage.timestamp()));

        // Description and send status are bound only for own messages; received messages skip
        // them.
        if (message.isSelf()) {
            bindRightDesc(message);
            showStatus(message);
        }

        if (message.isSelf()) {
            // Own avatar comes from the static ChatActivity.myAavter URL rather than the message.
            // A fixed image-processing query is appended to it, and the same placeholder is used
            // while loading and on error.
            Glide.with(BaseApplication.getContext())
                    .load(ChatActivity.myAavter+"?x-oss-process=style/webp")
                    .apply(RequestOptions.placeholderOf(R.mipmap.placeholder_head).error(R.mipmap.placeholder_head))
                    .into(rightAvatar);
            rightAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentJump.goPersonalActivity(context);
                }
            });
        } else {
            Glide.with(BaseApplication.getContext())
                    .load(message.getAvatarUrl()+"?x-oss-process=style/webp")
                    .apply(RequestOptions.placeholderOf(R.mipmap.placeholder_head).error(R.mipmap.placeholder_head))
                    .into(leftAvatar);
            leftAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This local String shadows the sender TextView field inside the listener.
                    String sender = message.getSender();
                    String name = FriendshipInfo.getInstance().getProfile(sender).getName();
                    // Opens the other user's info page only when the friendship profile has a
                    // non-empty name; otherwise the tap does nothing.
                    if (!TextUtils.isEmpty(name)) {
                        IntentJump.goOthersInfoAcitviy(context, sender, message.getAvatarUrl(), name);
                    }
                }
            });
        }

        if (message.isSelf()) {
            error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the failure icon posts the message under "im_chat_resend"; the
                    // resend itself happens in whichever subscriber listens for that key.
                    RxBus.getInstance().post("im_chat_resend", message);
                }
            });
            // Own messages return here, so the group sender-name logic below only runs for
            // received messages.
            return rightMessage;
        }else{
            // The unplayed marker is reset on every bind because holders are recycled; VoiceHolder
            // turns it back on for unheard voice messages.
            unplay.setVisibility(View.GONE);
        }

        // Sender names show only in group conversations. Fallback order: group name card, then
        // profile nickname, then the raw sender id. For example, an empty name card and the
        // nickname "Ann" shows "Ann".
        if (timMessage.getConversation().getType() == TIMConversationType.Group) {
            sender.setVisibility(View.VISIBLE);
            String userName = "";
            if (timMessage.getSenderGroupMemberProfile() != null) {
                userName = timMessage.getSenderGroupMemberProfile().getNameCard();
            }
            if (userName.equals("") && timMessage.getSenderProfile() != null) {
                userName = timMessage.getSenderProfile().getNickName();
            }
            if (userName.equals("")) {
                userName = message.getSender();
            }
            sender.setText(userName);
        } else {
            sender.setVisibility(View.GONE);
        }

        return leftMessage;
    }

    //清空viewGroup及其事件
    protected void clearView(ViewGroup viewGroup) {
        // Removes the previous message's child views and bubble click listener so a recycled
        // holder does not keep the old content.
        viewGroup.removeAllViews();
        viewGroup.setOnClickListener(null);
    }

    //对于被撤回的消息，左右都显示提示，并显示提示内容
    boolean applyRevokeState(Message message) {
        // A revoked message hides only its own side's panel, shows the summary in the system line
        // instead of the time, and returns true so the caller adds no bubble content.
        if (message.getMessage().status() == TIMMessageStatus.HasRevoked) {
            if (message.isSelf()) {
                rightPanel.setVisibility(View.GONE);
            } else {
                leftPanel.setVisibility(View.GONE);
            }
            systemMessage.setVisibility(View.VISIBLE);
            systemMessage.setText(message.getSummary());
            return true;
        } else {
            // Not revoked: the panel is made visible again, since a recycled holder may have
            // hidden it for an earlier revoked message.
            if (message.isSelf()) {
                rightPanel.setVisibility(View.VISIBLE);
            } else {
                leftPanel.setVisibility(View.VISIBLE);
            }
        }
        return false;
    }

    //显示消息的发送状态
    public void showStatus(Message message) {
        // Statuses other than these three leave both indicators as they were.
        switch (message.getMessage().status()) {
            case Sending:
                error.setVisibility(View.GONE);
                sending.setVisibility(View.VISIBLE);
                break;
            case SendSucc:
                error.setVisibility(View.GONE);
                sending.setVisibility(View.GONE);
                break;
            case SendFail:
                error.setVisibility(View.VISIBLE);
                sending.setVisibility(View.GONE);
                break;
        }
    }

    //显示消息附加描述
    private void bindRightDesc(Message message) {
        // Empty or null description hides the view, so stale text from a recycled row is not
        // shown.
        String desc = message.getDesc();
        if (TextUtils.isEmpty(desc)) {
            rightDesc.setVisibility(View.GONE);
        } else {
            rightDesc.setVisibility(View.VISIBLE);
            rightDesc.setText(desc);
        }
    }


    /**
     * Last raw screen touch-down point and time. They are shared by every view this holder
     * attaches setTouch to and are read by the long-click menu.
     */
    private float touchDownX;
    private float touchDownY;
    private long touchDownTime;

    @SuppressLint("ClickableViewAccessibility")
    public void setTouch(final int position, final Message message, final Context context, final View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is recorded. Returning false leaves the event unconsumed, so
                // long-click and click handling on the same view still run.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchDownX = event.getRawX();
                    touchDownY = event.getRawY();
                    touchDownTime = System.currentTimeMillis();
                }
                return false;
            }
        });
    }

    public void setLongClick(final int position, final Message message, final Context context, final View view) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                SelecterMenu menu = new SelecterMenu(context, message);
                menu.setOnMenuSelecterListener(new SelecterMenu.OnMenuSelecterListener() {
                    @Override
                    public void onMenuSelecter(SelecterMenu.MenuType type) {
                        switch (type) {
                            case COPY:
                                ClipboardManager clipboardManager = (ClipboardManager)
                                        context.getSystemService(Context.CLIPBOARD_SERVICE);
                                // Copy reads the text from view cast to TextView.
                                ClipData clipData = ClipData.newPlainText(null, ((TextView) view).getText().toString());
                                clipboardManager.setPrimaryClip(clipData);
                                ToastUitl.showShort("已复制");
                                break;
                            case DELETE:
                                // Delete posts the adapter position, while revoke posts the
                                // message itself; subscribers to those keys do the work.
                                RxBus.getInstance().post("im_chat_delete", position);
                                break;
                            case REVOKE:
                                RxBus.getInstance().post("im_chat_revoke", message);
                                break;
                        }
                    }
                });
                // The menu is placed at the raw coordinates captured by setTouch's last
                // ACTION_DOWN.
                menu.show(view, touchDownX, touchDownY);
                return true;
            }
        });
    }

}
