// Stand-in for the login SDK's session keeper (the SDK is not rebuilt). It holds the tokens it
// is given in memory; it starts with none, so nobody is signed in.
package unnamed;

import com.fennenex.loginccid.Enums.AuthProviderType;

public final class AuthManager {
    public static final AuthManager instance = new AuthManager();

    private String googleIdToken;
    private String facebookToken;
    private boolean signingIn;
    private boolean oneTapSkipped;

    public AuthProviderType authProvider() {
        if (googleIdToken != null) {
            return AuthProviderType.GOOGLE;
        }
        return facebookToken != null ? AuthProviderType.FACEBOOK : null;
    }

    public boolean isSignedIn() {
        return authProvider() != null;
    }

    public boolean isOneTapAvailable() {
        return !oneTapSkipped && !signingIn;
    }

    public String serverClientId() {
        return "";
    }

    public void saveGoogleIdToken(String token) {
        googleIdToken = token;
    }

    public void saveFacebookToken(String token) {
        facebookToken = token;
    }

    public void setOneTapSkipped(boolean skipped) {
        oneTapSkipped = skipped;
    }

    public void setSigningIn(boolean signingIn) {
        this.signingIn = signingIn;
    }

    public void clearSession() {
        googleIdToken = null;
        facebookToken = null;
    }
}
