/*
 * Wraps the user record that SPUtils stores under the key "user", plus a few boolean flags. Every
 * getter reads the record afresh through SPUtils with the application context, and every setter
 * reads, changes and writes it back, so no user state lives in this object. When nothing is
 * stored, getters return an empty string or false, and getUser returns null.
 */
package com.velvenia.neets.util;

import android.content.Context;

import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.base.BaseApplication;

public class CacheManagerUtil {

    private static CacheManagerUtil instance = null;

    public static CacheManagerUtil getinstance() {
        if (instance == null) {
            instance = new CacheManagerUtil();
        }
        return instance;
    }

    /**
     * Marks the user logged in before storing, so isLogin reports true afterwards; a null user
     * leaves the stored record as it was.
     */
    public void saveUser(User user) {
        String key = "user";
        if (user != null) {
            user.setLogin(true);
            SPUtils.setObject(BaseApplication.getContext(), key, user);
        }
    }

    /**
     * Nothing is written when StringUtil.isNotEmpty rejects the id or no user is stored.
     */
    public void changeUserId(String userId){
        String key = "user";
        if (StringUtil.isNotEmpty(userId)) {
            User user = SPUtils.getObject(BaseApplication.getContext(), key, User.class);
            if (user == null) return;
            user.setAliasId(userId);
            SPUtils.setObject(BaseApplication.getContext(), key, user);
        }
    }

    public boolean isLogin() {
        String key = "user";
        User user = SPUtils.getObject(BaseApplication.getContext(), key, User.class);
        return user != null ? user.isLogin() : false;
    }

    public String getUserId() {
        String key = "user";
        User user = SPUtils.getObject(BaseApplication.getContext(), key, User.class);
        return user != null ? user.getAliasId() : "";
    }

    public String getUserPhone() {
        String key = "user";
        User user = SPUtils.getObject(BaseApplication.getContext(), key, User.class);
        return user != null ? user.getPhone() : "";
    }

    public String getUnionid() {
        String key = "user";
        User user = SPUtils.getObject(BaseApplication.getContext(), key, User.class);
        return user != null ? user.getUnionid() : "";
    }

    public User getUser() {
        String key = "user";
        User user = SPUtils.getObject(BaseApplication.getContext(), key, User.class);
        return user == null ? null : user;
    }
    public boolean isUnbandWx() {
        String key = "user";
        User user = SPUtils.getObject(BaseApplication.getContext(), key, User.class);
        return user != null ? user.isUnbindWx() : false;
    }

    public void setBirthday(String birthday) {
        String key = "user";
        User user = SPUtils.getObject(BaseApplication.getContext(), key, User.class);
        if(user!=null ){
            user.setBirthday(birthday);
        }
        // Unlike changeUserId, this writes back even when no user is stored, passing null to
        // SPUtils.setObject; setSex does the same.
        SPUtils.setObject(BaseApplication.getContext(), key,user);
    }

    public void setSex(String sex) {
        String key = "user";
        User user = SPUtils.getObject(BaseApplication.getContext(), key, User.class);
        if(user!=null ){
            user.setSex(sex);
        }
        SPUtils.setObject(BaseApplication.getContext(), key,user);
    }

    public boolean isAudit(Context context) {
        String key = "AuditState";
        // Reads with the given context rather than the application context used elsewhere in this
        // class.
        return SPUtils.readBoolean(context, key);
    }

    public boolean isShowLog() {
        // True only when ResourceConstants.flag is 1 or 2.
        return ResourceConstants.flag == 1
                || ResourceConstants.flag == 2;
    }

    /**
     * One-shot flag: a stored true is reset to false and reported once, so later calls return
     * false until cameraPermission is saved as true again.
     */
    public boolean isPermissionDialog() {

        boolean iscanDialog = SPUtils.readBoolean(BaseApplication.getContext(),
                "cameraPermission");
        if (iscanDialog) {
            SPUtils.saveBoolean(BaseApplication.getContext(), "cameraPermission", false);
            return true;
        }
        return false;
    }

}
