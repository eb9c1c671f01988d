/*
 * Holds a total and one page of like messages. Each entry records the message type, the note and
 * resource ids, the sender, display text, and a time both as a long and as preformatted text.
 * Entries implement SysConversation so they can be handled as that type, and they are
 * Serializable.
 */
package com.velvenia.neets.model.communitybean;

import com.velvenia.neets.module.IM.model.SysConversation;
import java.io.Serializable;
import java.util.List;

/**
 * Likes received. msgType 2 means the like is on a note (noteId); otherwise it is on a comment and
 * the note is resourceId when noteId is 0.
 */
public class LikesBean {

    /**
     * total is stored separately from the list and is not derived from it, so it need not equal
     * list.size().
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Every field is an int, long or String, which keeps entries Serializable; any field of
     * another type must be Serializable too.
     */
    public static class ListBean implements Serializable, SysConversation {

        private int msgType;
        /**
         * noteId and resourceId are ints that default to 0, so 0 is also what an unset id holds.
         */
        private int noteId;
        private int resourceId;
        private String senderId;
        private String senderName;
        private String senderAvatar;
        private String operateTxt;
        private String content;
        /**
         * time and timeStr sit side by side and are never synced; changing one leaves the other
         * stale.
         */
        private long time;
        private String timeStr;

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

        public String getOperateTxt() {
            return operateTxt;
        }

        public void setOperateTxt(String operateTxt) {
            this.operateTxt = operateTxt;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }
    }
}
