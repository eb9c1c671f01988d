/*
 * Builds analytics events for ad interactions and hands them to SendMessageService.sendEvent with
 * fixed page, activity, action, type and label strings. Each sender puts the ad identifier into a
 * JSONObject under the key advID. The index-page click method has an empty body and sends nothing.
 */
package com.velvenia.neets.module.my.advertisement.util;

import android.text.TextUtils;

import com.velvenia.neets.BurialPointStatistics.SendMessageService;

import org.json.JSONObject;

public class AdEventUtil {
    /**
     * 开屏广告页点击广告
     */
    public static void openScreenAdClickEvent(String advID) {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("advID", advID);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // If building the JSONObject throws, object can still be null here, and the event is sent
        // anyway with null as its payload.
        SendMessageService.sendEvent("开屏广告页", "AdvertisementActivity", "clickADV", "count", "点击广告", object);

    }

    /**
     * 开屏广告页跳过广告
     */
    public static void openScreenAdSkipEvent(String advID) {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("advID", advID);

        } catch (Exception e) {
            e.printStackTrace();
        }
        SendMessageService.sendEvent("开屏广告页", "AdvertisementActivity", "skipADV", "count", "跳过广告", object);

    }

    /**
     * 首页点击广告（不上报）
     */
    public static void adIndexClickEvent(String pageId, String type) {

    }

    /**
     * 播放页点击广告
     */
    public static void adPlayerClickEvent(String titleImageUrl, String id) {
        // Both values are required; if either is null or empty, no event is sent.
        if (TextUtils.isEmpty(titleImageUrl) || TextUtils.isEmpty(id)) {
            return;
        }
        JSONObject object = null;
        try {
            object = new JSONObject();
            // The image URL and id are joined with "#"; for example, "a.png" and "42" become
            // "a.png#42".
            object.put("advID", titleImageUrl + "#" + id);

        } catch (Exception e) {
            e.printStackTrace();
        }
        SendMessageService.sendEvent("播放页跳转", "BeforePlayActivity", "clickADV", "count", "点击广告", object);

    }
}
