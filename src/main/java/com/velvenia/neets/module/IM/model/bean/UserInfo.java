package com.velvenia.neets.module.IM.model.bean;

/**
 * The IM identity this app logs in with: the user id and its signature. One instance is kept for
 * the whole process.
 */
public class UserInfo {

    private static UserInfo instance;

    private String id;
    private String userSig;

    private UserInfo() {
    }

    public static synchronized UserInfo getInstance() {
        if (instance == null) {
            instance = new UserInfo();
        }
        return instance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
