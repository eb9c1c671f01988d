package com.velvenia.neets.model;

/**
 * Dictionary entry (for example a report reason): code is sent as reasonFlag, name as reason.
 */
public class SysDictionaryBean {

    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
