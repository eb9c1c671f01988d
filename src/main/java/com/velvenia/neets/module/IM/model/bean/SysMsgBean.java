package com.velvenia.neets.module.IM.model.bean;

import com.velvenia.neets.model.communitybean.LikesBean;
import com.velvenia.neets.model.communitybean.RepliesBean;
import com.velvenia.neets.model.communitybean.SubscribesBean;

import java.io.Serializable;

/**
 * The latest system message of each kind: the last like, the last reply and the last subscription
 * update. A kind without any message is null.
 */
public class SysMsgBean implements Serializable {

    private LikesBean.ListBean like;
    private RepliesBean.ListBean reply;
    private SubscribesBean.ListBean subscribe;

    public LikesBean.ListBean getLike() {
        return like;
    }

    public void setLike(LikesBean.ListBean like) {
        this.like = like;
    }

    public RepliesBean.ListBean getReply() {
        return reply;
    }

    public void setReply(RepliesBean.ListBean reply) {
        this.reply = reply;
    }

    public SubscribesBean.ListBean getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(SubscribesBean.ListBean subscribe) {
        this.subscribe = subscribe;
    }
}
