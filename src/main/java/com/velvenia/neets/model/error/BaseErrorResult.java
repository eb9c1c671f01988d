/*
 * Holds an error body as three fields with getters and setters. The nested Extension carries a
 * message of its own, separate from the top-level message.
 */
package com.velvenia.neets.model.error;

/**
 * Error body of the community calls: {"code":..,"message":..,"extension":{"message":".."}}.
 * The text to show is extension.message.
 */
public class BaseErrorResult {

    private String code;
    private String message;
    private Extension extension;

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

    public Extension getExtension() {
        return extension;
    }

    public void setExtension(Extension extension) {
        this.extension = extension;
    }

    /**
     * Extension is static nested, so it can be built without an enclosing BaseErrorResult.
     * getExtension() returns null until setExtension is called, so check it before reading its
     * message.
     */
    public static class Extension {
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
