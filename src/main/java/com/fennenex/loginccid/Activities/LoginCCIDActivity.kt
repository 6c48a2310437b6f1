/*
 * Hosts the login screens in one container and reports back to the activity that launched it.
 * onCreate picks either a ready LoginFragment or a flow fragment built from the configured class,
 * registers with the SDK, and commits the fragment only on a fresh start; onDestroy unregisters.
 * Activity results, back presses and permission results are routed to the one-tap helper, the SDK
 * or the hosted fragment. finish always sets a result code chosen by the same configuration flag.
 */
package com.fennenex.loginccid.Activities

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.support.v7.app.AppCompatActivity
import android.support.v4.app.FragmentTransaction
import com.fennenex.loginccid.Backend.OneTapSingIn
import com.fennenex.loginccid.CustomView.CustomInputText
import com.fennenex.loginccid.Enums.AuthProviderType
import com.fennenex.loginccid.R
import unnamed.AppConfig
import unnamed.CCIDSdk
import unnamed.LoginFlowFragment
import unnamed.LoginFragment
import unnamed.LoginListener
import unnamed.OnBackHandler
import unnamed.UserData

class LoginCCIDActivity : AppCompatActivity(), LoginListener {
    companion object {
        fun start(context: Activity) {
            // The caller gets 6777 as the request code in its own onActivityResult, and the result
            // code comes from finish below.
            context.startActivityForResult(Intent(context, LoginCCIDActivity::class.java), 6777)
        }
    }

    var loginFragment: LoginFragment? = null
    var oneTapSignIn: OneTapSingIn? = null

    @TargetApi(26)
    fun disableAutofill() {
        (window.decorView)
            .importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val view: View? = this.currentFocus
                // A tap outside the focused custom input's visible bounds clears its focus. The
                // event still goes on to normal dispatch afterwards.
                if (view is CustomInputText) {
                    val outRectLayout = Rect()
                    view.getGlobalVisibleRect(outRectLayout)
                    if (!outRectLayout.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        view.clearFocus()
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun finish() {
        // 5666 means the plain LoginFragment mode and 5777 the flow-fragment mode, so the caller
        // can tell which mode ran.
        setResult(if (AppConfig.getConfig().usesLoginFragment()) 5666 else 5777)
        super.finish()
    }

    override fun onLoginSuccess(userData: UserData, loginMethod: AuthProviderType) {
        super.onLoginSuccess(userData, loginMethod)
        // Calling finish here goes through the override above, which sets the result code.
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            // Request 11005 goes to one-tap sign-in and every other code goes to the SDK. Results
            // with a null Intent reach neither.
            if (requestCode == 11005) {
                oneTapSignIn?.handleSignInResult(data)
            } else {
                //Handle login callbacks
                CCIDSdk.handleActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.loginContainer)
        // When the hosted fragment implements OnBackHandler, the default back behaviour never runs
        // and the fragment decides what happens.
        if (fragment != null && fragment is OnBackHandler) {
            fragment.handleBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_ccid)
        if (loginFragment == null) {
            // A recreated activity keeps the fragment that was restored into the container.
            loginFragment = supportFragmentManager.findFragmentById(R.id.loginContainer) as? LoginFragment ?: LoginFragment()
        }
        if (CCIDSdk.isOneTapEnabled()) {
            oneTapSignIn = OneTapSingIn(this)
        }
        // Autofill exclusion needs API 26, matching the TargetApi on disableAutofill. Older
        // devices keep default autofill.
        if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) && !AppConfig.getConfig().isAutofillAllowed()) {
            disableAutofill()
        }
        CCIDSdk.register(this)
        // A restored container already holds its fragment.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        if (AppConfig.getConfig().usesLoginFragment()) {
            transaction.add(R.id.loginContainer, loginFragment!!)
            transaction.show(loginFragment!!)
        } else {
            // Created by reflection from the configured class, so that class needs a no-argument
            // constructor and must be a LoginFlowFragment, or the cast throws.
            val fragment = AppConfig.getConfig().getFragmentClass().newInstance() as LoginFlowFragment
            // onRequestPermissionsResult uses this tag to find the flow fragment again.
            transaction.add(R.id.loginContainer, fragment, LoginFlowFragment.tag())
            transaction.show(fragment)
        }
        transaction.commit()
    }

    override fun onDestroy() {
        CCIDSdk.unregister(this)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (AppConfig.getConfig().usesLoginFragment()) {
            // Forwarding happens only while the fragment is attached, so results that arrive
            // before it is added or after it is removed are dropped.
            if (loginFragment != null && loginFragment!!.isAdded) {
                loginFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        } else {
            val flowFragment =
                supportFragmentManager.findFragmentByTag(LoginFlowFragment.tag())
            if (flowFragment != null && flowFragment.isAdded)
                flowFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
