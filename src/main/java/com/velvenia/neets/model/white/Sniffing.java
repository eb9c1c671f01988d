/*
 * Realm-persisted, serializable settings object holding a sniffing on/off flag, a version string
 * and an integer review status; ScriptBean holds one. When unset, the primitive fields read as
 * false and 0.
 */
package com.velvenia.neets.model.white;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * 描述：是否开启嗅探
 *
 */
public class Sniffing extends RealmObject implements Serializable {
    private boolean sniffingFlag;

    private String versionNo;

    private int reviewStatus;

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public boolean isSniffingFlag() {
        return sniffingFlag;
    }

    public void setSniffingFlag(boolean sniffingFlag) {
        this.sniffingFlag = sniffingFlag;
    }


}
