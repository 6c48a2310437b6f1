package com.fennenex.metronomo.Activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler

import com.fennenex.metronomo.R

import unnamed.MemoryUtils
import unnamed.SubscriptionManager

class SplashActivity : BaseActivity() {
    /**
     * Time in milliseconds the splash screen stays up before the main screen opens.
     */
    private val splashDelay = 1000
    private var navigated = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // On low memory the splash layout is skipped and the main screen opens at once.
        if (!MemoryUtils.isLowMemory(baseContext)) {
            setContentView(R.layout.activity_splash)
            val handler = Handler()
            handler.postDelayed({ this.openMainActivity() }, splashDelay.toLong())
        } else
            openMainActivity()

        // Runs whether or not navigation has already happened, because finish() does not end
        // onCreate.
        startSubscriptions()
    }

    private fun startSubscriptions() {
        SubscriptionManager.getInstance().start()
    }

    private fun openMainActivity() {
        // The flag makes navigation happen at most once, even if called again. A splash the user
        // already left with back opens nothing.
        if (!navigated && !isFinishing) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            navigated = true
        }
    }
}
