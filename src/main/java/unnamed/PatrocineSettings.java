/*
 * Holds static, process-wide settings for the sponsorship module. init passes the application
 * context to PatrocineAPI and SubscriptionManager, while the app id and the initialized flag are
 * plain static fields that callers set and read.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fennenex.cifraclubpatrocine.Backend.API.PatrocineAPI;

public class PatrocineSettings {

    private static final String[] SUPPORTED_LANGUAGES = new String[]{"pt", "es"};

    private static boolean initialized;
    private static Integer appId;

    /**
     * Does not set the initialized flag; callers set it through setInitialized.
     */
    public static void init(Context applicationContext) {
        PatrocineAPI.init(applicationContext.getApplicationContext());
        SubscriptionManager.Companion.init(applicationContext.getApplicationContext());
    }

    /**
     * PatrocineTracker drops every event while this is null and otherwise passes it to
     * GoogleAnalytics.newTracker.
     */
    public static void setAppId(Integer id) {
        appId = id;
    }

    public static Integer getAppId() {
        return appId;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized(boolean isInitialized) {
        initialized = isInitialized;
    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so the context is expected to be an Activity.
     */
    public static void openLegalNotice(Context context) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://m.sample-site.example/aviso-legal.html"));
        context.startActivity(i);
    }
}
