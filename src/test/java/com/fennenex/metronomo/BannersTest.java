/*
 * Robolectric tests of the banner screens and analytics: the house banner on the main screen, the
 * interstitial it opens, the understand, more-options and billing screens reached from there, the
 * video screen and the logged tracking events. Each test starts from a fresh install through
 * AppHost. The helpers read captured log output, start an activity from a captured intent and pop
 * the next intent an activity started.
 */
package com.fennenex.metronomo;

import static com.fennenex.metronomo.AppHost.click;
import static com.fennenex.metronomo.AppHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennenex.cifraclubpatrocine.Activities.BannerPatrocineInterstitial;
import com.fennenex.cifraclubpatrocine.Activities.BannerPatrocineMoreOptions;
import com.fennenex.cifraclubpatrocine.Activities.BannerPatrocineUnderstand;
import com.fennenex.cifraclubpatrocine.Activities.BillingActivity;
import com.fennenex.cifraclubpatrocine.Backend.API.Objs.PatrocineProduct;
import com.fennenex.cifraclubpatrocine.Backend.API.Objs.PatrocineSubscription;
import com.fennenex.metronomo.Activities.MainActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ArtistType;
import unnamed.ErrorToaster;
import unnamed.PatrocineTracker;
import unnamed.PurchaseRecord;
import unnamed.SubscriptionManager;
import unnamed.YouTubeVideoFragment;

@RunWith(RobolectricTestRunner.class)
public class BannersTest {
    private MainActivity main;

    /**
     * Runs before every test so each sees a fresh install with services bound and static state
     * cleared, then lets posted main-thread work run.
     */
    @Before
    public void start() throws Exception {
        main = AppHost.start();
        idle(100);
    }

    /**
     * Scans Robolectric's captured log for the tag and matches the text as a substring, so
     * messages may carry extra detail around it.
     */
    private boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds and fully sets up the activity named by the intent's component, passing the intent so
     * its extras arrive; the short idle runs work posted during setup.
     */
    private Activity startFromIntent(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(10);
        return activity;
    }

    /**
     * Pops the oldest started intent not yet read, so consecutive calls follow a screen's launches
     * in order; null when none remain.
     */
    private Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * performClick on the TextView does not reach its spans, so the first ClickableSpan is fired
     * directly; a terms text without spans would throw here.
     */
    private static void clickTerms(Activity activity) {
        TextView terms = activity.findViewById(R.id.terms_of_use);
        Spanned text = (Spanned) terms.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(terms);
    }

    @Test
    public void theHomeBannerFallsBackToAHouseBannerAndFollowsTheActivity() throws Exception {
        // The house banner's close button must be present in the ad layout, and the banner view
        // must have been tracked.
        ViewGroup adLayout = main.findViewById(R.id.adLayout);
        assertNotNull(adLayout.findViewById(R.id.banner_patrocine_320_50_close));
        assertTrue(logged("Tracker", "'patrocine_banner', 'views'"));

        // A second MainActivity is driven through pause and resume; the log is cleared first so
        // only entries from those calls match.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLog.clear();
        controller.pause();
        assertTrue(logged("Banner", "onPause"));
        controller.resume();
        assertTrue(logged("Banner", "onResume"));
    }

    @Test
    public void tappingTheHouseBannerOpensTheInterstitialForItsArtist() throws Exception {
        ViewGroup adLayout = main.findViewById(R.id.adLayout);
        View banner = adLayout.getChildAt(0);
        // Tapping the banner starts the interstitial with the artist as a serializable extra; the
        // screen built from that intent must show that artist's title.
        click(banner);
        Intent interstitial = next(main);
        assertEquals(BannerPatrocineInterstitial.class.getName(), interstitial.getComponent().getClassName());
        ArtistType artist = (ArtistType) interstitial.getSerializableExtra("character_type");
        Activity screen = startFromIntent(interstitial);
        assertEquals(screen.getString(artist.getStringTitleInterstitial()),
                ((TextView) screen.findViewById(R.id.banner_patrocine_interstitial_title)).getText().toString());
    }

