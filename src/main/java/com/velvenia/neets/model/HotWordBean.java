/*
 * Holds a list of search words and a message string, read and set only through plain accessors.
 * Because the class is Serializable, any List stored in it must itself be serializable.
 */
package com.velvenia.neets.model;

import java.io.Serializable;
import java.util.List;

/**
 * Hot search words, most popular first: {"list":["word",...],"message":..}.
 */
public class HotWordBean implements Serializable {

    private List<String> list;
    private String message;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
