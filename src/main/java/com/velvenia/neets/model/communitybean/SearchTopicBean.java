/*
 * Holds one page of topic search results, with a total, a message and a list of topics. Each topic
 * keeps its id, name, image URL and join count, plus an int imageRes.
 */
package com.velvenia.neets.model.communitybean;

import java.util.List;

/**
 * One page of topics: {"total":n,"message":..,"list":[{id,topicName,imageUrl,joinCount}]}.
 */
public class SearchTopicBean {

    private int total;
    private String message;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int id;
        private String topicName;
        private String imageUrl;
        /**
         * joinCount is text, so it can be shown as given but must be parsed before any arithmetic
         * or sorting by size; compared as strings, "9" sorts after "10".
         */
        private String joinCount;
        /**
         * An int that defaults to 0 until setImageRes runs, so 0 alone cannot tell an unset value
         * apart from index 0.
         */
        private int imageRes; // 本地随机占位图下标，由客户端设置

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getJoinCount() {
            return joinCount;
        }

        public void setJoinCount(String joinCount) {
            this.joinCount = joinCount;
        }

        public int getImageRes() {
            return imageRes;
        }

        public void setImageRes(int imageRes) {
            this.imageRes = imageRes;
        }
    }
}
