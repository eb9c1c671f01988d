/*
 * Fetches player-page ad info for the given location with an HTTP GET and passes the unparsed
 * response string to an optional listener. The URL, version header and three query parameters are
 * built the same way for every call, with only adLocation varying. Both the failure callback and
 * the error callback just print a word, so the listener is never told about a failed request.
 */
package com.velvenia.neets.module.my.advertisement.presenter;

import android.content.Context;

import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpRequest;
import com.velvenia.neets.http.HttpRequestCallback;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.util.VersionUtil;

public class PlayerAdPresenter {
    /**
     * Asynchronous; control returns at once and the listener runs only on success. When the
     * listener is null the request is still made.
     */
    public static void getPlayerAdInfo(Context mContext, String location, final OnPlayerAdSuccess listener){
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
                        // Catching here keeps an exception from the listener's handling inside
                        // this callback instead of letting it reach the HTTP layer.
                        try {
                            if (listener!=null){
                                listener.onPlayerAdSuccess(response);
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
    public interface OnPlayerAdSuccess{
        void onPlayerAdSuccess(String adInfo);
    }
}
