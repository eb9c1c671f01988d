// Stand-in for the Tencent X5 (TBS) WebView SDK, which no registry serves: the extension object of the
// X5 core. Without the X5 core (always here) WebView.getX5WebViewExtension() returns null.
package com.tencent.smtt.export.external.interfaces;

import android.os.Bundle;

public interface IX5WebViewExtension {

    Object invokeMiscMethod(String method, Bundle data);
}
