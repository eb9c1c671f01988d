/*
 * Realm-persisted aggregate that groups the per-site script configuration. It holds lists of
 * UrlReplaceBean rules and of AdsScript and PlayScript entries, string lists for whitelisted URLs,
 * protocols and blocked ads, one Sniffing object, and three numeric settings. Unlike the model
 * classes it holds, it does not implement Serializable. Getters hand back the stored RealmList
 * references, so a caller that changes a returned list changes this object; on a managed Realm
 * object that change needs a write transaction.
 */
package com.velvenia.neets.model.white;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * 描述：用于动态注入JS    每个要处理的网页不一样
 */
public class ScriptBean extends RealmObject {
    /**
     * 替换播放地址
     */
    private RealmList<UrlReplaceBean> urlReplaces;

    /**
     * 白名单
     */
    private RealmList<String> whiteUrl;

    /**
     * 嗅探
     */
    private Sniffing sniffing;

    /**
     * 广告脚本
     */
    private RealmList<AdsScript> adsScripts;

    /**
     * 播放脚本
     */
    private RealmList<PlayScript> playerScripts;

    /**
     * 允许的协议
     */
    private RealmList<String> protocols;

    /**
     * A primitive int, so an unset value reads as 0 rather than null.
     */
    private int appIconFlag;

    /**
     * A boxed Integer, unlike appIconFlag, so it stays null when never set; callers must check for
     * null before unboxing it.
     */
    private Integer adBreakdownTriggerCnt;

    /**
     * 广告拦截拦截比例
     */
    private Integer adBreakdownTriggerPercent;
    /**
     * A list of plain strings, held by reference like the other RealmList fields.
     */
    private RealmList<String> blockAds;

    public RealmList<UrlReplaceBean> getUrlReplaces() {
        return urlReplaces;
    }

    public void setUrlReplaces(RealmList<UrlReplaceBean> urlReplaces) {
        this.urlReplaces = urlReplaces;
    }

    public RealmList<String> getWhiteUrl() {
        return whiteUrl;
    }

    public void setWhiteUrl(RealmList<String> whiteUrl) {
        this.whiteUrl = whiteUrl;
    }

    public Sniffing getSniffing() {
        return sniffing;
    }

    public void setSniffing(Sniffing sniffing) {
        this.sniffing = sniffing;
    }

    public RealmList<AdsScript> getAdsScripts() {
        return adsScripts;
    }

    public void setAdsScripts(RealmList<AdsScript> adsScripts) {
        this.adsScripts = adsScripts;
    }

    public RealmList<PlayScript> getPlayerScripts() {
        return playerScripts;
    }

    public void setPlayerScripts(RealmList<PlayScript> playerScripts) {
        this.playerScripts = playerScripts;
    }

    public RealmList<String> getProtocols() {
        return protocols;
    }

    public void setProtocols(RealmList<String> protocols) {
        this.protocols = protocols;
    }

    public int getAppIconFlag() {
        return appIconFlag;
    }

    public void setAppIconFlag(int appIconFlag) {
        this.appIconFlag = appIconFlag;
    }

    public Integer getAdBreakdownTriggerCnt() {
        return adBreakdownTriggerCnt;
    }

    public void setAdBreakdownTriggerCnt(Integer adBreakdownTriggerCnt) {
        this.adBreakdownTriggerCnt = adBreakdownTriggerCnt;
    }

    public Integer getAdBreakdownTriggerPercent() {
        return adBreakdownTriggerPercent;
    }

    public void setAdBreakdownTriggerPercent(Integer adBreakdownTriggerPercent) {
        this.adBreakdownTriggerPercent = adBreakdownTriggerPercent;
    }

    public RealmList<String> getBlockAds() {
        return blockAds;
    }

    public void setBlockAds(RealmList<String> blockAds) {
        this.blockAds = blockAds;
    }
}
