// Stand-in for the login SDK's entry point (the SDK is not rebuilt). It keeps the registered
// listeners; no sign-in happens here, so nobody is signed in and One Tap is off.
package unnamed;

import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class CCIDSdk {
    private static final List<LoginListener> listeners = new ArrayList<>();

    private CCIDSdk() {
    }

    public static boolean isOneTapEnabled() {
        return false;
    }

    public static void register(LoginListener listener) {
        listeners.add(listener);
    }

    public static void unregister(LoginListener listener) {
        listeners.remove(listener);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("CCIDSdk", "result " + requestCode + "/" + resultCode + " ignored: not signed in");
    }
}
