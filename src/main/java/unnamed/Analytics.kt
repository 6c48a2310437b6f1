/*
 * Sends screen-view and event hits to Google Analytics through one Tracker kept in the companion
 * object and created on first use. Every sending method first creates the tracker from the
 * application context if none exists yet, then builds and sends a hit. The many send* helpers only
 * fix the category, action and label strings and pass a null value to sendEvent. Callers need no
 * setup call beforehand.
 */
package unnamed

import android.content.Context
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.android.gms.common.GooglePlayServicesUtil
import com.fennenex.metronomo.MetronomoApp
import com.fennenex.metronomo.R

class Analytics {
    companion object {
        /**
         * Shared by all send methods; stays null until the first hit is sent.
         */
        private var tracker: Tracker? = null
        /**
         * Synchronized on the companion object, so concurrent creation calls run one at a time.
         */
        @Synchronized
        private fun createTracker(context: Context): Tracker {
            // Queries Google Play Services availability; the result is not used.
            GooglePlayServicesUtil.isGooglePlayServicesAvailable (context)

            val analytics = GoogleAnalytics.getInstance(context)
            // The tracker is configured from the R.xml.analytics resource rather than from a
            // tracking ID passed in code.
            return analytics.newTracker(R.xml.analytics)
        }

        fun sendScreen(screenName: String?) {
            if (tracker == null) {
                tracker = createTracker(MetronomoApp.appContext)
            }
            // A null name leaves the tracker's earlier screen name in place, so the hit reports
            // the last screen that was set.
            if (screenName != null) {
                tracker!!.setScreenName(screenName)
            }
            tracker!!.send(HitBuilders.ScreenViewBuilder().build())
        }

        fun sendEvent(category: String, action: String, label: String, value: Long?) {
            if (tracker == null) {
                tracker = createTracker(MetronomoApp.appContext)
            }
            val eventBuilder = HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
            // The value is optional; every helper below passes null, so their events carry no
            // value.
            if (value != null) {
                eventBuilder.setValue(value)
            }
            tracker!!.send(eventBuilder.build())
        }

        fun sendSoundChanged(soundName: String) {
            sendEvent("ui_action", "sound_changed_v2", soundName, null);
        }

        fun sendPlayPressed(soundName: String) {
            sendEvent("ui_action", "play_pressed", soundName, null);
        }

        fun sendFavoriteDeleted() {
            sendEvent("favorite", "delete", "delete,", null);
        }

        fun sendFavoriteEdited() {
            sendEvent("favorite", "edit", "edit,", null);
        }

        fun sendFavoriteClicked() {
            sendEvent("favorite", "click", "click,", null);
        }

        fun sendTapTempoStarted() {
            sendEvent("TapTempo", "start", "start", null);
        }

        fun sendCompassChanged(compassLabel: String) {
            sendEvent("ui_action", "compassChanged", compassLabel, null);
        }

        fun sendNotesByTimeChanged(i: Int) {
            // The integer becomes the label text, e.g. 4 gives "4".
            sendEvent("ui_action", "notesByTimeChanged", "" + i, null);
        }

        fun sendPalhetaPerdidaOpened() {
            sendEvent("palheta_perdida_opened", "palheta_perdida_opened", "palheta_perdida_opened", null);
        }
        fun sendLetrasOpened() {
            sendEvent("letras_opened", "letras_opened", "letras_opened", null);
        }
        fun sendPalcoOpened() {
            sendEvent("palco_opened", "palco_opened", "palco_opened", null);
        }
        fun sendMetronomoOpened() {
            sendEvent("metronomo_opened", "metronomo_opened", "metronomo_opened", null);
        }
        fun sendCifraClubOpened() {
            sendEvent("cifra_club_opened", "cifra_club_opened", "cifra_club_opened", null);
        }
    }
}
