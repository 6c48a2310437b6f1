/*
 * Shows a banner ad inside a container and switches to a BannerController fallback banner when an
 * ad fails, ads are disabled or the network is down. The constructor builds one MoPubView per ad
 * unit id, and refresh loads the first of them. loadBanner and selectBanner put the view into the
 * container hidden, and the load callback fades it in. A lifecycle listener pauses and resumes
 * autorefresh of the selected view, and destroy releases every view.
 */
package unnamed

import android.app.Activity
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.google.android.gms.ads.AdSize
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView
import com.fennenex.metronomo.Activities.StateAwareActivity
import com.fennenex.metronomo.R
import com.fennenex.utillibrary.IO.NetworkConnection

/**
 * container may be null, in which case refresh returns at once; selectBanner, loadFallbackAd and
 * fadeInBanner need it to be non-null.
 */
class BannerManager(
    mActivity: Activity,
    container: ViewGroup?,
    size: AdSize?,
    vararg adTagsInOrder: String
) {
    private val container: ViewGroup? = container
    private val views: MutableList<MoPubView> = ArrayList()
    private val keywords: MutableMap<String, String> = HashMap()
    private val activity: Activity = mActivity
    /**
     * Stays -1 until a banner is selected, so fadeInBanner ignores any load that arrives before a
     * selectBanner call.
     */
    private var currentIndex = -1
    private var paused = false
    private var adsDisabled = false
    /**
     * The view whose autorefresh the lifecycle listener turns on and off; selectBanner points it
     * at the view placed in the container.
     */
    private var currentView: MoPubView? = null
    private val adSize: AdSize? = size
    private val stateListener = object : LifecycleListener {
        // Keeps onResume from turning autorefresh on unless an onPause has come first.
        private var wasPaused = false

        override fun onResume() {
            Log.i("Banner", "StateAware - onResume()")
            val v = currentView
            if (wasPaused && v != null) {
                v.setAutorefreshEnabled(true)
            }
            paused = false
        }

        override fun onPause() {
            Log.i("Banner", "StateAware - onPause()")
            val v = currentView
            if (v != null) {
                v.setAutorefreshEnabled(false)
            }
            wasPaused = true
            paused = true
        }
    }

    init {
        initKeywords()
        // Each listener captures its own adTagIdx, so the load and fail callbacks know which ad
        // unit they came from.
        for (adTagIdx in adTagsInOrder.indices) {
            val view = MoPubView(mActivity)
            currentView = view
            view.setAdUnitId(adTagsInOrder[adTagIdx])
            // setLayerType exists only from API 11, so the software layer is set only on those
            // versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
            view.setBannerAdListener(object : MoPubView.BannerAdListener {
                override fun onBannerLoaded(moPubView: MoPubView) {
                    Log.d("BannerManager", "Ad loaded: $adTagIdx")
                    fadeInBanner(adTagIdx)
                }

                // A failure goes straight to the fallback banner, and loadFallbackAd clears the
                // container first.
                override fun onBannerFailed(moPubView: MoPubView, errorCode: MoPubErrorCode) {
                    Log.d("BannerManager", "Ad failed: $adTagIdx")
                    loadFallbackAd()
                }

                override fun onBannerClicked(moPubView: MoPubView) {}
                override fun onBannerExpanded(moPubView: MoPubView) {}
                override fun onBannerCollapsed(moPubView: MoPubView) {}
            })

            view.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            views.add(view)
        }
        // Only a StateAwareActivity host sends lifecycle callbacks; with any other activity this
        // class never pauses autorefresh.
        if (mActivity is StateAwareActivity) {
            mActivity.addListener(stateListener)
        }
    }

    /**
     * Joins the keyword pairs as key:value separated by commas, for example
     * "versao_app:2.1.1,versao_os:30"; the order follows HashMap iteration.
     */
    private fun buildKeywords(): String {
        val pairs = ArrayList<String>()
        for ((key, value) in keywords) {
            pairs.add("$key:$value")
        }
        return TextUtils.join(",", pairs)
    }

    /**
     * removeAllViews drops any earlier banner or fallback. The view is added GONE, so nothing
     * shows until onBannerLoaded fades it in. An index at or beyond the view count is ignored.
     */
    fun selectBanner(index: Int) {
        if (index < views.size) {
            container!!.removeAllViews()
            container.addView(views[index])
            views[index].visibility = View.GONE
            this.currentIndex = index
            // Pause and resume change the refresh of the banner that is shown.
            currentView = views[index]
        }
    }

    /**
     * Checks run in this order: with no container nothing happens; a subscriber gets a hidden
     * container; when ads are disabled or the device is offline the fallback is shown; otherwise
     * the first ad unit is loaded.
     */
    fun refresh() {
        if (container == null) return

        // if the user is subscribed, hide banner and don't load any ad
        if (SubscriptionManager.getInstance().isSubscribed) {
            container.visibility = View.GONE
            return
        }

        if (SubscriptionManager.getInstance().isSubscribed) {
            container.visibility = View.GONE
            return
        }

        if (adsDisabled || !NetworkConnection.isInternetAvailable(activity)) {
            loadFallbackAd()
        } else {
            loadBanner(0)
        }

        // always try to display container on refresh
        container.visibility = View.VISIBLE
    }

    /**
     * Keywords are attached only when the map is non-empty; initKeywords always puts two entries
     * in it, so every request made here carries them.
     */
    private fun loadBanner(index: Int) {
        if (index < views.size) {
            selectBanner(index)
            if (keywords.size > 0) {
                views[index].keywords = buildKeywords()
            }
            views[index].loadAd()
        }
    }

    /**
     * AdSize.BANNER is compared by identity, so only that exact instance picks the 320x50
     * fallback; any other size, including null, picks 300x250.
     */
    private fun loadFallbackAd() {
        container!!.removeAllViews()
        val type =
            if (adSize === AdSize.BANNER) BannerController.BannerType.BANNER_320_50 else BannerController.BannerType.BANNER_300_250
        val fallbackBanner = BannerController(activity, container, type)
        fallbackBanner.show()
    }

    /**
     * Only the selected index is shown, so a late load from a view that is no longer in the
     * container is ignored; the 300 ms fade runs on the whole container.
     */
    private fun fadeInBanner(index: Int) {
        val context = container!!.context
        if (container.visibility == View.VISIBLE && context != null && (index == currentIndex)) {
            views[index].visibility = View.VISIBLE
            val fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
            fadeInAnimation.duration = 300
            container.startAnimation(fadeInAnimation)
        }
    }

    /**
     * Each view is destroyed inside its own try, so one failure doesn't stop the rest; after the
     * clear, selectBanner and loadBanner ignore every non-negative index.
     */
    fun destroy() {
        for (adView in views) {
            try {
                adView.destroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (activity is StateAwareActivity) {
            activity.removeListener(stateListener)
        }

        views.clear()
    }

    /**
     * The OS keyword is the device's SDK_INT stored as text, for example "30".
     */
    private fun initKeywords() {
        keywords["versao_app"] = "2.1.1"
        val versionCode = Build.VERSION.SDK_INT
        keywords["versao_os"] = versionCode.toString()
    }

    companion object {
        private const val TAG = "BANNER_MANAGER"
        private const val AUTO_REFRESH_SECONDS = 180
        private const val FALLBACK_INTERVAL = 15
        private const val LAST_REQUEST_FAILED_SUFFIX = "_last_request_failed"
        private const val INTERSTITIAL_LAST_SHOWN_SUFFIX = "_interstitial_last_shown"
        private const val PATROCINE_INTERSTITIAL_LAST_DAY_SUFFIX = "_patrocine_interstitial_last_day"
    }
}
