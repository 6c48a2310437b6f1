// Stand-in for the login SDK's listener (the SDK is not rebuilt): told when a sign-in succeeds.
package unnamed

import com.fennenex.loginccid.Enums.AuthProviderType

interface LoginListener {
    fun onLoginSuccess(userData: UserData, loginMethod: AuthProviderType) {}
}
