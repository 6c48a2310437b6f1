/*
 * Logs a screen view to Firebase Analytics as a page_view event, with the screen name in its page
 * parameter. Null names are dropped, and the Firebase instance is fetched on first use and then
 * reused.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.fennenex.metronomo.MetronomoApp

class AnalyticsTracker {
    companion object {
        private var analytics: FirebaseAnalytics? = null
        private val screenParamName = "page"
        private val pageViewEvent = "page_view"

        fun trackScreen(name: String?) {
            if (name == null) {
                return
            }

            if (analytics == null) {
                analytics = FirebaseAnalytics.getInstance(MetronomoApp.appContext)
            }

            val bundle = Bundle()
            bundle.putString(screenParamName, name)

            analytics?.logEvent(pageViewEvent, bundle)
        }
    }
}
