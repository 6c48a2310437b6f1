// Stand-in for the crash-reporting kit (the kit itself is not rebuilt): it logs the
// exceptions that the app reports, and sends nothing.
package unnamed;

import android.util.Log;

public class CrashReporter {
    private static final String TAG = "CrashReporter";

    public static void report(Throwable e) {
        Log.e(TAG, "reported", e);
    }

    public static void logException(Throwable e) {
        Log.e(TAG, "logged", e);
    }
}
