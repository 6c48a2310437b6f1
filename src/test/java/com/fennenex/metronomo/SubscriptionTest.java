/*
 * Tests the sponsorship subscription flow. This covers the startup check against the Play billing
 * stub in AppHost.billing, the hashed PurchaseRecord kept in SubscriptionStore, and server
 * validation of a sibling app's record against a MockWebServer. It also covers BillingActivity's
 * purchase result, the finished screen and the content provider. Most tests call AppHost.reset and
 * then AppHost.launch, and wait in checkResult. checkResult listens on the SubscriptionManager
 * singleton and runs the main looper until that listener is told. Stored records may appear later,
 * so storedRecord polls for them. stopServer clears the base-URL property and the server after
 * each test.
 */
package com.fennenex.metronomo;

import static com.fennenex.metronomo.AppHost.click;
import static com.fennenex.metronomo.AppHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import com.fennenex.cifraclubpatrocine.Activities.BillingActivity;
import com.fennenex.cifraclubpatrocine.Activities.PatrocineFinishedActivity;
import com.fennenex.cifraclubpatrocine.Backend.API.Objs.PatrocineSubscription;
import com.fennenex.cifraclubpatrocine.Backend.API.PatrocineAPI;
import com.fennenex.metronomo.Activities.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import unnamed.PurchaseRecord;
import unnamed.SubscriptionListener;
import unnamed.SubscriptionManager;
import unnamed.SubscriptionStore;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    /**
     * Robolectric's application, whose preferences and content resolver the code under test uses
     * too.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by storeForeignRecord, so it stays null in the other tests.
     */
    private MockWebServer server;

    @After
    public void stopServer() throws Exception {
        // The property is read when PatrocineAPI.init runs. Leaving it set would point a later
        // test at this test's stopped server.
        System.clearProperty("patrocine.baseUrl");
        if (server != null) {
            server.shutdown();
        }
    }

    private static String purchaseJson(String productId, String token) throws Exception {
        return new JSONObject().put("orderId", "GPA.1").put("productId", productId)
                .put("purchaseToken", token).toString();
    }

    /** Waits, running the main thread, until the check has told its listeners. */
    private boolean checkResult() throws InterruptedException {
        // An array so the anonymous listener can write to it. Null means the listener has not been
        // told yet.
        final Boolean[] told = {null};
        SubscriptionManager.getInstance().addListener(new SubscriptionListener() {
            @Override
            public void onSubscriptionChanged(boolean subscribed) {
                told[0] = subscribed;
            }
        });
        // Five-second deadline. idle runs work posted to the main thread, and the sleep lets
        // background threads progress.
        long end = System.currentTimeMillis() + 5000;
        while (told[0] == null && System.currentTimeMillis() < end) {
            idle(20);
            Thread.sleep(20);
        }
        // Fails on a timeout, rather than mistaking it for an unsubscribed answer.
        assertNotNull("the check did not end", told[0]);
        return told[0];
    }

    private PurchaseRecord storedRecord() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        PurchaseRecord record = SubscriptionStore.INSTANCE.loadSubscription(app);
        // Returns null once the five seconds run out. Callers then fail on their own assertion or
        // dereference.
        while (record == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            record = SubscriptionStore.INSTANCE.loadSubscription(app);
        }
        return record;
    }

    @Test
    public void withNothingBoughtTheCheckEndsUnsubscribedAndBannersStay() throws Exception {
        MainActivity main = AppHost.start();
        assertFalse(checkResult());
        assertFalse(SubscriptionManager.getInstance().isSubscribed());
        // The visibility checked is that of adLayout's parent container.
        assertEquals(View.VISIBLE, ((View) main.findViewById(R.id.adLayout).getParent()).getVisibility());
    }

    @Test
    public void aPurchaseInPlayMakesTheUserASubscriber() throws Exception {
        AppHost.reset();
        // Added before launch, so the check made at startup finds it among the stub's current
        // purchases.
        AppHost.billing.addPurchase("subs", purchaseJson("patrocine_mensal_0_99", "token-1"));
        MainActivity main = AppHost.launch();
        assertTrue(checkResult());
        idle(100);
        assertEquals(View.GONE, main.findViewById(R.id.bannerContainer).getVisibility());
        PurchaseRecord record = storedRecord();
        assertEquals("patrocine_mensal_0_99", record.getProductId());
        assertTrue(record.isHashValid(app));

        // Opening the config section as a subscriber must hide its subscription row.
        click(main.findViewById(R.id.bottom_navigation_config));
        main.getFragmentManager().executePendingTransactions();
        assertEquals(View.GONE, main.findViewById(R.id.subscription).getVisibility());
    }

    @Test
    public void withoutPlayBillingTheCheckStillEnds() throws Exception {
        AppHost.reset();
        // Binding to the billing action now fails, and the check must still reach its listeners
        // with false.
        shadowOf(app).declareActionUnbindable(AppHost.BILLING_INTENT.getAction());
        AppHost.launch();
        assertFalse(checkResult());
    }

    @Test
    public void theHashTiesARecordToThisInstall() throws Exception {
        AppHost.reset();
        PurchaseRecord record = new PurchaseRecord();
        // A new, empty record already passes. After parseJson the hash matches again, but setToken
        // alone does not update it, so the hash covers the token.
        assertTrue(record.isHashValid(app));
        record.parseJson(app, purchaseJson("patrocine_anual", "token-2"), "subs", app.getPackageName());
        assertTrue(record.isHashValid(app));
        record.setToken("token-3");
        assertFalse(record.isHashValid(app));
    }

    private void storeForeignRecord() throws Exception {
        PurchaseRecord record = new PurchaseRecord();
        // The record is owned by the sibling package, not this app, which is what sends it to the
        // server for validation.
        record.parseJson(app, purchaseJson("patrocine_mensal_0_99", "token-4"), "subs", app.getString(R.string.package_cifra_club));
        SubscriptionStore.INSTANCE.saveSubscription(app, record);
        storedRecord();
        server = new MockWebServer();
        server.start();
        // The property must be set before PatrocineAPI.init and the manager's re-init so that both
        // use the mock server's URL. Calling them earlier would use the default address.
        System.setProperty("patrocine.baseUrl", server.url("/api/v3/").toString());
        PatrocineAPI.init(app);
        SubscriptionManager.Companion.init(app);
    }

    @Test
    public void aSiblingAppsRecordIsValidatedByTheServer() throws Exception {
        AppHost.reset();
        storeForeignRecord();
        // The answer is queued before launch, because the check sends its request during startup.
        server.enqueue(new MockResponse().setBody("{\"response\": true}"));
        AppHost.launch();
        assertTrue(checkResult());
        // takeRequest blocks until the app's request reaches the server.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/api/v3/patrocine/validate", request.getPath());
        assertTrue(request.getHeader("Authorization").startsWith("SampleAuth "));
        assertNotNull(request.getHeader("X-Expires"));
        assertTrue(request.getBody().readUtf8().contains("token-4"));
    }

    @Test
    public void aSiblingAppsRecordTheServerRefusesIsDropped() throws Exception {
        AppHost.reset();
        storeForeignRecord();
        server.enqueue(new MockResponse().setBody("{\"response\": false}"));
        AppHost.launch();
        assertFalse(checkResult());
        // Gives the removal of the refused record time to finish before the store is read.
        Thread.sleep(200);
        assertNull(SubscriptionStore.INSTANCE.loadSubscription(app));
    }

    /**
     * Builds a BillingActivity for one product, with setup running its lifecycle, then idles
     * briefly so its startup work runs. The test below expects it to have started the stub's buy
     * intent for a result by then.
     */
    private BillingActivity billingFor(String productId) {
        PatrocineSubscription subscription = new PatrocineSubscription();
        subscription.setId(productId);
        subscription.setType("mensal");
        subscription.setValue("R$ 0,99");
        Intent intent = new Intent(app, BillingActivity.class)
                .putExtra(BillingActivity.SUBSCRIPTION_EXTRA, subscription)
                .putExtra(BillingActivity.BANNER_NAME_EXTRA, "TEST");
        BillingActivity billing = Robolectric.buildActivity(BillingActivity.class, intent).setup().get();
        idle(10);
        return billing;
    }

    @Test
    public void aSuccessfulPurchaseIsSavedAndThanked() throws Exception {
        AppHost.reset();
        BillingActivity billing = billingFor("patrocine_mensal_0_99");
        // The stub's buy intent carries the product id in its sku extra.
        Intent buy = shadowOf(billing).getNextStartedActivityForResult().intent;
        assertEquals("patrocine_mensal_0_99", buy.getStringExtra("sku"));

        // A response code of 0 means success, the same code the stub uses.
        Intent result = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", purchaseJson("patrocine_mensal_0_99", "token-5"));
        billing.onActivityResult(1001, Activity.RESULT_OK, result);
        assertEquals(View.VISIBLE, billing.findViewById(R.id.billing_thanks).getVisibility());
        assertTrue(SubscriptionManager.getInstance().isSubscribed());
        assertEquals("token-5", storedRecord().getToken());
    }

    @Test
    public void aCancelledPurchaseChangesNothing() throws Exception {
        AppHost.reset();
        BillingActivity billing = billingFor("patrocine_mensal_0_99");
        // A cancelled result with no data must only finish the screen.
        billing.onActivityResult(1001, Activity.RESULT_CANCELED, null);
        assertTrue(billing.isFinishing());
        assertFalse(SubscriptionManager.getInstance().isSubscribed());
        // Waits for any late save, so that the null below shows that nothing was written.
        Thread.sleep(100);
        assertNull(SubscriptionStore.INSTANCE.loadSubscription(app));
    }

    @Test
    public void whenTheLastOwnPurchaseEndsTheFinishedScreenOffersRenewal() throws Exception {
        AppHost.reset();
        AppHost.billing.addPurchase("subs", purchaseJson("patrocine_mensal_0_99", "token-6"));
        AppHost.launch();
        assertTrue(checkResult());
        // Waits until the first run has stored its record.
        storedRecord();

        // Next start: the subscription has ended in Play.
        AppHost.connectServices();
        AppHost.billing.addPurchase("subs", purchaseJson("patrocine_mensal_0_99", "token-6"));
        // The purchase is added and then ended, so the stub's current purchases are empty while
        // its history still lists it.
        AppHost.billing.endPurchases("subs");
        // Re-initialising makes the next launch run a new check.
        SubscriptionManager.Companion.init(app);
        MainActivity main = AppHost.launch();
        assertFalse(checkResult());
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent finished = null;
        long end = System.currentTimeMillis() + 5000;
        // Pops every started activity until PatrocineFinishedActivity shows up or five seconds
        // pass. Any other intent popped along the way is discarded.
        while (finished == null && System.currentTimeMillis() < end) {
            idle(20);
            Thread.sleep(20);
            finished = shadowOf(app).getNextStartedActivity();
            if (finished != null && !PatrocineFinishedActivity.class.getName().equals(finished.getComponent().getClassName())) {
                finished = null;
            }
        }
        assertNotNull(finished);

        Activity screen = Robolectric.buildActivity(PatrocineFinishedActivity.class, finished).setup().get();
        // Buying again must open BillingActivity tagged with the RENEW banner name.
        click(screen.findViewById(R.id.buy_button));
        Intent renew = shadowOf(screen).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), renew.getComponent().getClassName());
        assertEquals("RENEW", renew.getStringExtra(BillingActivity.BANNER_NAME_EXTRA));
        click(screen.findViewById(R.id.close_button));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theProviderAnswersOnlySiblingApps() throws Exception {
        AppHost.reset();
        PurchaseRecord record = new PurchaseRecord();
        record.parseJson(app, purchaseJson("patrocine_mensal_0_99", "token-7"), "subs", app.getPackageName());
        SubscriptionStore.INSTANCE.saveSubscription(app, record);
        storedRecord();
        // The provider's authority is this app's package name followed by .provider.
        Uri uri = Uri.parse("content://" + app.getPackageName() + ".provider/patrocine");

        // When queried from this app's own uid, the provider returns the stored token.
        Cursor cursor = app.getContentResolver().query(uri, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("token-7", cursor.getString(cursor.getColumnIndex("token")));
        cursor.close();

        // Pretends the caller is an unrelated package. The provider must then answer null.
        ShadowBinder.setCallingUid(4242);
        shadowOf(app.getPackageManager()).setNameForUid(4242, "com.example.stranger");
        assertNull(app.getContentResolver().query(uri, null, null, null, null));
        // Restores the calling uid so that later tests query as the app itself.
        ShadowBinder.reset();
    }
}
