/*
 * Fetches topic-detail ad info with an HTTP GET and hands the raw response string to a listener.
 * The request carries the X-Neets-Version header and the query parameters channelCode, versionName
 * and adLocation, where adLocation is taken from the locatinon argument. Failure and error
 * callbacks only print to standard output, so callers receive nothing when the request fails.
 */
package com.velvenia.neets.module.my.advertisement.presenter;

import android.content.Context;

import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpRequest;
import com.velvenia.neets.http.HttpRequestCallback;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.util.VersionUtil;

public class TopicDetailAdPresenter {
    /**
     * Non-blocking; the listener is invoked later from the HTTP callback, and only if it is
     * non-null.
     */
    public static void getTopicDetailAdInfo(Context mContext, String locatinon, final OnTopicDetailAdSuccess listener){
        String url= ResourceConstants.ADVERTIESEMENT_URL;
        HttpRequest.Instance(mContext).
                Url(url)
                .addHeader("X-Neets-Version", DeviceUtils.getVersionHeader(mContext))
                .addParam("channelCode", DeviceUtils.getVersionHeader(mContext))
                .addParam("versionName", VersionUtil.getVersionNameSimple())
                .addParam("adLocation", locatinon)
                .HttpGet(new HttpRequestCallback() {
                    @Override
                    public void onSuccess(String response, int code) {
                        // Wrapping the listener call means an exception from the caller's handling
                        // is printed instead of escaping into the HTTP callback.
                        try {
                            if (listener!=null){
                                listener.onTopicDetailAdSuccess(response);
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
    public interface OnTopicDetailAdSuccess{
        void onTopicDetailAdSuccess(String adInfo);
    }
}
