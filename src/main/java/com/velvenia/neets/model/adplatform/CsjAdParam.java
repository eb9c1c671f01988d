/*
 * Holds the two string ids read from the ad config, appId and slotId; each stays null until set.
 */
package com.velvenia.neets.model.adplatform;

/**
 * 穿山甲（Pangle）广告参数，来自广告配置 thirdPartyAd 字段里的 JSON：{"appId":..,"slotId":..}。
 */
public class CsjAdParam {

    private String appId;
    private String slotId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }
}
