package com.velvenia.neets.module.login.model;

import java.io.Serializable;

/**
 * The answer to a login or registration (WeChat, password, SMS code, password reset). code "0"
 * means success; aliasId is the user's id, newUser is true when the account was just created.
 */
public class RegistBean implements Serializable {

    private String code;
    private String message;
    private String aliasId;
    private String phone;
    private String nickName;
    private String avatar;
    private boolean newUser;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAliasId() {
        return aliasId;
    }

    public void setAliasId(String aliasId) {
        this.aliasId = aliasId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }
}
