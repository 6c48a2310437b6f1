// Stand-in for a Google Analytics tracker (the service is not rebuilt): each hit is written to
// the log under the tag "Analytics" instead of being sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
    static final String TAG = "Analytics";

    private final int configResId;
    private String screenName;

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void send(Map<String, String> hit) {
        Map<String, String> logged = new TreeMap<>(hit);
        if (screenName != null) {
            logged.put("screen", screenName);
        }
        Log.i(TAG, "tracker " + configResId + " " + logged);
    }
}
