/*
 * Holds one flag saying whether a user-info edit succeeded, set at construction and replaceable
 * through setUserInfoEditSuccess; equality is by identity.
 */
package com.velvenia.neets.model.event;

/** 用户信息修改成功事件
 *
 */
public class UserInfoEditSuccessEvent {

    private boolean isUserInfoEditSuccess;

    public UserInfoEditSuccessEvent(boolean isUserInfoEditSuccess) {
        this.isUserInfoEditSuccess = isUserInfoEditSuccess;
    }

    public boolean isUserInfoEditSuccess() {
        return isUserInfoEditSuccess;
    }

    public void setUserInfoEditSuccess(boolean userInfoEditSuccess) {
        isUserInfoEditSuccess = userInfoEditSuccess;
    }
}
