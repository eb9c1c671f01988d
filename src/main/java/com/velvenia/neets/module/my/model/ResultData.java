package com.velvenia.neets.module.my.model;

import java.io.Serializable;

/**
 * The answer to a profile change: data holds the stored value (the avatar URL, the sex, the
 * birthday, the nickname or the sign).
 */
public class ResultData implements Serializable {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
