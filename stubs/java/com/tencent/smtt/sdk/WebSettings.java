// Stand-in for the Tencent X5 (TBS) WebView SDK, which no registry serves: the settings of a WebView,
// applied to the platform android.webkit.WebSettings of the wrapped platform view.
package com.tencent.smtt.sdk;

public class WebSettings {

    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }

    /** The platform WebView has no application cache any more (removed in API 33); nothing to set. */
    public void setAppCacheEnabled(boolean enabled) {
    }

    public void setDomStorageEnabled(boolean enabled) {
        settings.setDomStorageEnabled(enabled);
    }

    public void setCacheMode(int mode) {
        settings.setCacheMode(mode);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        settings.setBuiltInZoomControls(enabled);
    }
}
