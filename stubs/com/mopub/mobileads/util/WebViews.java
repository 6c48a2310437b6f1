// Stand-in for MoPub's web view helpers (the ad SDK is not rebuilt): pausing stops a page that
// is being left for good, then pauses the view.
package com.mopub.mobileads.util;

import android.webkit.WebView;

public class WebViews {
    public static void onPause(WebView webView, boolean isFinishing) {
        if (isFinishing) {
            webView.stopLoading();
            webView.loadUrl("");
        }
        webView.onPause();
    }
}
