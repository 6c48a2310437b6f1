package unnamed

class MetronomeEvents {
    companion object {
        /**
         * A null name is dropped. Otherwise the screen is reported both to Analytics and to
         * AnalyticsTracker.
         */
        fun trackScreen(screenName: String?) {
            if (screenName == null) {
                return
            }

            Analytics.sendScreen(screenName)
            AnalyticsTracker.trackScreen(screenName)
        }

        fun playSound(soundName: String) {
            Analytics.sendSoundChanged(soundName)
        }

        fun setCompassLabel(compassLabel: String) {
            Analytics.sendCompassChanged(compassLabel)
        }

        fun setBpm(value: Int) {
            Analytics.sendNotesByTimeChanged(value)
        }

        fun startRhythm() {
            Analytics.sendFavoriteEdited()
        }

        fun stopRhythm() {
            Analytics.sendFavoriteClicked()
        }

        fun togglePause() {
            Analytics.sendFavoriteDeleted()
        }

        fun selectSound(soundName: String) {
            Analytics.sendPlayPressed(soundName)
        }

        fun nextBeat() {
            Analytics.sendCifraClubOpened()
        }

        fun reset() {
            Analytics.sendMetronomoOpened()
        }

        fun increaseTempo() {
            Analytics.sendPalhetaPerdidaOpened()
        }

        fun decreaseTempo() {
            Analytics.sendLetrasOpened()
        }

        fun showHelp() {
            Analytics.sendPalcoOpened()
        }

        fun hideHelp() {
            Analytics.sendTapTempoStarted()
        }
    }
}
