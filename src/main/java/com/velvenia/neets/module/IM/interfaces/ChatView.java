package com.velvenia.neets.module.IM.interfaces;

import com.velvenia.neets.model.SysDictionaryBean;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.ext.sns.TIMFriendStatus;

import java.util.List;

/**
 * The chat screen, as ChatPresenter and the ChatInput panel drive it.
 */
public interface ChatView {

    /**
     * The answer to the friend request made when the chat opens.
     */
    void onAddFriend(TIMFriendStatus status);

    /**
     * One new message; null only asks for a redraw.
     */
    void showMessage(TIMMessage message);

    /**
     * A page of history, newest first.
     */
    void showMessage(List<TIMMessage> messages);

    void showRevokeMessage(TIMMessageLocator locator);

    void clearAllMessage();

    void onSendMessageSuccess(TIMMessage message);

    void onSendMessageFail(int code, String desc, TIMMessage message);

    /**
     * Opens the picture picker.
     */
    void sendImage();

    /**
     * Takes a picture with the camera.
     */
    void sendPhoto();

    /**
     * Sends the text of the input panel.
     */
    void sendText();

    void sendFile();

    void startSendVoice();

    void endSendVoice();

    void cancelSendVoice();

    void pauseSendVoice();

    void resumeSendVoice();

    void sendVideo(String path);

    /**
     * The user is typing.
     */
    void sending();

    void showDraft(TIMMessageDraft draft);

    void videoAction();

    void showToast(String tips);

    void returnReportType(List<SysDictionaryBean> reportTypes);

    /**
     * Scrolls the message list to the newest message.
     */
    void scollToEnd();
}
