package com.velvenia.neets.model.result;

/**
 * Result of one HttpTask call. code is the value ResourceUtil returns: 0 when the request went
 * out (result then holds the body of a 2xx response, or stays null), -1 on an IO error or a
 * refused POST. result is the raw response body.
 */
public class HttpResult {

    public int code;
    public String result;
}
