/*
 * Sets up app-wide modules on startup: crash reporting, the settings module with its analytics id,
 * and the metronome samples. It also keeps the instance behind appContext.
 */
package com.fennenex.metronomo

import android.content.Context
import android.support.multidex.MultiDexApplication

import unnamed.CrashReporter
import unnamed.MetronomeSounds
import unnamed.Modules
import unnamed.PatrocineSettings

class MetronomoApp : MultiDexApplication() {
    companion object {
        private var instance: MetronomoApp? = null

        val appContext: Context
            get() = instance!!.applicationContext
    }

    init {
        // Runs at construction, before onCreate; reading appContext before any instance exists
        // throws.
        instance = this
    }

    override fun onCreate() {
        super.onCreate()

        Modules.register(this, CrashReporter())
        PatrocineSettings.init(this)

        PatrocineSettings.setAppId(R.xml.analytics)
        PatrocineSettings.setInitialized(true)

        MetronomeSounds.loadSamples()
    }
}
