package com.velvenia.neets.module.IM.interfaces;

import com.velvenia.neets.module.IM.model.bean.SysMsgBean;
import com.velvenia.neets.module.IM.model.bean.UserBean;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * The conversation list, as ConversationPresenter drives it.
 */
public interface ConversationView {

    /**
     * The user's IM conversations (system ones left out); their last messages follow through
     * updateMessage.
     */
    void initView(List<TIMConversation> conversationList);

    /**
     * A message was sent or arrived, or is the newest one of a conversation: it updates that
     * conversation's row.
     */
    void updateMessage(TIMMessage message);

    /**
     * Redraws the list (e.g. after a message was revoked).
     */
    void refresh();

    /**
     * The IM identity of the user (id and signature) to log in with.
     */
    void OnGetUserInfo(UserBean userBean);

    void OnGetUserInfoFail(String message);

    /**
     * The latest system notice of each kind (like, reply, subscription).
     */
    void returnLastSysMsg(SysMsgBean sysMsgBean);

    void onFail(String message);
}
