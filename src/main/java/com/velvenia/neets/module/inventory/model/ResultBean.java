package com.velvenia.neets.module.inventory.model;

import java.io.Serializable;

/**
 * The answer to an inventory change (collect, cancel, delete): message is shown to the user.
 */
public class ResultBean implements Serializable {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
