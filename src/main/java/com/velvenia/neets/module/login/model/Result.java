package com.velvenia.neets.module.login.model;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to a change (subscribe, mark watched, bind, ...): message is shown to the user.
 */
public class Result implements Serializable {

    private String message;
    /**
     * With message "UC/EXIST_ACCOUNT" on a phone or WeChat bind: the two accounts to merge, mine first.
     */
    private List<String> accountIds;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<String> getAccountIds() {
        return accountIds;
    }

    public void setAccountIds(List<String> accountIds) {
        this.accountIds = accountIds;
    }
}
