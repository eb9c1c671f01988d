/*
 * Holds one login-success flag given at construction; setLoginSuccess can change it afterwards,
 * and no other state is carried.
 */
package com.velvenia.neets.model.event;

/** 登录成功事件
 *
 */
public class LoginSuccessEvent {

    private boolean isLoginSuccess;

    public LoginSuccessEvent(boolean isLoginSuccess) {
        this.isLoginSuccess = isLoginSuccess;
    }


    public boolean isLoginSuccess() {
        return isLoginSuccess;
    }

    public void setLoginSuccess(boolean loginSuccess) {
        isLoginSuccess = loginSuccess;
    }
}
