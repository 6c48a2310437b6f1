/*
 * Mediation adapter that turns MoPub's banner request into a Google AdView load. loadBanner
 * validates the server extras, picks a standard ad size that fits the requested width and height,
 * and starts the load. AdViewListener then reports the outcome to the MoPub listener saved in
 * mBannerListener. onInvalidate detaches and destroys the view after clearing its listener.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mopub.common.util.Views;

import java.util.Map;

/**
 * The custom event which creates AdX banner ads.
 */
class AdXBanner extends CustomEventBanner {

    public static final String AD_UNIT_ID_KEY = "ad_unit_id";
    public static final String AD_WIDTH_KEY = "ad_width";
    public static final String AD_HEIGHT_KEY = "ad_height";
    public static final String LOCATION_KEY = "location";

    /**
     * Saved before validation so both the failure paths in loadBanner and the AdViewListener
     * callbacks can reach it.
     */
    private CustomEventBannerListener mBannerListener;
    private AdView mGoogleAdView;

    @Override
    protected void loadBanner(final Context context, final CustomEventBannerListener customEventBannerListener, final Map<String, Object> localExtras, final Map<String, String> serverExtras) {
        mBannerListener = customEventBannerListener;
        if (!extrasAreValid(serverExtras)) {
            // Bad or missing size values, a missing ad unit id, or API level 10 and below all end
            // here.
            mBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }
        final String adUnitId = serverExtras.get(AD_UNIT_ID_KEY);
        final int adWidth = Integer.parseInt(serverExtras.get(AD_WIDTH_KEY));
        final int adHeight = Integer.parseInt(serverExtras.get(AD_HEIGHT_KEY));
        mGoogleAdView = new AdView(context);
        mGoogleAdView.setAdListener(new AdViewListener());
        mGoogleAdView.setAdUnitId(adUnitId);

        final AdSize adSize = calculateAdSize(adWidth, adHeight);
        // Null means none of the four standard sizes is large enough for the requested dimensions.
        if (adSize == null) {
            mBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }

        mGoogleAdView.setAdSize(adSize);
        final AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("MoPub")
                .build();
        try {
            mGoogleAdView.loadAd(adRequest);
        } catch (NoClassDefFoundError e) {
            mBannerListener.onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL);
            return;
        }
    }

    @Override
    protected void onInvalidate() {
        Views.removeFromParent(mGoogleAdView);
        if (mGoogleAdView != null) {
            // Clearing the listener first means a late callback from the destroyed view cannot
            // reach MoPub.
            mGoogleAdView.setAdListener(null);
            mGoogleAdView.destroy();
        }
    }

    private boolean extrasAreValid(final Map<String, String> serverExtras) {
        try {
            // Integer.parseInt throws NumberFormatException for a null value as well as for
            // non-numeric text, so absent keys also fail here.
            Integer.parseInt(serverExtras.get(AD_WIDTH_KEY));
            Integer.parseInt(serverExtras.get(AD_HEIGHT_KEY));
        } catch (NumberFormatException e) {
            return false;
        }
        return serverExtras.containsKey(AD_UNIT_ID_KEY) && Build.VERSION.SDK_INT > 10;
    }

    private AdSize calculateAdSize(final int width, final int height) {
        // Returns the first size, in the order tested, that is at least as large in both
        // dimensions: 320x50 gives BANNER, 300x250 fails BANNER on height and gives
        // MEDIUM_RECTANGLE, 728x90 gives LEADERBOARD, and 400x200 fits none and gives null.
        if (width <= AdSize.BANNER.getWidth() && height <= AdSize.BANNER.getHeight()) {
            return AdSize.BANNER;
        }
        else if (width <= AdSize.MEDIUM_RECTANGLE.getWidth() && height <= AdSize.MEDIUM_RECTANGLE.getHeight()) {
            return AdSize.MEDIUM_RECTANGLE;
        }
        else if (width <= AdSize.FULL_BANNER.getWidth() && height <= AdSize.FULL_BANNER.getHeight()) {
            return AdSize.FULL_BANNER;
        }
        else if (width <= AdSize.LEADERBOARD.getWidth() && height <= AdSize.LEADERBOARD.getHeight()) {
            return AdSize.LEADERBOARD;
        }
        else {
            return null;
        }
    }

    @Deprecated
    AdView getGoogleAdView() {
        return mGoogleAdView;
    }

    /**
     * Translates Google AdListener events into MoPub banner events; each callback skips the report
     * when no MoPub listener is set.
     */
    class AdViewListener extends AdListener {
        private AdViewListener() {
        }

        @Override
        public void onAdLoaded() {
            Log.d("MoPub", "AdX Banner ad loaded successfully. Showing ad...");
            if (mBannerListener != null) {
                mBannerListener.onBannerLoaded(mGoogleAdView);
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Log.d("MoPub", "AdX Banner ad failed to load.");
            if (mBannerListener != null) {
                // The Google error code is not passed on; every load failure is reported as no
                // fill.
                mBannerListener.onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL);
            }
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onAdOpened() {
            // The ad opening is reported to MoPub as a click.
            Log.d("MoPub", "AdX Banner ad clicked.");
            if (mBannerListener != null) {
                mBannerListener.onBannerClicked();
            }
        }

    }

}
