/*
 * Runs one Google Play in-app billing purchase for either a subscription or a one-time product
 * passed in the launching intent. onCreate binds to the Play Store billing service, and once the
 * connection arrives, startPurchase asks the service for a buy intent and launches it for a
 * result. onActivityResult parses the returned purchase data, stores it through
 * SubscriptionManager, shows a thank-you view and reports the purchase to PatrocineTracker with
 * the banner name. A refused request, an exception or a cancelled purchase finishes the activity.
 * The billingService field is shared by the connection callbacks, startPurchase and onDestroy.
 */
package com.fennenex.cifraclubpatrocine.Activities;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;

import com.fennenex.cifraclubpatrocine.Backend.API.Objs.PatrocineProduct;
import com.fennenex.cifraclubpatrocine.Backend.API.Objs.PatrocineSubscription;
import com.fennenex.metronomo.Activities.BaseActivity;
import com.fennenex.metronomo.R;

import unnamed.Constants;
import unnamed.PatrocineTracker;
import unnamed.PurchaseRecord;
import unnamed.SubscriptionManager;
import unnamed.InAppBillingService;

public class BillingActivity extends BaseActivity {

    /**
     * Intent extra keys. Callers set either the subscription or the product extra, and when both
     * are set the subscription wins in every branch below.
     */
    public static String SUBSCRIPTION_EXTRA = "patrocine_subscription";
    public static String PRODUCT_EXTRA = "patrocine_product";
    public static String BANNER_NAME_EXTRA = "banner_name";

    /**
     * Ties the Play purchase screen's result back to onActivityResult; a result with any other
     * request code finishes the activity.
     */
    private static int PURCHASE_REQUEST_CODE = 1001;
    private static String TEST_PURCHASED_SKU = "android.test.purchased";

    private InAppBillingService billingService;
    private ServiceConnection serviceConnection;
    private PatrocineSubscription subscription;
    private PatrocineProduct product;
    private String bannerName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subscription chosen to buy
        subscription = getIntent().getParcelableExtra(SUBSCRIPTION_EXTRA);
        // Either extra may be absent, but startPurchase reads product only when subscription is
        // null, so at least one of the two must be supplied.
        product = getIntent().getParcelableExtra(PRODUCT_EXTRA);
        // Banner name for tracking
        bannerName = getIntent().getStringExtra(BANNER_NAME_EXTRA);

        // Connect to billing service
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                billingService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                billingService = InAppBillingService.Stub.asInterface(service);
                // The purchase can start only here, because billingService stays null until the
                // binder arrives.
                startPurchase();
            }
        };

        // The explicit package limits the bind to the Play Store app; Android rejects implicit
        // service intents in bindService from Lollipop on.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        setContentView(R.layout.billing_fake_activity);
        bindCloseButton();
    }

    private void bindCloseButton() {
        findViewById(R.id.billing_thanks_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void startPurchase() {
        try {
            // "subs" and "inapp" are the billing API's item types for a subscription and a
            // one-time product.
            String itemType = (subscription != null) ? "subs" : "inapp";
            String productId = (subscription != null) ? subscription.getId() : product.getId();
            Bundle buyIntentBundle = billingService.getBuyIntent(Constants.getApiVersion(), getPackageName(),
                            productId, itemType, null);

            // A RESPONSE_CODE of 0 means the request was accepted; any other value ends the flow
            // without showing anything.
            if (buyIntentBundle.getInt("RESPONSE_CODE") == 0) {
                // Start purchase activity
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                // If the bundle carries no BUY_INTENT, the activity stays open on its layout and
                // the user leaves through the close button.
                if (pendingIntent != null) {
                    startIntentSenderForResult(pendingIntent.getIntentSender(), PURCHASE_REQUEST_CODE, new Intent(), 0, 0, 0);
                }
            } else {
                finish();
            }
        } catch (RemoteException | IntentSender.SendIntentException e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Receives intent from previous activity and checks purchase response code
        if (requestCode == PURCHASE_REQUEST_CODE) {
            // A null result intent yields -1 and counts as a failure. An intent that lacks
            // RESPONSE_CODE defaults to 0, so in that case only resultCode decides.
            int responseCode = data == null ? -1 : data.getIntExtra("RESPONSE_CODE", 0);

            // Successful purchase
            if (resultCode == Activity.RESULT_OK && responseCode == 0) {
                // The hint tells PurchaseRecord which kind of item the JSON describes, chosen by
                // the same subscription-first rule as startPurchase.
                String hint = (subscription != null) ? Constants.getSubscriptionType() : Constants.getInAppType();
                PurchaseRecord p = new PurchaseRecord();
                p.parseJson(this, data.getStringExtra("INAPP_PURCHASE_DATA"),
                        hint, getPackageName());
                SubscriptionManager.getInstance().saveSubscription(p);
                // On success the activity stays open on the thank-you view, which the close button
                // dismisses.
                findViewById(R.id.billing_thanks).setVisibility(View.VISIBLE);

                if (subscription != null) {
                    PatrocineTracker.trackSubscriptionPurchase(this, subscription, bannerName);
                } else {
                    PatrocineTracker.trackProductPurchase(this, product, bannerName);
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregister service
        if (billingService != null) {
            // Unbinding depends on billingService, so it happens only while the field is set; once
            // onServiceDisconnected clears the field, this call is skipped.
            unbindService(serviceConnection);
        }
    }
}
