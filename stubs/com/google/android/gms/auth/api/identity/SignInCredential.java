// Stand-in for Google Identity's sign-in credential (Google sign-in is not rebuilt).
package com.google.android.gms.auth.api.identity;

public final class SignInCredential {
    public String getGoogleIdToken() {
        return null;
    }
}
