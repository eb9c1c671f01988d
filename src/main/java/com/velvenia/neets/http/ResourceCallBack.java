package com.velvenia.neets.http;

/**
 * Receives the body of a successful ResourceUtil request, on the thread that ran it.
 */
public interface ResourceCallBack {

    void callBack(String result);
}
