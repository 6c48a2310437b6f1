// Stand-in for MoPub's base web view (the ad SDK is not rebuilt): the platform WebView.
package com.mopub.mobileads;

import android.content.Context;
import android.webkit.WebView;

public class BaseWebView extends WebView {
    public BaseWebView(Context context) {
        super(context);
    }
}
