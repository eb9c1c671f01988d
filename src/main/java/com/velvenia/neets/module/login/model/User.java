package com.velvenia.neets.module.login.model;

import java.io.Serializable;

/**
 * The logged-in user, stored under "user" by CacheManagerUtil. aliasId is the user's id, sent as
 * "Authorization: userId=<aliasId>". sex is "1" male or "2" female; birthday is epoch milliseconds
 * as text ("0" = none). login is set by the client when the user is saved.
 */
public class User implements Serializable {

    private String aliasId;
    private String nickName;
    private String avatar;
    private String sign;
    private String phone;
    private String unionid;
    private boolean unbindWx;
    private String sex;
    private String birthday;
    private boolean login;

    public String getAliasId() {
        return aliasId;
    }

    public void setAliasId(String aliasId) {
        this.aliasId = aliasId;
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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public boolean isUnbindWx() {
        return unbindWx;
    }

    public void setUnbindWx(boolean unbindWx) {
        this.unbindWx = unbindWx;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
