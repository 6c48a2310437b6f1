// Stand-in for Google Identity's entry point (Google sign-in is not rebuilt).
package com.google.android.gms.auth.api.identity;

import android.app.Activity;

public final class Identity {
    public static SignInClient getSignInClient(Activity activity) {
        return new SignInClient();
    }
}
