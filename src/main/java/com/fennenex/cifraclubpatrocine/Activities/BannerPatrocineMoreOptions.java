/*
 * Shows the alternative purchase options reached from the interstitial's second button: one
 * subscription taken from the product list's other subscriptions and a one-time product.
 * setupViews stores both offers in fields, labels two buttons with their prices and wires the
 * terms-of-use link. openBilling then attaches whichever offer the pressed button stands for, plus
 * the banner name received from the interstitial, to the billing Intent. As in the interstitial,
 * each resume closes the screen when the user is already subscribed and announces the heading to
 * accessibility services.
 */
package com.fennenex.cifraclubpatrocine.Activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.TextView;

import com.fennenex.cifraclubpatrocine.Backend.API.Objs.PatrocineList;
import com.fennenex.cifraclubpatrocine.Backend.API.Objs.PatrocineProduct;
import com.fennenex.cifraclubpatrocine.Backend.API.Objs.PatrocineSubscription;
import com.fennenex.metronomo.Activities.BaseActivity;

import unnamed.PatrocineListFactory;
import unnamed.PatrocineSettings;
import unnamed.R;
import unnamed.SubscriptionManager;

public class BannerPatrocineMoreOptions extends BaseActivity {

    private BannerPatrocineMoreOptions activity;
    /**
     * Set in setupViews before any click listener can fire; openBilling sends it for the
     * subscription button.
     */
    private PatrocineSubscription subscription;
    private PatrocineProduct oneTimeProduct;
    private PatrocineList productList;
    private String bannerName;
    /**
     * Public and static, so it is readable without an instance; onCreate sets it to true.
     */
    public static Boolean isShown = false;

    /**
     * Tells openBilling which offer extra to put on the billing Intent.
     */
    enum PurchaseType {
        SUBSCRIPTION, PRODUCT
    }

    public BannerPatrocineMoreOptions() {
        productList = PatrocineListFactory.createDefaultList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.banner_patrocine_more_options);
        // Sent by the interstitial's second button; it is null if the screen is started without
        // this extra, and that null is forwarded to billing.
        bannerName = getIntent().getStringExtra("banner_name");
        isShown = true;
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (SubscriptionManager.getInstance().isSubscribed()) {
            // As in the interstitial, finish does not stop the rest of this method from running.
            finish();
        }

        // Com a acessibilidade ligada, anuncia o cabeçalho ao TalkBack.
        AccessibilityManager accessibilityManager = (AccessibilityManager) getApplicationContext().getSystemService(ACCESSIBILITY_SERVICE);
        if (accessibilityManager.isEnabled()) {
            if (Build.VERSION.SDK_INT >= 16) {
                AccessibilityEvent e = AccessibilityEvent.obtain();
                e.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                e.getText().add(getResources().getString(R.string.patrocine_more_options_head));
                accessibilityManager.sendAccessibilityEvent(e);
            }
        }
    }

    private void setupViews() {
        // Caso o usuário clique no X.
        View close = findViewById(R.id.more_options_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Configuração para 1ª opção de assinatura.
        Button firstButton = findViewById(R.id.more_options_button1);
        String firstButtonText = "";
        // Requires at least one other subscription. Otherwise this throws.
        subscription = productList.getOtherSubscriptions().get(0);
        // Type strings other than the three below leave the first button's label empty.
        switch (subscription.getType()) {
            case "semanal":
                firstButtonText = getString(R.string.patrocine_more_options_weekly, subscription.getValue());
                break;
            case "mensal":
                firstButtonText = getString(R.string.patrocine_more_options_monthly, subscription.getValue());
                break;
            case "anual":
                firstButtonText = getString(R.string.patrocine_more_options_yearly, subscription.getValue());
                break;
        }
        firstButton.setText(firstButtonText);
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBilling(PurchaseType.SUBSCRIPTION);
            }
        });

        // Configuração do botão de compra única.
        Button secondButton = findViewById(R.id.more_options_button2);
        // Kept in a field because the second button's listener hands it to openBilling.
        oneTimeProduct = productList.getOneTimeProduct();
        secondButton.setText(getString(R.string.patrocine_more_options_one_time, oneTimeProduct.getValue()));
        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBilling(PurchaseType.PRODUCT);
            }
        });

        // Termos de uso.
        TextView termsOfUse = findViewById(R.id.terms_of_use);
        String termsOfUseLink = getResources().getString(R.string.patrocine_terms);
        String fullText = getResources().getString(R.string.patrocine_terms_of_use) + termsOfUseLink;
        SpannableString ss = new SpannableString(fullText);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                PatrocineSettings.openLegalNotice(activity);
            }
        };
        // The span offsets start where the link text begins, so only the appended link is
        // clickable, gray and underlined.
        ss.setSpan(clickableSpan, fullText.length() - termsOfUseLink.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.gray_terms));
        ss.setSpan(fcs, fullText.length() - termsOfUseLink.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan(), fullText.length() - termsOfUseLink.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsOfUse.setText(ss);
        termsOfUse.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void openBilling(PurchaseType purchaseType) {
        Intent i = new Intent(activity, BillingActivity.class);
        i.putExtra(BillingActivity.BANNER_NAME_EXTRA, bannerName);

        // Exactly one of the two offer extras is added, while the banner name is always sent.
        if (purchaseType == PurchaseType.SUBSCRIPTION) {
            i.putExtra(BillingActivity.SUBSCRIPTION_EXTRA, subscription);
        } else {
            i.putExtra(BillingActivity.PRODUCT_EXTRA, oneTimeProduct);
        }

        startActivity(i);
    }
}
