package com.velvenia.neets.module.login.model;

import java.io.Serializable;

/**
 * The answer to an SMS code request or a verification step. code "0" means success; token
 * identifies the verification in the next step.
 */
public class VerificationResult implements Serializable {

    private String code;
    private String message;
    private String token;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
