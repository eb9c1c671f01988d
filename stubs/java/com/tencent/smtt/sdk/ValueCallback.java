// Stand-in for the Tencent X5 (TBS) WebView SDK, which no registry serves: receives the value of an
// evaluated script.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {

    void onReceiveValue(T value);
}
