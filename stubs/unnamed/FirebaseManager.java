// Stand-in for the support module's Firebase helper (Firebase is not rebuilt): a screen view
// goes to the Firebase Analytics stand-in.
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseManager {
    public static void setScreenTracking(Activity activity) {
        Bundle params = new Bundle();
        params.putString("screen_name", activity.getClass().getSimpleName());
        FirebaseAnalytics.getInstance(activity).logEvent("screen_view", params);
    }
}
