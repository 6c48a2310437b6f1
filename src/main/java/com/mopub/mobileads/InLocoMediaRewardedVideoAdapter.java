/*
 * Mediation adapter that runs an In Loco Media rewarded ad under MoPub's rewarded-video manager.
 * checkAndInitializeSdk sets up the In Loco SDK from the server extras, and loadWithSdkInitialized
 * creates a RewardedAd and starts loading it. A listener forwards each In Loco event to the
 * matching MoPubRewardedVideoManager call, keyed by this class and an empty id. hasVideoAvailable
 * and showVideo act on the RewardedAd from the latest load.
 */
package com.mopub.mobileads;

import android.app.Activity;

import com.inlocomedia.android.ads.AdError;
import com.inlocomedia.android.ads.rewarded.Reward;
import com.inlocomedia.android.ads.rewarded.RewardedAd;
import com.inlocomedia.android.ads.rewarded.RewardedAdListener;
import com.inlocomedia.android.mediation.mopub.MoPubUtils;
import com.mopub.common.LifecycleListener;
import com.mopub.common.MoPubReward;

import java.util.Map;

public class InLocoMediaRewardedVideoAdapter extends CustomEventRewardedVideo {

    /**
     * Replaced on every load; hasVideoAvailable and showVideo use whichever instance was created
     * last.
     */
    private RewardedAd rewardedAd;

    @Override
    protected boolean checkAndInitializeSdk(Activity activity, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        // Set up the In Loco Media SDK with the server extras
        MoPubUtils.setupInLocoMedia(activity, serverExtras);
        // Always reports the SDK as initialized once setup has been called.
        return true;
    }

    @Override
    protected void loadWithSdkInitialized(Activity activity, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        rewardedAd = new RewardedAd(activity);

        rewardedAd.setRewardedAdListener(new RewardedAdListener() {
            @Override
            public void onAdReady(RewardedAd rewardedAd) {
                // The empty string passed as the id here is the same value getAdNetworkId returns.
                MoPubRewardedVideoManager.onRewardedVideoLoadSuccess(InLocoMediaRewardedVideoAdapter.class, "");
            }

            @Override
            public void onAdOpened(RewardedAd rewardedAd) {
                MoPubRewardedVideoManager.onRewardedVideoStarted(InLocoMediaRewardedVideoAdapter.class, "");
            }

            @Override
            public void onRewarded(RewardedAd rewardedAd, Reward reward) {
                // The In Loco reward's item and amount are converted into a successful MoPub
                // reward.
                MoPubRewardedVideoManager.onRewardedVideoCompleted(InLocoMediaRewardedVideoAdapter.class, "", MoPubReward
                        .success(reward.getItem(), reward.getAmount()));
            }

            @Override
            public void onAdClosed(RewardedAd rewardedAd) {
                MoPubRewardedVideoManager.onRewardedVideoClosed(InLocoMediaRewardedVideoAdapter.class, "");
            }

            @Override
            public void onAdLeftApplication(RewardedAd rewardedAd) {
                // Leaving the app is reported to MoPub as a click.
                MoPubRewardedVideoManager.onRewardedVideoClicked(InLocoMediaRewardedVideoAdapter.class, "");
            }

            @Override
            public void onAdError(RewardedAd rewardedAd, AdError adError) {
                // Only an internal error is treated as a playback failure; every other error is
                // reported as a failed load.
                if (adError == AdError.INTERNAL_ERROR) {
                    MoPubRewardedVideoManager.onRewardedVideoPlaybackError(InLocoMediaRewardedVideoAdapter.class, "",
                            MoPubUtils.convertAdErrorToMoPubError(adError));
                } else {
                    MoPubRewardedVideoManager.onRewardedVideoLoadFailure(InLocoMediaRewardedVideoAdapter.class, "",
                            MoPubUtils.convertAdErrorToMoPubError(adError));

                }
            }
        });

        // The ad unit is read from the same server extras used for setup and is passed both to
        // loadAd and to the request builder.
        String adUnit = MoPubUtils.getAdUnit(serverExtras);
        rewardedAd.loadAd(adUnit, MoPubUtils.createAdRequest(activity, adUnit));
    }

    @Override
    protected void onInvalidate() {
    }

    @Override
    protected boolean hasVideoAvailable() {
        return rewardedAd.isLoaded();
    }

    @Override
    protected void showVideo() {
        rewardedAd.show();
    }

    @Override
    protected CustomEventRewardedVideoListener getVideoListenerForSdk() {
        // No SDK-level video listener or lifecycle listener is supplied; events reach MoPub only
        // through the RewardedAdListener set during loading.
        return null;
    }

    @Override
    protected LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    protected String getAdNetworkId() {
        return "";
    }
}
