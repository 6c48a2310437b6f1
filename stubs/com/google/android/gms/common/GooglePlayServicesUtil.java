// Stand-in for Google Play services' availability check (Play services are not on this
// machine): it answers SERVICE_MISSING.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {
    public static final int SERVICE_MISSING = 1;

    public static int isGooglePlayServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }

    /** Missing services cannot be installed from here, so no error is recoverable. */
    public static boolean isUserRecoverableError(int errorCode) {
        return false;
    }
}
