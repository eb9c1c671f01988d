/*
 * Holds one boolean in the field isloginOut, which is exposed as isLoginOut() and setLoginOut();
 * the constructor gives its first value.
 */
package com.velvenia.neets.model.event;

/** 退出登录事件
 *
 */
public class LoginOutEvent {

    private boolean isloginOut;

    public LoginOutEvent(boolean isloginOut) {
        this.isloginOut = isloginOut;
    }

    public boolean isLoginOut() {
        return isloginOut;
    }

    public void setLoginOut(boolean loginOut) {
        isloginOut = loginOut;
    }
}
