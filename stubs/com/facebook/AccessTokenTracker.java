// Stand-in for the Facebook SDK's access-token tracker (Facebook sign-in is not rebuilt). The
// token never changes here.
package com.facebook;

public abstract class AccessTokenTracker {
    private boolean tracking = true;

    public boolean isTracking() {
        return tracking;
    }

    public void startTracking() {
        tracking = true;
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);
}
