/*
 * Gives subclass activities a shared reaction to subscription changes. Subclasses register the
 * views holding banners. On each resume a listener is added to the SubscriptionManager singleton:
 * a subscribed result hides and empties those views, and an unsubscribed one asks the manager to
 * show its finished screen.
 */
package com.fennenex.metronomo.Activities

import android.view.View
import android.view.ViewGroup

import unnamed.SubscriptionListener
import unnamed.SubscriptionManager

open class BaseActivity : StateAwareActivity() {
    private var bannerContainers: Array<out ViewGroup?>? = null

    fun setBannerContainers(vararg bannerContainers: ViewGroup?) {
        // Each call replaces the earlier set; null entries are skipped when banners are removed.
        this.bannerContainers = arrayOf(*bannerContainers)
    }

    private fun removeBanners(): Unit {
        // libera o espaço do banner
        if (bannerContainers != null && bannerContainers!!.isNotEmpty())
            // Posts the view changes to the main thread, so the callback may arrive on any thread.
            runOnUiThread { bannerContainers!!.forEach { it?.let {
                it.visibility = View.GONE
                it.removeAllViews()
            }} }
    }

    override fun onResume() {
        super.onResume()

        SubscriptionManager.getInstance().addListener(object : SubscriptionListener {
            override fun onSubscriptionChanged(subscribed: Boolean) {
                if (subscribed)
                    removeBanners()
                else
                    SubscriptionManager.getInstance().showFinishedScreen(this@BaseActivity)
            }
        })
    }
}
