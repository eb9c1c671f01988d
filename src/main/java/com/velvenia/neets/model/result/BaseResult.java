package com.velvenia.neets.model.result;

/**
 * Main-API envelope {"code":"0","message":"...","data":...}. code is a string and "0" means
 * success. Callers read it as BaseResult&lt;String&gt;, so an object or array in data arrives as
 * its JSON text and is parsed a second time.
 */
public class BaseResult<T> {

    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
