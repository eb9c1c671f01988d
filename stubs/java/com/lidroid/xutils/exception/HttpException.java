// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: a failed HTTP request.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    /** exceptionCode: the HTTP status code; the app never asks for it, so it is not kept. */
    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
