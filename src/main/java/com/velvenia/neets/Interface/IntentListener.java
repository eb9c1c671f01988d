package com.velvenia.neets.Interface;

/**
 * Receiver of CallBackUtils.setIntentCallBack: which screen to open (status) and its data.
 */
public interface IntentListener {

    void GetIntent(int status, String subVideoId, String videoId, String title, String time, int watchState);
}
