package unnamed;

import android.view.View;

/**
 * An {@code Ad} event listener that handles ad related events.
 */
public interface AdEventListener {
    /**
     * Each callback receives the ad that the event belongs to.
     */
    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad, View view);

    void onAdError(Ad ad, com.facebook.ads.AdError error);

    void onAdShown(Ad ad);

    void onAdCompleted(Ad ad);

    void onAdDismissed(Ad ad);
}
