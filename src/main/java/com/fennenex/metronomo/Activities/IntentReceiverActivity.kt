/*
 * Receives deep-link intents, reduces the link's path to a single route word and forwards to
 * either the main or the splash activity, then finishes itself. Both onCreate and onNewIntent read
 * the data URI of the intent they are given and pass its string form to handleUrl, which does the
 * parsing and routing. Each navigate method marks the forwarded intent with a fromAppIndexing
 * flag. When no navigation happens, the activity stays open.
 */
package com.fennenex.metronomo.Activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle

class IntentReceiverActivity : BaseActivity() {

    private val appIndexingTag = "AppIndexing"
    private val fromAppIndexingExtra = "fromAppIndexing"
    private val extraTagKey = "extra_tag"

    /**
     * Opens MainActivity with the first-run navigation id and this app's name under
     * appIndexingExtra, then finishes so the receiver does not remain on the back stack.
     */
    fun navigateToMain() {
        val intent = Intent(this@IntentReceiverActivity, MainActivity::class.java)
        intent.putExtra(fromAppIndexingExtra, true)
        intent.putExtra("currentNavigationId", "firstRun")
        intent.putExtra(appIndexingExtra, appName)
        startActivity(intent)
        finish()
    }

    /**
     * Opens the splash screen with the splash tag as both extra key and value, then finishes.
     */
    fun navigateToSplash() {
        val intent = Intent(this@IntentReceiverActivity, SplashActivity::class.java)
        intent.putExtra(fromAppIndexingExtra, true)
        intent.putExtra(splashTag, splashTag)
        startActivity(intent)
        finish()
    }

    /**
     * A blank string or a URI whose path is null starts nothing and leaves this activity open.
     */
    fun handleUrl(url: String) {
        if (url.trim() != "") {
            val parsedUri = Uri.parse(url.trim())
            var localUrl: String? = parsedUri.path
            // Every slash is stripped, so "/pro" and "/pro/" both become "pro", while "/pro/x"
            // becomes "prox", which is not routed.
            localUrl = localUrl?.replace("/", "")
            val actionDetails = "url: '$localUrl'"
            if (localUrl != null) {
                if (localUrl.isNotEmpty()) {
                    val args = localUrl.split("/")
                    if (args.isNotEmpty() && args[0].isNotEmpty()) {
                        // Only "pro" is routed; any other non-empty path falls back to the splash
                        // screen.
                        when (args[0]) {
                            "pro" -> navigateToMain()
                            else -> navigateToSplash()
                        }
                    } else {
                        navigateToSplash()
                    }
                } else {
                    // A path made only of slashes, such as "/", is empty after stripping and goes
                    // to the splash screen.
                    navigateToSplash()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val action = this@IntentReceiverActivity.intent?.data

        val actionTag = if (this@IntentReceiverActivity.intent?.extras?.getString(extraTagKey) != null) {
            this@IntentReceiverActivity.intent?.extras?.getString(extraTagKey)
        } else {
            ""
        }
        if (action != null) {
            val url = action.toString()
            handleUrl(url)
        }
    }

    /**
     * Routes the data of the newly delivered intent, not of the intent that first created the
     * activity.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        val action = intent?.data
        val actionTag = if (intent?.extras?.getString(extraTagKey) != null) {
            intent?.extras?.getString(extraTagKey)
        } else {
            ""
        }
        if (action != null) {
            val url = action.toString()
            handleUrl(url)
        }
    }

    companion object {
        /**
         * Public key under which navigateToMain passes the app name to MainActivity.
         */
        val appIndexingExtra = "extraAppIndexing"
        private val appName = "CIFRA_CLUB_PRO"
        private val splashTag = "SPLASH"
    }

}
