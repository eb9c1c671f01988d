/*
 * Holds a push message as plain string fields with a getter and setter for each. These are flag,
 * name and param, plus six upper-case fields whose existing comments name a kind of detail page or
 * an external link. No method here reads one field to set another or checks any value. Each field
 * stays null until its setter runs and then holds the string it was given.
 */
package com.velvenia.neets.model;

public class PushMessageBean {

    private String flag;
    private String name;
    private String param;
    /**
     * These six accessors keep the upper-case spelling in their names. For example, ITEM_DETAIL is
     * read by getITEM_DETAIL and written by setITEM_DETAIL, so renaming a field means renaming
     * both of its accessors.
     */
    private String ITEM_DETAIL;//视频详情
    private String COL_ITEM_DETAIL;//一条集合
    private String TOPIC_DETAIL;//详情页
    private String TEXT_NOTE_DETAIL;//纯文字笔记
    private String VIDEO_NOTE_DETAIL;//视频笔记详情
    private String EXTERNAL_URL;//外部链接

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getITEM_DETAIL() {
        return ITEM_DETAIL;
    }

    public void setITEM_DETAIL(String ITEM_DETAIL) {
        this.ITEM_DETAIL = ITEM_DETAIL;
    }

    public String getCOL_ITEM_DETAIL() {
        return COL_ITEM_DETAIL;
    }

    public void setCOL_ITEM_DETAIL(String COL_ITEM_DETAIL) {
        this.COL_ITEM_DETAIL = COL_ITEM_DETAIL;
    }

    public String getTOPIC_DETAIL() {
        return TOPIC_DETAIL;
    }

    public void setTOPIC_DETAIL(String TOPIC_DETAIL) {
        this.TOPIC_DETAIL = TOPIC_DETAIL;
    }

    public String getTEXT_NOTE_DETAIL() {
        return TEXT_NOTE_DETAIL;
    }

    public void setTEXT_NOTE_DETAIL(String TEXT_NOTE_DETAIL) {
        this.TEXT_NOTE_DETAIL = TEXT_NOTE_DETAIL;
    }

    public String getVIDEO_NOTE_DETAIL() {
        return VIDEO_NOTE_DETAIL;
    }

    public void setVIDEO_NOTE_DETAIL(String VIDEO_NOTE_DETAIL) {
        this.VIDEO_NOTE_DETAIL = VIDEO_NOTE_DETAIL;
    }

    public String getEXTERNAL_URL() {
        return EXTERNAL_URL;
    }

    public void setEXTERNAL_URL(String EXTERNAL_URL) {
        this.EXTERNAL_URL = EXTERNAL_URL;
    }

}
