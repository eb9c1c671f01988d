/*
 * Keeps one eager singleton whose initMcHean rebuilds a header map for requests. It clears the
 * map, adds Authorization when the saved user has an alias id, then adds the content type, realm,
 * version and token headers.
 */
package com.velvenia.neets.http;

import android.text.TextUtils;

import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.base.BaseApplication;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.util.SPUtils;

import java.util.HashMap;

public class McHean {
    private static McHean instance = new McHean();
    public HashMap<String, String> map;

    private McHean() {
    }

    public static McHean newInstance() {
        return instance;
    }

    /**
     * Returns the same map object every time, so a map from an earlier call changes when this runs
     * again. The user is read under the key "user", and a missing user or an empty alias id leaves
     * out Authorization.
     */
    public HashMap initMcHean() {
        if (map == null) {
            map = new HashMap<String, String>();
        }
        map.clear();
        User user = SPUtils.getObject(BaseApplication.getContext(), "user", User.class);
        String userCode = user == null ? "" : user.getAliasId();
        if (!TextUtils.isEmpty(userCode))
            map.put("Authorization", "userId=" + userCode);
        map.put("Content-Type", "application/json;charset=UTF-8");
        map.put("X-NEETS-REALM", "neets-mc");
        map.put("X-NEETS-Version", DeviceUtils.getVersionHeader(BaseApplication.getContext()));
        map.put("X-Neets-Authorization", "mac token='' mac='");
        return map;
    }
}
