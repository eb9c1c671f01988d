/*
 * Drives a WebView that shows video sites: after each page finishes, it runs the configured
 * JavaScript for matching sites. On each string-based navigation it hands app protocol links to
 * native video apps, sets up download handling for two URL patterns and blocks links outside a
 * whitelist. The scripts, whitelist and protocol lists come from a ScriptBean at construction,
 * while the caller supplies domain, canOpenLink, the interceptor and the page callback through
 * setters. domain picks which app package must be installed for a protocol link, canOpenLink turns
 * whitelist blocking off, and every navigation that is not blocked is stored in
 * VideoPlayActivity.weburl.
 */
package com.velvenia.neets.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.velvenia.neets.model.white.AdsScript;
import com.velvenia.neets.model.white.ScriptBean;
import com.velvenia.neets.module.detail.VideoPlayActivity;
import com.velvenia.neets.module.mvp.base.BaseApplication;
import com.velvenia.neets.widget.PlayVideoDialog;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.realm.RealmList;

/**
 * 去除广告的webview
 *
 */

public class NoAdWebViewClient extends WebViewClient {
    private boolean urlLoaded;
    private String iqiyiScheme = "iqiyi://mobile/player";
    private String youkuScheme = "youku://play";
    private String tencentScheme = "tenvideo2:";
    private String acfunScheme = "acfun:";
    private String bilibiliScheme = "bilibili://";
    private String hntvScheme = "hntvmobile://player";
    private String pptvScheme = "pptv://page/player";
    private String sohuScheme = "sohuvideo://action";
    private String tudouScheme = "tudou://jsbplay";
    private String letvScheme = "letvclient://";
    private String bilibiliApkUrl = "https://dl.hdslb.com/mobile/latest/iBiliPlayer-html5_qqbrowser_app.apk";
    /**
     * Empty by default, so the loops below do nothing when no ScriptBean is supplied; the
     * constructor replaces all three lists with the bean's lists.
     */
    private RealmList<AdsScript> adsScripts = new RealmList<>();
    private RealmList<String> whiteUrls = new RealmList<>();
    private RealmList<String> protocolSchemes = new RealmList<>();
    private Context context;
    private String url;
    /**
     * When true, shouldOverrideUrlLoading skips whitelist blocking entirely.
     */
    private boolean canOpenLink;
    /**
     * Compared by exact string against the site names in shouldOverrideUrlLoading; a null or
     * unmatched value opens no app and shows no toast.
     */
    private String domain;
    private UrlInterceptor urlInterceptor;
    private OnCallBack onCallBack;
    private Activity activity;

    /**
     * context must be an Activity because it is cast for the isFinishing check; any other Context
     * type throws ClassCastException here.
     */
    public NoAdWebViewClient(Context context, String url, ScriptBean adsScriptBean) {
        this.context = context;
        this.url = url;
        activity = (Activity) context;

        if (adsScriptBean != null) {
            adsScripts = adsScriptBean.getAdsScripts();
            whiteUrls = adsScriptBean.getWhiteUrl();
            protocolSchemes = adsScriptBean.getProtocols();
        }
    }

