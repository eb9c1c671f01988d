package com.velvenia.neets.module.IM.model;

/**
 * A system notice that the conversation list shows as a NeetsConversation: the latest like
 * (LikesBean.ListBean), reply (RepliesBean.ListBean) or subscription update
 * (SubscribesBean.ListBean), which implement this type.
 */
public interface SysConversation {
}
