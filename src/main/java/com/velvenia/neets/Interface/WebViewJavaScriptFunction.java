package com.velvenia.neets.Interface;

/**
 * Object handed to a web view with addJavascriptInterface. Implementations add the methods the
 * page calls, each annotated with @JavascriptInterface.
 */
public interface WebViewJavaScriptFunction {

    void onJsFunctionCalled(String tag);
}