    public void getWhiteUrls() {

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Reloads the first URL that starts loading, once; the flag keeps the reload's own page
        // start from triggering another reload.
        if (!urlLoaded) {
            urlLoaded = true;
            view.loadUrl(url);
        }
        super.onPageStarted(view, url, favicon);
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Matching is by substring of the finished page's URL, so every entry whose website
        // appears in it runs its script, in list order.
        for (AdsScript adsScript : adsScripts) {
            if (url.contains(adsScript.getWebsite())) {
                view.evaluateJavascript(adsScript.getScript(), new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object value) {
                        handleResult((String) value);
                    }

                    public void handleResult(String value) {

                    }
                });
            }
        }
        // Called on every finished page with no null check, so setOnCallBack must be called before
        // the first page completes.
        onCallBack.callback(view.getTitle(), url);

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String weburl) {
        System.out.println(weburl);

        // An empty URL skips every check below; it is only recorded and passed to the base class.
        if (!StringUtil.isEmpty(weburl)) {
            Log.d("WebView", "config=" + weburl);
            if (isSchemaInProtocolList(weburl)) {
                // Protocol links are ignored while the activity is finishing, so no toast or
                // dialog appears for a screen that is closing.
                if (!activity.isFinishing()) {
                    // If the app is missing, a toast is shown and false is returned, which leaves
                    // the WebView to handle the link itself; the bilibili branch returns true
                    // instead and consumes the link. If the app is installed, openapp only shows a
                    // dialog, and processing then falls through to the download and whitelist
                    // checks below.
                    if ("爱奇艺".equals(domain)) {
                        if (!InstallUtil.isAppInstall(context, "com.qiyi.video")) {
                            Toast.makeText(context, "请安装爱奇艺客户端", Toast.LENGTH_SHORT).show();
                            return false;
                        } else {
                            openapp(weburl);
                        }

                    } else if ("优酷".equals(domain)) {
                        if (!InstallUtil.isAppInstall(context, "com.youku.phone")) {
                            Toast.makeText(context, "请安装优酷客户端", Toast.LENGTH_SHORT).show();
                            return false;
                        } else {
                            openapp(weburl);
                        }
                    } else if ("bilibili".equals(domain) || "B站动漫-bangumi".equals(domain)) {
                        if (!InstallUtil.isAppInstall(context, "tv.danmaku.bili")) {
                            Toast.makeText(context, "请安装bilibili客户端", Toast.LENGTH_SHORT).show();
                            return true;
                        } else {
                            openapp(weburl);
                        }

                    } else if ("腾讯视频".equals(domain)) {
                        if (!InstallUtil.isAppInstall(context, "com.tencent.qqlive")) {
                            Toast.makeText(context, "请安装腾讯视频客户端", Toast.LENGTH_SHORT).show();
                            return false;
                        } else {
                            openapp(weburl);
                        }
                    } else if ("ACFUN".equals(domain)) {
                        if (!InstallUtil.isAppInstall(context, "tv.acfundanmaku.video")) {
                            Toast.makeText(context, "请安装ACFUN视频客户端", Toast.LENGTH_SHORT).show();
                            return false;
                        } else {
                            openapp(weburl);
                        }
                    } else if ("芒果TV".equals(domain)) {
                        if (!InstallUtil.isAppInstall(context, "com.hunantv.imgo.activity")) {
                            Toast.makeText(context, "请安装芒果TV视频客户端", Toast.LENGTH_SHORT).show();
                            return false;
                        } else {
                            openapp(weburl);
                        }
                    } else if ("PPTV".equals(domain)) {
                        if (!InstallUtil.isAppInstall(context, "com.pplive.androidphone")) {
                            Toast.makeText(context, "请安装PPTV视频客户端", Toast.LENGTH_SHORT).show();
                            return false;
                        } else {
                            openapp(weburl);
                        }
                    } else if ("搜狐视频".equals(domain)) {
                        if (!InstallUtil.isAppInstall(context, "com.souhu.sohuvideo")) {
                            Toast.makeText(context, "请安装搜狐视频客户端", Toast.LENGTH_SHORT).show();
                            return false;
                        } else {
                            openapp(weburl);
                        }
                    } else if ("土豆视频".equals(domain)) {
                        if (!InstallUtil.isAppInstall(context, "com.tudou.android")) {
                            Toast.makeText(context, "请安装土豆视频客户端", Toast.LENGTH_SHORT).show();
                            return false;
                        } else {
                            openapp(weburl);
                        }
                    } else if ("乐视视频".equals(domain)) {
                        if (!InstallUtil.isAppInstall(context, "com.letv.android.client.pad")) {
                            Toast.makeText(context, "请安装乐视视频客户端", Toast.LENGTH_SHORT).show();
                            return false;
                        } else {
                            openapp(weburl);

                        }
                    }
                }
            }
            // Each match replaces the view's download listener, so from then on every download in
            // this view opens as an ACTION_VIEW intent; on a device with no handler, only the
            // exception is logged.
            if (weburl != null && weburl.contains("acfun_acfunh5")) {
                view.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException ae) {
                            ae.printStackTrace();
                        }
                    }
                });

            } else if (weburl != null && weburl.contains(bilibiliApkUrl)) {
                view.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException ae) {
                            ae.printStackTrace();
                        }
                    }
                });
            }

            // Example: with canOpenLink false and a single whitelist entry "abc", a URL containing
            // abc passes on to the base class, while one without it notifies the interceptor and
            // returns true, so the WebView does not load it.
            boolean isFilter = filterByWhitesUrl(weburl);
            if (!canOpenLink && isFilter) {
                if (null != urlInterceptor) {
                    Log.d("WebView", weburl);
                    urlInterceptor.interceptor();
                }
                return true;
            }
        }
        // Stored in a static field, so VideoPlayActivity sees the last URL that was not blocked,
        // including empty ones.
        VideoPlayActivity.weburl = weburl;
        return super.shouldOverrideUrlLoading(view, weburl);
    }

    /**
     * This overload applies none of the scheme, download or whitelist handling above and only
     * defers to the base class.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        return super.shouldOverrideUrlLoading(view, request);
    }


    /**
     * Checks whether the given <code>Intent</code> resolves to at least one activity.
     *
     * @param intent the <code>Intent</code> to check for resolution
     * @return <code>true</code> if the <code>Intent</code> can be resolved; <code>false</code> otherwise
     */
    private boolean isIntentResolvable(final Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities that accept the default category, which are
        // the ones an implicit startActivity call can reach.
        return BaseApplication.getContext().getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * Nothing is launched until the user confirms. On confirm, both branches build the same
     * ACTION_VIEW intent for url and try to start it, so an unresolvable link ends in the caught
     * ActivityNotFoundException; the dialog is dismissed in either case.
     */
    public void openapp(String url) {
        PlayVideoDialog playVideoDialog = new PlayVideoDialog(context);
        playVideoDialog.setTitle("确定要打开APP吗?");
        playVideoDialog.setYesOnclickListener("确定", new PlayVideoDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                if (isIntentResolvable(intent)) {
                    try {
                        context.startActivity(intent);
                    } catch (final ActivityNotFoundException ex) {
                        ex.printStackTrace();
                    }
                } else {
                    Uri uri = Uri.parse(url);
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        context.startActivity(intent1);
                    } catch (ActivityNotFoundException ae) {
                        ae.printStackTrace();
                    }
                }
                playVideoDialog.dismiss();
            }
        });
        playVideoDialog.setNoOnclickListener("取消", new PlayVideoDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                playVideoDialog.dismiss();
            }
        });
        playVideoDialog.show();
    }

    /**
     * 判断网址是否不在白名单内
     */
    public boolean filterByWhitesUrl(String url) {
        // A null whitelist filters every URL. Matching looks for each entry anywhere in the URL,
        // not just in the host, so an entry also matches inside a path or a query string.
        if (whiteUrls != null) {
            for (int i = 0; i < whiteUrls.size(); i++) {
                if (url.contains(whiteUrls.get(i))) { //该网址在白名单内返回false

                    return false;
                }
            }
        }
        return true; //该网址不在白名单内,返回true
    }

    public boolean isSchemaInProtocolList(String url) {
        boolean mResult = false;
        if (protocolSchemes != null && protocolSchemes.size() > 0) {
            for (String string : protocolSchemes) {
                if (!TextUtils.isEmpty(string) && url.startsWith(string)) {
                    mResult = true;
                }
            }
        }
        return mResult;
    }

    public UrlInterceptor getUrlInterceptor() {
        return urlInterceptor;
    }

    public void setUrlInterceptor(UrlInterceptor urlInterceptor) {
        this.urlInterceptor = urlInterceptor;
    }

    /**
     * Notified each time a non-whitelisted URL is blocked; if none is set, the URL is still
     * blocked, just without notice.
     */
    public interface UrlInterceptor {
        void interceptor();
    }

    public boolean isCanOpenLink() {
        return canOpenLink;
    }

    public void setCanOpenLink(boolean canOpenLink) {
        this.canOpenLink = canOpenLink;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    /**
     * Receives the page title and URL after every finished page.
     */
    public interface OnCallBack {
        void callback(String title, String url);

    }
}
