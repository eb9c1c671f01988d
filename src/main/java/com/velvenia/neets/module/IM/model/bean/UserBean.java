package com.velvenia.neets.module.IM.model.bean;

import java.io.Serializable;

/**
 * The IM identity of the user: userId and the signature (urlSig) that logs it in to the IM SDK.
 */
public class UserBean implements Serializable {

    private String userId;
    private String urlSig;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUrlSig() {
        return urlSig;
    }

    public void setUrlSig(String urlSig) {
        this.urlSig = urlSig;
    }
}
