/*
 * Flattens the themes of every list entry in a WebSourceBean into one new list, keeping list
 * order.
 */
package com.velvenia.neets.util;

import com.velvenia.neets.module.detail.bean.WebSourceBean;

import java.util.ArrayList;
import java.util.List;

public class AllWebDataUtil {

    public static List<WebSourceBean.ListBean.ThemesBean> allweb2Theme(WebSourceBean webSourceBean) {

        List<WebSourceBean.ListBean.ThemesBean> datas = new ArrayList<>();
        List<WebSourceBean.ListBean> list = webSourceBean.getList();
        // A null or empty list yields an empty list, never null; a null webSourceBean would throw
        // here.
        if (list == null || list.size() <= 0) return datas;

        for (WebSourceBean.ListBean listBean : list) {
            // Null entries and null or empty theme lists are skipped; entries with 2, null and 3
            // themes give 5.
            if (listBean == null) continue;
            List<WebSourceBean.ListBean.ThemesBean> themes = listBean.getThemes();
            if (themes != null && themes.size() > 0) {
                datas.addAll(themes);
            }
        }

        return datas;
    }
}
