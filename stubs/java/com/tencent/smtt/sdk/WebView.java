// Stand-in for the Tencent X5 (TBS) WebView SDK, which no registry serves: the X5 WebView is a
// FrameLayout around a browser view; here that view is the platform android.webkit.WebView, and the
// X5 clients are called from platform clients. The X5 core is never present, so
// getX5WebViewExtension() returns null, as the SDK does when it falls back to the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

/**
 * Each call passes straight to the one platform view built in the constructor; platform callbacks
 * are wrapped into the X5 interfaces with this outer view as their view argument, and the inner
 * view's scroll changes are re-reported through this view's onScrollChanged.
 */
public class WebView extends FrameLayout {

    private final android.webkit.WebView webView;
    private final WebSettings webSettings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        webView = new SystemWebView(context);
        addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webSettings = new WebSettings(webView.getSettings());
    }

    /** The platform view that shows the pages. */
    public View getView() {
        return webView;
    }

    public WebSettings getSettings() {
        return webSettings;
    }

    public IX5WebViewExtension getX5WebViewExtension() {
        return null;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public String getTitle() {
        return webView.getTitle();
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public void destroy() {
        webView.destroy();
    }

    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public void evaluateJavascript(String script, final ValueCallback<String> resultCallback) {
        webView.evaluateJavascript(script, resultCallback == null ? null : new android.webkit.ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                resultCallback.onReceiveValue(value);
            }
        });
    }

    public void setDownloadListener(final DownloadListener listener) {
        webView.setDownloadListener(listener == null ? null : new android.webkit.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
    }

    public void setWebViewClient(final WebViewClient client) {
        webView.setWebViewClient(client == null ? new android.webkit.WebViewClient() : new android.webkit.WebViewClient() {
            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                client.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, final android.webkit.WebResourceRequest request) {
                return client.shouldOverrideUrlLoading(WebView.this, new WebResourceRequest() {
                    @Override
                    public Uri getUrl() {
                        return request.getUrl();
                    }
                });
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        webView.setWebChromeClient(client == null ? null : new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(WebView.this, newProgress);
            }

            @Override
            public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
                return client.onJsAlert(WebView.this, url, message, wrap(result));
            }

            @Override
            public boolean onJsConfirm(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
                return client.onJsConfirm(WebView.this, url, message, wrap(result));
            }

            @Override
            public void onShowCustomView(View view, final android.webkit.WebChromeClient.CustomViewCallback callback) {
                client.onShowCustomView(view, new IX5WebChromeClient.CustomViewCallback() {
                    @Override
                    public void onCustomViewHidden() {
                        callback.onCustomViewHidden();
                    }
                });
            }

            @Override
            public void onHideCustomView() {
                client.onHideCustomView();
            }
        });
    }

    private static JsResult wrap(final android.webkit.JsResult result) {
        return new JsResult() {
            @Override
            public void confirm() {
                result.confirm();
            }

            @Override
            public void cancel() {
                result.cancel();
            }
        };
    }

    /** Scrolling happens in the platform view; it is reported as this view's scroll change. */
    private class SystemWebView extends android.webkit.WebView {

        SystemWebView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            WebView.this.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
