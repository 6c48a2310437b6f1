/*
 * Gives the app one entry point for usage events. Each method passes its argument, if it has one,
 * to a matching Analytics call. Screen views also go to AnalyticsTracker, so they reach Firebase
 * as page_view events.
 */
package unnamed

class MetronomeEvents {
    companion object {
        /**
         * A null name returns here before either sink is called, so Analytics.sendScreen never
         * receives null.
         */
        fun trackScreen(screenName: String?) {
            if (screenName == null) {
                return
            }

            Analytics.sendScreen(screenName)
            AnalyticsTracker.trackScreen(screenName)
        }

        fun soundChanged(soundName: String) {
            Analytics.sendSoundChanged(soundName)
        }

        fun compassChanged(compassLabel: String) {
            Analytics.sendCompassChanged(compassLabel)
        }

        fun notesByTimeChanged(value: Int) {
            Analytics.sendNotesByTimeChanged(value)
        }

        fun favoriteEdited() {
            Analytics.sendFavoriteEdited()
        }

        fun favoriteClicked() {
            Analytics.sendFavoriteClicked()
        }

        fun favoriteDeleted() {
            Analytics.sendFavoriteDeleted()
        }

        fun playPressed(soundName: String) {
            Analytics.sendPlayPressed(soundName)
        }

        fun cifraClubOpened() {
            Analytics.sendCifraClubOpened()
        }

        fun metronomoOpened() {
            Analytics.sendMetronomoOpened()
        }

        fun palhetaPerdidaOpened() {
            Analytics.sendPalhetaPerdidaOpened()
        }

        fun letrasOpened() {
            Analytics.sendLetrasOpened()
        }

        fun palcoOpened() {
            Analytics.sendPalcoOpened()
        }

        fun tapTempoStarted() {
            Analytics.sendTapTempoStarted()
        }
    }
}
