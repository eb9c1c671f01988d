package com.velvenia.neets.module.my.advertisement.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The ads of one placement: adTypeList lists the ad types (1 splash, 2 circle, 3 banner,
 * 4 interstitial, 5 info flow) and adMap holds the ad of each type, keyed by the type as text.
 */
public class AdResult implements Serializable {

    private ArrayList<Integer> adTypeList;
    private HashMap<String, AdMapModel> adMap;

    public ArrayList<Integer> getAdTypeList() {
        return adTypeList;
    }

    public void setAdTypeList(ArrayList<Integer> adTypeList) {
        this.adTypeList = adTypeList;
    }

    public HashMap<String, AdMapModel> getAdMap() {
        return adMap;
    }

    public void setAdMap(HashMap<String, AdMapModel> adMap) {
        this.adMap = adMap;
    }
}
