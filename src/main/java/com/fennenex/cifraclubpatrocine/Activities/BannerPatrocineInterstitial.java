/*
 * Shows a full-screen sponsorship offer in one of two forms: the default character layout, or an
 * artist-themed layout filled from an ArtistType carried in the launching Intent. onCreate picks
 * the character, inflates the layout, records a banner view under the character's name and then
 * wires the buttons in setupViews. That same name travels with the Intents this screen fires, so
 * later screens receive the banner name. The static start helper and the isVisible flag, kept by
 * onStart and onStop, stop a second copy from being launched while one is on screen. Each resume
 * closes the screen if the user is already subscribed.
 */
package com.fennenex.cifraclubpatrocine.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennenex.cifraclubpatrocine.Backend.API.Objs.PatrocineList;
import com.fennenex.metronomo.Activities.BaseActivity;

import unnamed.ArtistType;
import unnamed.PatrocineListFactory;
import unnamed.PatrocineSettings;
import unnamed.PatrocineTracker;
import unnamed.R;
import unnamed.SubscriptionManager;

public class BannerPatrocineInterstitial extends BaseActivity {

    /**
     * Reference to this Activity so the anonymous listeners below can use it as the Context for
     * Intents and for the legal notice.
     */
    private BannerPatrocineInterstitial activity;
    /**
     * Built in the constructor by the factory; its default subscription sets the purchase button's
     * label and is the product sent to billing.
     */
    private PatrocineList productList;
    /**
     * The character's toString value; used as the tracking name and passed as the banner name
     * extra to the options and billing screens.
     */
    private String bannerName;
    private ArtistType characterType;
    /**
     * Static, so it is shared by every instance; true between onStart and onStop, and read by
     * start to refuse a second launch.
     */
    private static boolean isVisible;
    /**
     * Only assigned in the artist layout branch, so it stays null when the default character
     * layout is shown.
     */
    private TextView artistText;

    public BannerPatrocineInterstitial() {
        productList = PatrocineListFactory.createDefaultList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
        characterType = (ArtistType) getIntent().getSerializableExtra("character_type");

        if (characterType == null) {
            // Sem personagem no Intent, use um personagem aleatório.
            characterType = ArtistType.values()[(int) (Math.random() * (ArtistType.values().length - 1) + 1)];
        }

        // The default character uses its own layout with fixed content; every other type fills a
        // shared artist layout with its image, color, title and text.
        if (characterType.equals(ArtistType.BONEQUINHO)) {
            setContentView(R.layout.banner_patrocine_interstitial);
        } else {
            setContentView(R.layout.banner_patrocine_interstitial_artists);

            ImageView artistImage = findViewById(R.id.artistImage);
            View backgroundArtist = findViewById(R.id.backgroundArtist);
            TextView interstitialTitle = findViewById(R.id.banner_patrocine_interstitial_title);
            artistText = findViewById(R.id.banner_patrocine_interstitial_text);

            artistImage.setImageResource(characterType.getSrcImage());
            backgroundArtist.setBackgroundColor(getResources().getColor(characterType.getColor()));
            interstitialTitle.setText(getResources().getString(characterType.getStringTitleInterstitial()));
            artistText.setText(getResources().getString(characterType.getStringTextInterstitial()));
        }

        // Must be set before setupViews, whose listeners and openBilling read bannerName.
        bannerName = characterType.toString();

        PatrocineTracker.trackBannerView(this, bannerName);

        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (SubscriptionManager.getInstance().isSubscribed()) {
            // finish only asks the system to close the screen, so the announcement below still
            // runs on this resume.
            finish();
        }

        // Com a acessibilidade ligada, anuncia o cabeçalho ao TalkBack.
        AccessibilityManager accessibilityManager = (AccessibilityManager) getApplicationContext().getSystemService(ACCESSIBILITY_SERVICE);
        if (accessibilityManager.isEnabled()) {
            if (Build.VERSION.SDK_INT >= 16) {
                AccessibilityEvent e = AccessibilityEvent.obtain();
                e.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                e.getText().add(getResources().getString(R.string.patrocine_interstitial_header));
                accessibilityManager.sendAccessibilityEvent(e);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isVisible = true;
    }

    @Override
    public void onStop() {
        isVisible = false;
        super.onStop();
    }

    private void setupViews() {
        // Primeiro botão.
        findViewById(R.id.banner_patrocine_interstitial_understand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(activity, BannerPatrocineUnderstand.class);
                startActivity(i);
            }
        });

        // Segundo botão.
        findViewById(R.id.banner_patrocine_interstitial_not_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(activity, BannerPatrocineMoreOptions.class);
                i.putExtra("banner_name", bannerName);
                startActivity(i);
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
        // The spans run from the end of the prefix text to the end of the string, so only the
        // appended link text is clickable, gray and underlined; with a 12-character prefix and a
        // 5-character link they cover offsets 12 to 17.
        ss.setSpan(clickableSpan, fullText.length() - termsOfUseLink.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.gray_terms));
        ss.setSpan(fcs, fullText.length() - termsOfUseLink.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan(), fullText.length() - termsOfUseLink.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsOfUse.setText(ss);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan.
        termsOfUse.setMovementMethod(LinkMovementMethod.getInstance());

        // Em telas de baixa densidade, o texto do artista é ocultado.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The null check covers the default character layout, where artistText is never looked up.
        if (metrics.ydpi <= 200 && artistText != null) {
            artistText.setVisibility(View.GONE);
        }

        // Setup do botão de compra.
        Button purchaseButton = findViewById(R.id.banner_patrocine_interstitial_button_buy);
        String purchaseButtonText = "";
        // Only the three listed type strings produce a label; any other type leaves the button
        // text empty.
        switch (productList.getDefaultSubscription().getType()) {
            case "semanal":
                purchaseButtonText = getString(R.string.patrocine_more_options_weekly, productList.getDefaultSubscription().getValue());
                break;
            case "mensal":
                purchaseButtonText = getString(R.string.patrocine_more_options_monthly, productList.getDefaultSubscription().getValue());
                break;
            case "anual":
                purchaseButtonText = getString(R.string.patrocine_more_options_yearly, productList.getDefaultSubscription().getValue());
                break;
        }
        purchaseButton.setText(purchaseButtonText);
        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBilling();
            }
        });

        // Botão de fechar.
        findViewById(R.id.banner_patrocine_interstitial_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void openBilling() {
        Intent i = new Intent(activity, BillingActivity.class);
        i.putExtra(BillingActivity.SUBSCRIPTION_EXTRA, productList.getDefaultSubscription());
        i.putExtra(BillingActivity.BANNER_NAME_EXTRA, bannerName);
        startActivity(i);
    }

    /**
     * Going through this method applies the visibility check; a null characterType makes onCreate
     * draw a random character.
     */
    public static void start(Context context, ArtistType characterType) {
        // Não deixaremos o interstitial ser aberto caso já esteja aberto.
        if (!isVisible) {
            Intent i = new Intent(context, BannerPatrocineInterstitial.class);
            i.putExtra("character_type", characterType);
            context.startActivity(i);
        }
    }
}
