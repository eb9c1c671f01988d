/*
 * Wraps the list of replies a user received. Each ListBean describes one reply with its sender,
 * its time, the reply text and the content it answered, plus the note and comment ids. ListBean
 * implements both Serializable and SysConversation, so one reply can be passed on as a serialized
 * object and handled as a SysConversation.
 */
package com.velvenia.neets.model.communitybean;

import com.velvenia.neets.module.IM.model.SysConversation;
import java.io.Serializable;
import java.util.List;

/**
 * Replies received. noteId 0 means the note is resourceId; resourceId is the comment that can be
 * answered.
 */
public class RepliesBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * All eleven fields are ints or Strings, so default Java serialization covers every one;
     * adding a field whose type is not Serializable would make writing a ListBean fail.
     */
    public static class ListBean implements Serializable, SysConversation {

        private int msgType;
        /**
         * Example: noteId 12 with resourceId 57 points to note 12 and answerable comment 57, while
         * noteId 0 with resourceId 57 takes 57 as the note id as well.
         */
        private int noteId;
        private int resourceId;
        private String senderId;
        private String senderName;
        private String senderAvatar;
        private String timeStr;
        private String repliedOperateTxt;
        private String repliedContent;
        /**
         * beRepliedMsgType is a String while msgType is an int, so comparing the two needs a
         * conversion such as Integer.parseInt on the string.
         */
        private String beRepliedMsgType;
        private String beRepliedContent;

        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public int getNoteId() {
            return noteId;
        }

        public void setNoteId(int noteId) {
            this.noteId = noteId;
        }

        public int getResourceId() {
            return resourceId;
        }

        public void setResourceId(int resourceId) {
            this.resourceId = resourceId;
        }

        public String getSenderId() {
            return senderId;
        }

        public void setSenderId(String senderId) {
            this.senderId = senderId;
        }

        public String getSenderName() {
            return senderName;
        }

        public void setSenderName(String senderName) {
            this.senderName = senderName;
        }

        public String getSenderAvatar() {
            return senderAvatar;
        }

        public void setSenderAvatar(String senderAvatar) {
            this.senderAvatar = senderAvatar;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }

        public String getRepliedOperateTxt() {
            return repliedOperateTxt;
        }

        public void setRepliedOperateTxt(String repliedOperateTxt) {
            this.repliedOperateTxt = repliedOperateTxt;
        }

        public String getRepliedContent() {
            return repliedContent;
        }

        public void setRepliedContent(String repliedContent) {
            this.repliedContent = repliedContent;
        }

        public String getBeRepliedMsgType() {
            return beRepliedMsgType;
        }

        public void setBeRepliedMsgType(String beRepliedMsgType) {
            this.beRepliedMsgType = beRepliedMsgType;
        }

        public String getBeRepliedContent() {
            return beRepliedContent;
        }

        public void setBeRepliedContent(String beRepliedContent) {
            this.beRepliedContent = beRepliedContent;
        }
    }
}
