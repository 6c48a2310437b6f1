/*
 * Shows the screen for an ended sponsorship and lets the user buy it again. The subscription or
 * product arrives as an intent extra and is forwarded to BillingActivity, tagged with the RENEW
 * banner name. Starting billing leaves this screen open; only the close button finishes it.
 */
package com.fennenex.cifraclubpatrocine.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fennenex.cifraclubpatrocine.Backend.API.Objs.PatrocineProduct;
import com.fennenex.cifraclubpatrocine.Backend.API.Objs.PatrocineSubscription;

import com.fennenex.metronomo.Activities.BaseActivity;
import com.fennenex.metronomo.R;

public class PatrocineFinishedActivity extends BaseActivity {
    public static String SUBSCRIPTION_EXTRA = "patrocine_subscription";
    public static String PRODUCT_EXTRA = "patrocine_product";
    /**
     * This banner name goes to BillingActivity, which passes it to PatrocineTracker for any
     * purchase started from this screen.
     */
    private static String RENEW_BANNER_NAME = "RENEW";

    private PatrocineSubscription subscription;
    private PatrocineProduct product;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.patrocine_finished);

        subscription = getIntent().getParcelableExtra(SUBSCRIPTION_EXTRA);
        product = getIntent().getParcelableExtra(PRODUCT_EXTRA);

        setupListeners();
    }

    // Listeners funcionamento dos botões
    private void setupListeners() {

        findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Button button = (Button) findViewById(R.id.buy_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBilling();
            }
        });

        // When the isSmall bool resource is true, the doll view is set GONE so that it takes no
        // layout space.
        if (getResources().getBoolean(R.bool.isSmall)) {
            findViewById(R.id.patrocine_finish_doll).setVisibility(View.GONE);
        }
    }

    private void openBilling() {
        Intent i = new Intent(this, BillingActivity.class);
        i.putExtra(BillingActivity.BANNER_NAME_EXTRA, RENEW_BANNER_NAME);
        // Follows BillingActivity's rule: the subscription wins, and otherwise the product is
        // forwarded even if it is null.
        if (subscription != null) {
            i.putExtra(BillingActivity.SUBSCRIPTION_EXTRA, subscription);
        } else {
            i.putExtra(BillingActivity.PRODUCT_EXTRA, product);
        }

        startActivity(i);
    }
}
