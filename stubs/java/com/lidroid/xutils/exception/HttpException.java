// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: a failed HTTP request.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private int exceptionCode;

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause);
    }

    /** The HTTP status code, or 0 when the request failed before a response. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
