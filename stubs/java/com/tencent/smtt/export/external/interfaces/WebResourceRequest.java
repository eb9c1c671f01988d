// Stand-in for the Tencent X5 (TBS) WebView SDK, which no registry serves: a navigation request.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {

    Uri getUrl();
}
