/*
 * Sends Google Analytics events for banner views, clicks and purchases. trackEvent lazily builds
 * one shared Tracker from the app id in PatrocineSettings and drops events while that id is null.
 * Each purchase method sends a purchase-type event, then a list-name event, then a banner purchase
 * event. The first tracked purchase also sends an event saying whether the explainer screen was
 * seen. That sent-once state lives in default SharedPreferences, so it persists across launches.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.fennenex.cifraclubpatrocine.Activities.BannerPatrocineUnderstand;
import com.fennenex.cifraclubpatrocine.Backend.API.Objs.PatrocineProduct;
import com.fennenex.cifraclubpatrocine.Backend.API.Objs.PatrocineSubscription;

public class PatrocineTracker {

    /**
     * Created by the first successful trackEvent and reused for all later events; it stays null
     * after a failure, so the next event retries.
     */
    private static Tracker tracker;

    static synchronized Tracker getTracker(Context context) throws Exception {
        Tracker gaTracker;

        // GoogleAnalytics.newTracker(int) takes a configuration XML resource id, so the app id
        // must name one.
        if (PatrocineSettings.getAppId() == null) {
            throw new Exception("Invalid Google Analytics Xml");
        }

        // The Play Services status is only logged; the tracker is built whatever the result.
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        Log.d("Tracker", "connection status: " + status);
        GooglePlayServicesUtil.isUserRecoverableError(status);
        gaTracker = GoogleAnalytics.getInstance(context).newTracker(PatrocineSettings.getAppId());
        gaTracker.enableAdvertisingIdCollection(true);

        return gaTracker;
    }

    public static void trackEvent(Context context, String category, String action, String label, Long value) {
        if (PatrocineSettings.getAppId() == null) {
            return;
        }

        if (tracker == null) {
            try {
                tracker = PatrocineTracker.getTracker(context);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label);

        // A null value leaves the event without a value.
        if (value != null) {
            eventBuilder.setValue(value);
        }

        tracker.send(eventBuilder.build());
        Log.i("Tracker", String.format("Tracking event '%s', '%s', '%s'", category, action, label));
    }

    public static void trackSubscriptionPurchase(Context context, PatrocineSubscription subscription, String bannerName) {
        // Any null argument skips all events for this purchase.
        if (context == null || subscription == null || bannerName == null) {
            return;
        }

        // Product type ----------------------------
        PatrocineTracker.trackEvent(context, "patrocine_compra", subscription.getType(), subscription.getValue(), null);

        // List name --------------------------------
        PatrocineTracker.trackEvent(context, "patrocine_lista", PatrocineListFactory.createDefaultList().getName(), subscription.getValue(), null);

        // Purchase completed ----------------------
        trackPurchaseCompleted(context, bannerName);
    }

    public static void trackProductPurchase(Context context, PatrocineProduct product, String bannerName) {
        if (context == null || product == null || bannerName == null) {
            return;
        }

        // Product type ----------------------------
        PatrocineTracker.trackEvent(context, "patrocine_compra", "one_time", product.getValue(), null);

        // List name --------------------------------
        PatrocineTracker.trackEvent(context, "patrocine_lista", PatrocineListFactory.createDefaultList().getName(), product.getValue(), null);

        // Purchase completed ----------------------
        trackPurchaseCompleted(context, bannerName);
    }

    /**
     * Sends the explainer event at most once while the preference flag stays stored, choosing the
     * seen or not-seen action from BannerPatrocineUnderstand.isShown at purchase time. It then
     * always sends the banner purchase event, labeled with bannerName.
     */
    private static void trackPurchaseCompleted(Context context, String bannerName) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The default is false, so the first tracked purchase sends the explainer event.
        boolean hasTrackedEntendaEvent = preferences.getBoolean("entanda_visto_enviado", false);
        if (!hasTrackedEntendaEvent) {
            // When the explainer was seen, the label carries BannerPatrocineUnderstand.videoId;
            // the not-seen event has no label.
            if (BannerPatrocineUnderstand.isShown) {
                PatrocineTracker.trackEvent(context, "patrocine_entenda", "entenda_foi_visto_antes_da_compra", BannerPatrocineUnderstand.videoId, null);
            }
            else {
                PatrocineTracker.trackEvent(context, "patrocine_entenda", "entenda_nao_foi_visto_antes_da_compra", null, null);
            }

            // Send the Entenda event only once.
            preferences.edit().putBoolean("entanda_visto_enviado", true).apply();
        }

        PatrocineTracker.trackEvent(context, "patrocine_banner", "compra", bannerName, null);
    }

    /**
     * bannerName becomes the label; Banner300x250 and Banner320x50 pass the artist constant name,
     * for example "LEO".
     */
    public static void trackBannerView(Context context, String bannerName) {
        PatrocineTracker.trackEvent(context, "patrocine_banner", "views", bannerName, null);
    }

    public static void trackBannerClick(Context context, String bannerName) {
        PatrocineTracker.trackEvent(context, "patrocine_banner", "clicks", bannerName, null);
    }
}
