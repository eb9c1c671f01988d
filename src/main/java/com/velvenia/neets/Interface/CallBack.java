package com.velvenia.neets.Interface;

/**
 * Receiver of CallBackUtils.setCallBackMethod: a method name and its parameter.
 */
public interface CallBack {

    void CallBackData(String methodName, String methodParam);
}
