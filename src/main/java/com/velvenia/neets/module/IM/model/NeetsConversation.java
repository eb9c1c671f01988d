/*
 * Wraps one system notice so the conversation list can show it beside IM chats. Each override
 * checks the notice's runtime type (like, reply, otherwise subscription) and picks the icon,
 * title, summary, time, unread count and target screen from it. The notice is fixed at
 * construction, so a new notice kind needs a branch in every method.
 */
package com.velvenia.neets.module.IM.model;

import android.content.Context;

import com.velvenia.neets.R;
import com.velvenia.neets.model.communitybean.LikesBean;
import com.velvenia.neets.model.communitybean.RepliesBean;
import com.velvenia.neets.model.communitybean.SubscribesBean;
import com.velvenia.neets.module.mvp.base.BaseApplication;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.SPUtils;

/**
 * The row of one kind of system notice (likes, replies, subscription updates), showing its latest
 * notice and opening that kind's notice list.
 */
public class NeetsConversation extends Conversation {

    /**
     * The notice this row stands for; its class decides every value the row shows.
     */
    private final SysConversation sysConversation;

    public NeetsConversation(SysConversation sysConversation) {
        this.sysConversation = sysConversation;
    }

    public SysConversation getSysConversation() {
        return sysConversation;
    }

    @Override
    public int getAvatar() {
        if (sysConversation instanceof LikesBean.ListBean) {
            return R.mipmap.informationcenter_icon_like;
        } else if (sysConversation instanceof RepliesBean.ListBean) {
            return R.mipmap.informationcenter_icon_reply;
        }
        // Any notice that is neither a like nor a reply gets the subscription icon, just as
        // getName and navToDetail treat it as a subscription.
        return R.mipmap.informationcenter_collect;
    }

    /**
     * System rows show a local image (getAvatar).
     */
    @Override
    public String getAvatarUrl() {
        return null;
    }

    @Override
    public String getName() {
        if (sysConversation instanceof LikesBean.ListBean) {
            return "点赞";
        } else if (sysConversation instanceof RepliesBean.ListBean) {
            return "评论/回复";
        }
        return "订阅";
    }

    @Override
    public String getLastMessageSummary() {
        if (sysConversation instanceof LikesBean.ListBean) {
            LikesBean.ListBean like = (LikesBean.ListBean) sysConversation;
            // Null parts become empty strings through text, so sender A with operate text B reads
            // "AB".
            return text(like.getSenderName()) + text(like.getOperateTxt());
        } else if (sysConversation instanceof RepliesBean.ListBean) {
            RepliesBean.ListBean reply = (RepliesBean.ListBean) sysConversation;
            // Sender A, operate text B and content C give "AB：C", with a full-width colon between
            // text and content.
            return text(reply.getSenderName()) + text(reply.getRepliedOperateTxt()) + "：" + text(reply.getRepliedContent());
        } else if (sysConversation instanceof SubscribesBean.ListBean) {
            SubscribesBean.ListBean subscribe = (SubscribesBean.ListBean) sysConversation;
            return text(subscribe.getSeriesName()) + " " + text(subscribe.getTitle());
        }
        return "";
    }

    /**
     * The notice times are in milliseconds; a reply notice carries only its time text, so 0.
     */
    @Override
    public long getLastMessageTime() {
        if (sysConversation instanceof LikesBean.ListBean) {
            // Dividing by 1000 turns the millisecond time into seconds, the unit NomalConversation
            // returns; e.g. 90500 ms becomes 90.
            return ((LikesBean.ListBean) sysConversation).getTime() / 1000;
        } else if (sysConversation instanceof SubscribesBean.ListBean) {
            return ((SubscribesBean.ListBean) sysConversation).getTime() / 1000;
        }
        return 0;
    }

    /**
     * The unread counts that the push receiver keeps: "msgTypeNum" for likes, "msgTypeMsg" for
     * replies; subscription updates are not counted.
     */
    @Override
    public long getUnreadNum() {
        Context context = BaseApplication.getContext();
        if (sysConversation instanceof LikesBean.ListBean) {
            // The stored value is read with a default of 0 and cast to int, then widened to the
            // long return type.
            return (int) SPUtils.get(context, "msgTypeNum", 0);
        } else if (sysConversation instanceof RepliesBean.ListBean) {
            return (int) SPUtils.get(context, "msgTypeMsg", 0);
        }
        // Subscription rows never show an unread count.
        return 0;
    }

    @Override
    public void navToDetail(Context context) {
        if (sysConversation instanceof LikesBean.ListBean) {
            IntentJump.goNoticeActivity(context);
        } else if (sysConversation instanceof RepliesBean.ListBean) {
            IntentJump.goReplyNoticeActivity(context);
        } else {
            // Like getAvatar and getName, every notice other than a like or reply opens the
            // subscription list.
            IntentJump.goSubscribesActivity(context);
        }
    }

    /**
     * Java string concatenation would write a null as "null", so null fields become "" before
     * joining.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }
}