    @Test
    public void theInterstitialLeadsToUnderstandMoreOptionsBillingAndTerms() throws Exception {
        Activity screen = startFromIntent(new Intent(main, BannerPatrocineInterstitial.class)
                .putExtra("character_type", ArtistType.LEO));
        click(screen.findViewById(R.id.banner_patrocine_interstitial_understand));
        assertEquals(BannerPatrocineUnderstand.class.getName(), next(screen).getComponent().getClassName());
        // Each click queues one started intent, so next(screen) reads them in click order.
        click(screen.findViewById(R.id.banner_patrocine_interstitial_not_now));
        Intent more = next(screen);
        assertEquals(BannerPatrocineMoreOptions.class.getName(), more.getComponent().getClassName());
        // The artist's enum name travels to more options as the banner_name extra.
        assertEquals("LEO", more.getStringExtra("banner_name"));
        click(screen.findViewById(R.id.banner_patrocine_interstitial_button_buy));
        Intent billing = next(screen);
        // Buy carries the monthly plan, a subscription of type mensal.
        PatrocineSubscription monthly = billing.getParcelableExtra(BillingActivity.SUBSCRIPTION_EXTRA);
        assertEquals("mensal", monthly.getType());
        clickTerms(screen);
        assertEquals(Intent.ACTION_VIEW, next(screen).getAction());
        click(screen.findViewById(R.id.banner_patrocine_interstitial_close));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theInterstitialOpensOnceAtATimeAndNotForASubscriber() throws Exception {
        // An interstitial that is set up and not yet destroyed blocks start, so the first start
        // queues nothing; after destroy, start launches again.
        ActivityController<BannerPatrocineInterstitial> shown =
                Robolectric.buildActivity(BannerPatrocineInterstitial.class).setup();
        // Drops intents queued earlier by main so the null check sees only this start.
        shadowOf(main).clearNextStartedActivities();
        BannerPatrocineInterstitial.start(main, ArtistType.VINI);
        assertNull(next(main));
        shown.pause().stop().destroy();
        BannerPatrocineInterstitial.start(main, ArtistType.VINI);
        assertNotNull(next(main));

        // With a saved purchase record the subscription check applies, and a newly created
        // interstitial finishes at once.
        SubscriptionManager.getInstance().saveSubscription(new PurchaseRecord());
        Activity screen = Robolectric.buildActivity(BannerPatrocineInterstitial.class).setup().get();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void moreOptionsOffersTheAnnualPlanAndTheOneTimeProduct() throws Exception {
        Activity screen = startFromIntent(new Intent(main, BannerPatrocineMoreOptions.class).putExtra("banner_name", "LEO"));
        click(screen.findViewById(R.id.more_options_button1));
        // The first button carries an annual subscription; the second carries a one-time product
        // with an id under PRODUCT_EXTRA.
        PatrocineSubscription annual = next(screen).getParcelableExtra(BillingActivity.SUBSCRIPTION_EXTRA);
        assertEquals("anual", annual.getType());
        click(screen.findViewById(R.id.more_options_button2));
        PatrocineProduct once = next(screen).getParcelableExtra(BillingActivity.PRODUCT_EXTRA);
        assertNotNull(once.getId());
        clickTerms(screen);
        assertEquals(Intent.ACTION_VIEW, next(screen).getAction());
        click(screen.findViewById(R.id.more_options_close));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void understandPlaysOneOfTheSponsorVideosOnce() throws Exception {
        ActivityController<BannerPatrocineUnderstand> controller = Robolectric.buildActivity(BannerPatrocineUnderstand.class).setup();
        idle(100);
        BannerPatrocineUnderstand screen = controller.get();
        // The chosen video must be one of the ids in the patrocine_video_id array, and the player
        // view must show it exactly once.
        assertTrue(Arrays.asList(screen.getResources().getStringArray(R.array.patrocine_video_id))
                .contains(BannerPatrocineUnderstand.videoId));
        ViewGroup player = screen.findViewById(R.id.youtube_understand_view);
        ArrayList<View> showing = new ArrayList<>();
        player.findViewsWithText(showing, BannerPatrocineUnderstand.videoId, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, showing.size());
        assertTrue(BannerPatrocineUnderstand.isShown);

        // Pausing and resuming must not add a second video fragment; exactly one remains.
        controller.pause().resume();
        idle(100);
        assertEquals(1, screen.getSupportFragmentManager().getFragments().size());
        click(screen.findViewById(R.id.understand_close));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPlayerErrorShowsItsMessage() throws Exception {
        BannerPatrocineUnderstand screen = Robolectric.buildActivity(BannerPatrocineUnderstand.class).setup().get();
        idle(100);
        YouTubeVideoFragment fragment = (YouTubeVideoFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // Calling onError directly shows a toast whose text must equal both ErrorToaster's message
        // for the reason and the not-playable string resource.
        fragment.onError(YouTubePlayer.ErrorReason.NOT_PLAYABLE);
        assertEquals(ErrorToaster.getErrorMessage(YouTubePlayer.ErrorReason.NOT_PLAYABLE, screen), ShadowToast.getTextOfLatestToast());
        assertEquals(screen.getString(R.string.ytErrorVideoNotPlayable), ShadowToast.getTextOfLatestToast());

        // A player that fails to start reports it to the fragment's listener.
        final YouTubePlayer.ErrorReason[] told = {null};
        fragment.setListener(new YouTubeVideoFragment.VideoListener() {
            public void onReady() {
            }

            public void onError(YouTubePlayer.ErrorReason error, String videoId) {
                told[0] = error;
            }

            public void onPlaying() {
            }

            public void onPaused() {
            }
        });
        // Null provider and result are passed, and the listener must still receive UNKNOWN as the
        // reason.
        fragment.onInitializationFailure((YouTubePlayer.Provider) null, (YouTubeInitializationResult) null);
        assertEquals(YouTubePlayer.ErrorReason.UNKNOWN, told[0]);
    }

    @Test
    public void screensAndEventsReachTheAnalytics() {
        // Clears the log so only entries from the tap tempo tab and the tracked click can match.
        ShadowLog.clear();
        click(main.findViewById(R.id.bottom_navigation_tap));
        assertTrue(logged("Analytics", "screen=Tap Tempo - Phone"));
        assertTrue(logged("FirebaseAnalytics", "Tap Tempo - Phone"));

        // A tracked banner click logs clicks as its action and the banner name as its label.
        PatrocineTracker.trackBannerClick(main, "LEO");
        assertTrue(logged("Analytics", "action=clicks"));
        assertTrue(logged("Analytics", "label=LEO"));
    }
}
