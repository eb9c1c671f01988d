/*
 * Holds the version-check answer. Two flags say whether an update is offered and whether it is
 * forced, and latest describes the new version with its link and note lines. The fields carry the
 * same names as the keys in the JSON above.
 */
package com.velvenia.neets.model;

import java.util.List;

/**
 * Answer of the version check:
 * {"updateFlag":b,"forceUpdateFlag":b,"latest":{"versionName","url","remarks":[s]}}.
 * Stored as "updateInfo" in SPUtils and read back by the about and "my" screens.
 */
public class UpdateBean {

    private boolean updateFlag;
    /**
     * Kept apart from updateFlag; this class does not tie one to the other, so each flag is read
     * on its own.
     */
    private boolean forceUpdateFlag;
    /**
     * Null until set, so versionName, url and remarks can be reached only after a null check.
     */
    private Latest latest;

    public boolean isUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(boolean updateFlag) {
        this.updateFlag = updateFlag;
    }

    public boolean isForceUpdateFlag() {
        return forceUpdateFlag;
    }

    public void setForceUpdateFlag(boolean forceUpdateFlag) {
        this.forceUpdateFlag = forceUpdateFlag;
    }

    public Latest getLatest() {
        return latest;
    }

    public void setLatest(Latest latest) {
        this.latest = latest;
    }

    /**
     * Static so it can be built without an UpdateBean instance.
     */
    public static class Latest {
        private String versionName;
        private String url;
        /**
         * One string per note line, kept in list order.
         */
        private List<String> remarks;

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<String> getRemarks() {
            return remarks;
        }

        public void setRemarks(List<String> remarks) {
            this.remarks = remarks;
        }
    }
}
