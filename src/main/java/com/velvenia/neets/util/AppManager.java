package com.velvenia.neets.util;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Stack of the open activities. Activities register in onCreate (addActivity) and leave in
 * onDestroy (removeActivity), so flows can close a group of screens at once.
 */
public class AppManager {
    private static final String LOGIN_FLOW_PACKAGE = "com.velvenia.neets.module.login.";

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    /**
     * Created on first call without locking.
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every registered screen of the login flow (the classes under module.login), e.g.
     * after accounts were merged.
     */
    public void finishLoginFlowActvity() {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().getName().startsWith(LOGIN_FLOW_PACKAGE)) {
                iterator.remove();
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }
}
