/*
 * Drives Google One Tap sign-in and Facebook token tracking for one activity, following that
 * activity's lifecycle. On create it starts or resumes a Facebook token tracker when Facebook is
 * the active provider. It may also call requestSignIn, which builds the One Tap client and request
 * and then calls launchOneTap. launchOneTap marks AuthManager as signing in; the activity must
 * then pass the result intent to handleSignInResult, which needs the client that requestSignIn
 * stored. The signing-in flag is cleared on failure or error, and the observer unregisters itself
 * on destroy.
 */
package com.fennenex.loginccid.Backend

import android.content.Intent
import android.content.IntentSender
import android.util.Log
import android.widget.Toast
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.support.v7.app.AppCompatActivity
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.fennenex.loginccid.Enums.AuthProviderType
import unnamed.AuthManager
import unnamed.LoginModule
import unnamed.R
import unnamed.ce0

class OneTapSingIn (private val activity: AppCompatActivity): LifecycleObserver {

	/**
	 * Used as the log tag for One Tap messages.
	 */
	val activityName: String = activity::class.java.simpleName

	private var enabled: Boolean = true

	/**
	 * Both stay null until requestSignIn runs. Without them, launchOneTap does nothing and
	 * handleSignInResult saves nothing.
	 */
	private var signInClient: SignInClient? = null
	private var signInRequest: BeginSignInRequest? = null

	private var tokenTracker: AccessTokenTracker? = null

	init {
		// Registering here is what makes the annotated onCreate and removeObserver methods run.
		activity.lifecycle.addObserver(this)
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
	private fun onCreate() {
		ce0.a.a()
		if (enabled) {
			if (AuthManager.instance.authProvider() != null) {
				if (AuthManager.instance.authProvider() == AuthProviderType.FACEBOOK) {
					// The tracker is built once; if one already exists, it is restarted only when
					// it has stopped tracking.
					if (tokenTracker == null)
						tokenTracker = FacebookTokenListener()
					else {
						if (!tokenTracker!!.isTracking)
							tokenTracker!!.startTracking()
					}
				}
			}
			// Automatic One Tap runs only when the config feature is off, the user is not signed
			// in and One Tap is available.
			if (!LoginModule.instance.config().isFeatureEnabled() && enabled && !AuthManager.instance.isSignedIn && AuthManager.instance.isOneTapAvailable)
				requestSignIn()
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	private fun removeObserver() {
		// Unregistering on destroy drops the lifecycle's reference to this observer when the
		// activity ends.
		activity.lifecycle.removeObserver(this)
	}

	fun requestSignIn() {
		// Does nothing if the user is already signed in. Otherwise it creates a fresh client and a
		// request limited to Google accounts that have already authorized this app for the server
		// client id.
		if (!AuthManager.instance.isSignedIn) {
			// Setting One Tap client and sign-in request:
			signInClient = Identity.getSignInClient(activity)
			signInRequest = BeginSignInRequest.builder()
				.setGoogleIdTokenRequestOptions(
					BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
						.setSupported(true)
						.setServerClientId(AuthManager.instance.serverClientId())
						.setFilterByAuthorizedAccounts(true)
						.build()
				)
				.build()
			// launchOneTap relies on both fields just set; called before requestSignIn, it exits
			// silently because both are null.
			launchOneTap()
		}
	}

	/**
	 * Pulls the Google ID token from the One Tap result and saves it; a null client or a missing
	 * token saves nothing.
	 */
	fun handleSignInResult(data: Intent?) {
		try {
			val credential = signInClient?.getSignInCredentialFromIntent(data)
			val idToken = credential?.googleIdToken
			idToken?.let {
				AuthManager.instance.saveGoogleIdToken(it)
			}
		} catch (e: ApiException) {
			// Code 16 resets the skipped flag and clears the session without a toast, while code 7
			// and any other code show the error toast.
			when (e.statusCode) {
				7 -> {
					showSignInError()
				}
				16 -> {
					AuthManager.instance.setOneTapSkipped(false)
					AuthManager.instance.clearSession()
				}
				else -> showSignInError()
			}
		}
	}

	fun launchOneTap() {
		// One Tap UI should launch automatically, but if there
		// are no credentials, the failure listener is called.
		signInClient?.let { client ->
			signInRequest?.let { request ->
				if (!AuthManager.instance.isSignedIn) {
					// Set before beginSignIn; the failure listener and showSignInError clear it
					// again.
					AuthManager.instance.setSigningIn(true)
					client.beginSignIn(request)
						.addOnSuccessListener(object: OnSuccessListener<BeginSignInResult> {
							override fun onSuccess(result: BeginSignInResult?) {
								// startIntentSenderForResult can throw SendIntentException, which
								// is logged and shown as a sign-in error.
								try {
									// 11005 is the request code for the One Tap result
									activity.startIntentSenderForResult(
										result!!.pendingIntent.intentSender!!, 11005, null, 0, 0, 0, null
									)
								} catch (e: IntentSender.SendIntentException) {
									Log.e(
										activityName,
										"Couldn't start One Tap UI: ${e.localizedMessage}"
									)
									showSignInError()
								}
							}
						})
						.addOnFailureListener(object: OnFailureListener {
							override fun onFailure(e: java.lang.Exception) {
								Log.i(activityName, "No saved credentials: ${e.localizedMessage}")
								// Failure only logs and clears the signing-in flag, with no toast
								// shown to the user.
								AuthManager.instance.setSigningIn(false)
							}
						})
				}
			}
		}
	}

	fun showSignInError() {
		Toast.makeText(
			activity,
			activity.resources.getString(R.string.oauth_sign_in_error),
			Toast.LENGTH_LONG
		).show()
		// A toast alone would leave AuthManager marked as signing in, so the flag is reset here.
		AuthManager.instance.setSigningIn(false)
	}

	class FacebookTokenListener: AccessTokenTracker() {
		override fun onCurrentAccessTokenChanged(oldAccessToken: AccessToken?, currentAccessToken: AccessToken?) {
			// Ignores both callback arguments and reads the current token instead. A change to no
			// token saves nothing, so a stored token is not cleared here.
			val accessToken = AccessToken.getCurrentAccessToken()
			if (accessToken != null) {
				AuthManager.instance.saveFacebookToken(accessToken.token)
			}
		}
	}

}
