package com.velvenia.neets.module.community.model;

import java.io.Serializable;

/**
 * An upload token for the Qiniu storage, used to upload a community video and its cover.
 */
public class QiniuToken implements Serializable {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
