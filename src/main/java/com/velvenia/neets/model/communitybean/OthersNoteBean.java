/*
 * Carries another user's notes, each reduced to a note id and a topic id. NotesBean is Parcelable,
 * so single notes can be written into an Android Parcel and rebuilt through CREATOR.
 */
package com.velvenia.neets.model.communitybean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Notes of another user.
 */
public class OthersNoteBean {

    private List<NotesBean> notes;

    public List<NotesBean> getNotes() {
        return notes;
    }

    public void setNotes(List<NotesBean> notes) {
        this.notes = notes;
    }

    public static class NotesBean implements Parcelable {

        private int id;
        private int topicId;

        public NotesBean() {
        }

        /**
         * Reads id, then topicId, the same order in which writeToParcel writes them; swapping
         * either side would give each field the other's value.
         */
        protected NotesBean(Parcel in) {
            id = in.readInt();
            topicId = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(topicId);
        }

        @Override
        public int describeContents() {
            // 0 says the parcel holds no file descriptors, since only two ints are written.
            return 0;
        }

        /**
         * Android looks up this static CREATOR by name to rebuild a NotesBean from a Parcel, and
         * newArray sizes the arrays used for parcelled lists.
         */
        public static final Creator<NotesBean> CREATOR = new Creator<NotesBean>() {
            @Override
            public NotesBean createFromParcel(Parcel in) {
                return new NotesBean(in);
            }

            @Override
            public NotesBean[] newArray(int size) {
                return new NotesBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }
    }
}
