/*
 * Fetches category ad info with a plain HTTP GET and hands the raw response string to a
 * caller-supplied listener. The request goes to ResourceConstants.ADVERTIESEMENT_URL with an
 * X-Neets-Version header and the query parameters channelCode, versionName and adLocation.
 * Failures are only printed, so the listener hears about successes alone.
 */
package com.velvenia.neets.module.my.advertisement.presenter;

import android.content.Context;

import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpRequest;
import com.velvenia.neets.http.HttpRequestCallback;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.util.VersionUtil;

public class CategoryAdPresenter {
    /**
     * Returns before the response arrives; the listener is called later from the HTTP callback. A
     * null listener still sends the request but discards the result.
     */
    public static void getCategoryAdInfo(Context mContext, String location, final OnCategoryAdSuccess listener){
        String url= ResourceConstants.ADVERTIESEMENT_URL;
        HttpRequest.Instance(mContext).
                Url(url)
                .addHeader("X-Neets-Version", DeviceUtils.getVersionHeader(mContext))
                .addParam("channelCode", DeviceUtils.getVersionHeader(mContext))
                .addParam("versionName", VersionUtil.getVersionNameSimple())
                .addParam("adLocation", location)
                .HttpGet(new HttpRequestCallback() {
                    @Override
                    public void onSuccess(String response, int code) {
                        // An exception thrown by the listener is caught and printed, so it never
                        // propagates back into HttpRequest's callback.
                        try {
                            if (listener!=null){
                                listener.onCategoryAdSuccess(response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFiled(int code) {
                        System.out.println("onFiled");
                    }

                    @Override
                    public void Error(String error) {
                        System.out.println("Error");
                    }
                });
    }
    public interface OnCategoryAdSuccess{
        void onCategoryAdSuccess(String adInfo);
    }
}
