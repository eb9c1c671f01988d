package com.obvaro.sdk;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.Hashtable;

/**
 * One ad position of the media: its ids, and where BayesAdService delivers the loaded ad (or the
 * failure). Tracker reports are only logged.
 */
public class BayesAdspot {
    private static final String TAG = "BayesAdspot";

    private final String adspotId;
    private final String mediaId;
    private final String mediaKey;
    private final AdListener listener;

    public BayesAdspot(String adspotId, String mediaId, String mediaKey, AdListener listener) {
        this.adspotId = adspotId;
        this.mediaId = mediaId;
        this.mediaKey = mediaKey;
        this.listener = listener;
    }

    public String getAdspotId() {
        return adspotId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    /**
     * Marks the loaded ad as a video ad; nothing here reads the mark.
     */
    public void setIsVideo() {
    }

    /**
     * The ad is ready: its texts and images by type, an HTML body, the video's info ("vurl",
     * "duration", "image") and the name of the ad's source.
     */
    public void adReady(Hashtable<Integer, String> texts, Hashtable<Integer, Bitmap> images, String html,
                        Hashtable<String, String> videoInfo, String adSource) {
        if (listener != null) {
            listener.onAdReady(texts, images, html, videoInfo, adSource);
        }
    }

    public void adFailed(String reason) {
        Log.d(TAG, "ad " + adspotId + " failed: " + reason);
        if (listener != null) {
            listener.onAdFailed(reason);
        }
    }

    public void adReportOk(int kind) {
        Log.d(TAG, "ad " + adspotId + " report " + kind + " ok");
    }

    public void adReportFailed(int kind) {
        Log.d(TAG, "ad " + adspotId + " report " + kind + " failed");
    }

    public interface AdListener {
        void onAdReady(Hashtable<Integer, String> texts, Hashtable<Integer, Bitmap> images, String html,
                       Hashtable<String, String> videoInfo, String adSource);

        void onAdFailed(String reason);
    }
}
