package com.velvenia.neets.module.my.advertisement.result;

import java.io.Serializable;

/**
 * One ad. adSource: 1 self-run (selfRunAd), 4 CSJ and 6 GDT (thirdPartyAd holds their parameters
 * as JSON text). In a list, the ad goes at displayIndex and again every everyCountDisplay rows.
 */
public class AdMapModel implements Serializable {

    private Integer adSource;
    private Integer displayIndex;
    private Integer everyCountDisplay;
    private String thirdPartyAd;
    private SelfRunAdModel selfRunAd;

    public Integer getAdSource() {
        return adSource;
    }

    public void setAdSource(Integer adSource) {
        this.adSource = adSource;
    }

    public Integer getDisplayIndex() {
        return displayIndex;
    }

    public void setDisplayIndex(Integer displayIndex) {
        this.displayIndex = displayIndex;
    }

    public Integer getEveryCountDisplay() {
        return everyCountDisplay;
    }

    public void setEveryCountDisplay(Integer everyCountDisplay) {
        this.everyCountDisplay = everyCountDisplay;
    }

    public String getThirdPartyAd() {
        return thirdPartyAd;
    }

    public void setThirdPartyAd(String thirdPartyAd) {
        this.thirdPartyAd = thirdPartyAd;
    }

    public SelfRunAdModel getSelfRunAd() {
        return selfRunAd;
    }

    public void setSelfRunAd(SelfRunAdModel selfRunAd) {
        this.selfRunAd = selfRunAd;
    }
}
