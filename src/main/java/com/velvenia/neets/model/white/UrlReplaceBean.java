/*
 * Realm-persisted, serializable rule tied to one website, holding an exp string and a rule string;
 * ScriptBean keeps a list of these. All three fields are plain strings set without checks, so any
 * of them may be null.
 */
package com.velvenia.neets.model.white;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * 描述：替换播放地址    每个要替换的网页不一样
 *
 */
public class UrlReplaceBean extends RealmObject implements Serializable {
    private String exp;

    /**
     * 替换规则
     */
    private String rule;

    /**
     * 需要替换的网站
     */
    private String website;

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
