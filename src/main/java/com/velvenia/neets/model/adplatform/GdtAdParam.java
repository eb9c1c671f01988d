/*
 * Holds the two string ids read from the ad config, mediaId and slotId; each stays null until set.
 */
package com.velvenia.neets.model.adplatform;

/**
 * 广点通广告参数，来自广告配置 thirdPartyAd 字段里的 JSON：{"mediaId":..,"slotId":..}。
 */
public class GdtAdParam {

    private String mediaId;
    private String slotId;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }
}
