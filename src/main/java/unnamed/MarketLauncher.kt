package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

object MarketLauncher {

    private var marketUrl = "market://details?id="

    fun isInstalled(activity: Activity, packageId: String): Boolean {
        // An app counts as installed only if it has a launch intent, so an installed package
        // without a launcher activity is sent to the store instead.
        return activity.packageManager.getLaunchIntentForPackage(packageId) != null
    }

    fun openAppOrMarket(activity: Activity, packageId: String) {
        if (isInstalled(activity, packageId)) {
            launchApp(activity, packageId)
        } else {
            openMarket(activity, packageId)
        }
    }

    private fun launchApp(activity: Activity?, packageId: String?) {
        // A null or finishing activity makes this a no-op; openMarket makes the same check.
        if (activity == null || activity.isFinishing) {
            return
        }

        activity.startActivity(activity.packageManager.getLaunchIntentForPackage(packageId)!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun openMarket(activity: Activity?, packageId: String?) {
        if (activity == null || activity.isFinishing) {
            return
        }

        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.parse(marketUrl + packageId)
        // A device without an app store has nothing to open the link with.
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
