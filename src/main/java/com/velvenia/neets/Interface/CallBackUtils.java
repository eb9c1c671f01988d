/*
 * Keeps one process-wide static CallBack and one static IntentListener: a setter registers the
 * receiver, and later calls forward a method name and parameter, or a set of status, id, title,
 * time and watch-state fields, to it. Forwards are dropped while no receiver is set, and setting
 * again replaces the previous receiver.
 */
package com.velvenia.neets.Interface;

public class CallBackUtils {
    private static CallBack callBack;
    private static IntentListener intentListener;

    /**
     * 设置回调的接口实现类
     */
    public static void setmIntentlistener(IntentListener intentListener1) {
        intentListener = intentListener1;
    }

    /**
     * 回调的信息
     **/
    public static void setIntentCallBack(int status,String subVideoId, String videoId,String title,String time,int watchState) {
        if (intentListener != null) {
            intentListener.GetIntent(status,subVideoId, videoId,title,time,watchState);
        }
    }

    /**
     * 设置回调的接口实现类
     */
    public static void setCallBack(CallBack callBack1) {
        callBack = callBack1;
    }

    /**
     * 回调的信息
     **/
    public static void setCallBackMethod(String methodName, String methodParam) {
        if (callBack != null) {
            callBack.CallBackData(methodName, methodParam);
        }
    }
}
