/*
 * Builds a one-line summary of up to the first three hot words, joined by " | ". Every word but
 * the last is cut to five characters followed by "...". Null or empty input gives an empty string.
 */
package com.velvenia.neets.module.Discovery.helper;

import com.velvenia.neets.module.Discovery.model.HotWordBean;

import java.util.List;

public class HotWordHelper {

    /**
     * Example: ["abcdefgh", "xy", "z"] gives "abcde... | xy | z". A single word comes back whole,
     * and words past the third are dropped.
     */
    public static String subString(HotWordBean hotWordBean) {
        String hotSt = "";
        if (hotWordBean != null) {
            List<String> hotList = hotWordBean.getList();
            if (hotList != null && hotList.size() > 0) {
                if (hotList.size() < 2) {
                    hotSt = hotList.get(0);
                } else if (hotList.size() < 3) {
                    String one = hotList.get(0);
                    String two = hotList.get(1);
                    hotSt = one.length() > 5 ? one.substring(0, 5) + "... | " : one + " | ";
                    hotSt += two;
                } else {
                    String one = hotList.get(0);
                    String two = hotList.get(1);
                    String three = hotList.get(2);
                    hotSt = one.length() > 5 ? one.substring(0, 5) + "... | " : one + " | ";
                    hotSt += two.length() > 5 ? two.substring(0, 5) + "... | " : two + " | ";
                    hotSt += three;
                }

            }
        }
        return hotSt;
    }


}
