/*
 * Holds the list of video notes for one module; each entry carries an id, a title, like state and
 * a NoteVideo with the playable URL and cover. Neither this class nor ListBean implements
 * Serializable, unlike the Serializable note beans elsewhere.
 */
package com.velvenia.neets.model.communitybean;

import java.util.List;

/**
 * Video notes of a community video module.
 */
public class NoteVideosModuleBean {

    /**
     * Stays null until setList is called; getList returns that same list object, so changes made
     * through it reach this bean.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int id;
        private String title;
        private int likeCount;
        private int liked; // 0 未点赞 1 赞过
        private NoteVideo noteVideo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getLiked() {
            return liked;
        }

        public void setLiked(int liked) {
            this.liked = liked;
        }

        public NoteVideo getNoteVideo() {
            return noteVideo;
        }

        public void setNoteVideo(NoteVideo noteVideo) {
            this.noteVideo = noteVideo;
        }
    }
}
