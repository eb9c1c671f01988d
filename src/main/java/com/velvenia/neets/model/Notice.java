package com.velvenia.neets.model;

/**
 * EventBus 通知：type 区分通知种类，content 携带附加内容（如个人清单接口返回的 JSON）。
 */
public class Notice {

    /** 圈子发布了图文笔记 */
    public static final int COMMUNITY_PICTURE = 1;
    /** 圈子发布了视频笔记 */
    public static final int COMMUNITY_VIDEO = 2;
    /** 个人主页清单数据（content 为 QingDanBean 的 JSON） */
    public static final int PERSONAL_QINDAN = 3;

    public int type;
    public String content;

    public Notice(int type) {
        this.type = type;
    }

    public Notice(int type, String content) {
        this.type = type;
        this.content = content;
    }
}
