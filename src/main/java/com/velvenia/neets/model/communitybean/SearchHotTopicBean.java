package com.velvenia.neets.model.communitybean;

/**
 * A hot topic offered on the community search page.
 */
public class SearchHotTopicBean {

    private int id;
    private String topicName;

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
}
