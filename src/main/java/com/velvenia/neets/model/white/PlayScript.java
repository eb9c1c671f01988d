/*
 * Realm-persisted, serializable record with the same shape as AdsScript: an integer script type, a
 * website string and a script string behind unchecked getters and setters. ScriptBean keeps these
 * in a list separate from its AdsScript entries.
 */
package com.velvenia.neets.model.white;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * 描述：播放脚本   每个要处理的网页不一样
 */
public class PlayScript extends RealmObject implements Serializable {
    /**
     * 脚本类型
     */
    private int scriptType;

    /**
     * 需要处理的网页
     */
    private String website;

    /**
     * 需要注入的脚本
     */
    private String script;

    public int getScriptType() {
        return scriptType;
    }

    public void setScriptType(int scriptType) {
        this.scriptType = scriptType;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getScript() {
        return script;
    }

    public void setScript(String script) {
        this.script = script;
    }
}
