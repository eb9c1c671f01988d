/*
 * Bean with a string code and a nested DataBean. Each answer is expected to fill only one of
 * tracerId and pvId, leaving the other null.
 */
package com.velvenia.neets.model.result;

/**
 * Answer of the statistics calls: {"code":"0","data":{"tracerId":..,"pvId":..}}. The init call
 * fills tracerId, a page enter fills pvId.
 */
public class StatisticsResult {

    /**
     * code is text, so success means an equals check against the string "0", not a comparison with
     * the number 0.
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested bean shared by both calls. getData() returns null until setData is called, so
     * read it only after the code has been checked.
     */
    public static class DataBean {
        private String tracerId;
        private String pvId;

        public String getTracerId() {
            return tracerId;
        }

        public void setTracerId(String tracerId) {
            this.tracerId = tracerId;
        }

        public String getPvId() {
            return pvId;
        }

        public void setPvId(String pvId) {
            this.pvId = pvId;
        }
    }
}
