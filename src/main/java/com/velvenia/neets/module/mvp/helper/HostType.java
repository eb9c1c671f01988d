package com.velvenia.neets.module.mvp.helper;

/**
 * The backends the Retrofit clients talk to. OkHttpHelper keeps one client per type, keyed by
 * getType(), and picks the request headers from it.
 */
public enum HostType {
    MAIN(1),
    COMMUNITY(2),
    IM(3),
    USERCENTER(4),
    STORE(5);

    private final int type;

    HostType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
