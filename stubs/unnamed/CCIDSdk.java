// Stand-in for the login SDK's entry point (the SDK is not rebuilt). No sign-in happens here,
// so nobody is signed in, One Tap is off and no listener is ever called.
package unnamed;

import android.content.Intent;
import android.util.Log;

public final class CCIDSdk {
    private CCIDSdk() {
    }

    public static boolean isOneTapEnabled() {
        return false;
    }

    public static void register(LoginListener listener) {
    }

    public static void unregister(LoginListener listener) {
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("CCIDSdk", "result " + requestCode + "/" + resultCode + " ignored: not signed in");
    }
}
