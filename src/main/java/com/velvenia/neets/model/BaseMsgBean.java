package com.velvenia.neets.model;

/**
 * Plain answer of the community/home write calls (like, unlike, feedback, share):
 * {"message":"操作成功"}.
 */
public class BaseMsgBean {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
