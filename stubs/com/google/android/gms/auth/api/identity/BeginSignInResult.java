// Stand-in for Google Identity's One Tap result (Google sign-in is not rebuilt): the intent
// that shows the account chooser. No sign-in happens here, so no result is ever made.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;

public final class BeginSignInResult {
    public PendingIntent getPendingIntent() {
        return null;
    }
}
