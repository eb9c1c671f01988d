/*
 * Fetches ad info for a search-result location and delivers the raw response text to a listener. A
 * GET is sent to ResourceConstants.ADVERTIESEMENT_URL carrying the X-Neets-Version header plus
 * channelCode, versionName and adLocation parameters. Only a successful response reaches the
 * listener; onFiled and Error print a fixed word and report nothing further.
 */
package com.velvenia.neets.module.my.advertisement.presenter;

import android.content.Context;

import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpRequest;
import com.velvenia.neets.http.HttpRequestCallback;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.util.VersionUtil;

public class SearchCompreAdPresenter {
    /**
     * The location argument becomes the adLocation parameter unchanged. The method returns
     * immediately, and a null listener means the response is dropped.
     */
    public static void getSearchCompreAdInfo(Context mContext, String location, final OnSearchCompreAdSuccess listener){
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
                        // Exceptions raised while the listener handles the response are printed
                        // and swallowed rather than passed up to the request library.
                        try {
                            if (listener!=null){
                                listener.onSearchCompreAdSuccess(response);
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
    public interface OnSearchCompreAdSuccess{
        void onSearchCompreAdSuccess(String adInfo);
    }
}
