/*
 * Robolectric tests of screens opened directly rather than through the main flow: the deep-link
 * receiver, the web browser, help, the support form, the login host and the connectivity monitor.
 * Each test builds its activity from an intent, or uses the monitor, and checks what it starts,
 * shows or reports. Unlike the banner tests, none goes through AppHost.start.
 */
package com.fennenex.metronomo;

import static com.fennenex.metronomo.AppHost.click;
import static com.fennenex.metronomo.AppHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennenex.cifraclubsuporte.UI.Activities.HelpActivity;
import com.fennenex.cifraclubsuporte.UI.Activities.SupportActivity;
import com.fennenex.loginccid.Activities.LoginCCIDActivity;
import com.fennenex.loginccid.Enums.AuthProviderType;
import com.fennenex.metronomo.Activities.IntentReceiverActivity;
import com.fennenex.metronomo.Activities.MainActivity;
import com.fennenex.metronomo.Activities.SplashActivity;
import com.fennenex.metronomo.Activities.WebBrowserActivity;
import com.fennenex.metronomo.Services.ConnectionMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.LoginFragment;
import unnamed.UserData;

@RunWith(RobolectricTestRunner.class)
public class DirectScreensTest {
    /**
     * The test application, used to build intents and to reach package manager and system
     * services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A view intent with the browsable category, the form a link from outside the app takes when
     * matched against the manifest's filters.
     */
    private Intent link(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    @Test
    public void aDeepLinkOpensTheMainScreenOrTheSplash() {
        // Resolution runs against the manifest, so the receiver must be the first handler of the
        // link scheme.
        List<ResolveInfo> handlers = app.getPackageManager().queryIntentActivities(link("metronomo://app/pro"), 0);
        assertEquals(IntentReceiverActivity.class.getName(), handlers.get(0).activityInfo.name);

        // A link with the pro path opens MainActivity with the app-indexing extra and
        // fromAppIndexing set, and the receiver finishes.
        Activity receiver = Robolectric.buildActivity(IntentReceiverActivity.class, link("metronomo://app/pro")).setup().get();
        Intent next = shadowOf(receiver).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CIFRA_CLUB_PRO", next.getStringExtra(IntentReceiverActivity.Companion.getAppIndexingExtra()));
        assertTrue(next.getBooleanExtra("fromAppIndexing", false));
        assertTrue(receiver.isFinishing());

        // A receiver already running takes a new link through onNewIntent; a link with no path
        // leads to the splash instead.
        ActivityController<IntentReceiverActivity> running =
                Robolectric.buildActivity(IntentReceiverActivity.class, new Intent(Intent.ACTION_VIEW)).setup();
        running.newIntent(link("metronomo://app/"));
        next = shadowOf(running.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SPLASH", next.getStringExtra("SPLASH"));
    }

    private WebBrowserActivity browser(Intent intent) {
        return Robolectric.buildActivity(WebBrowserActivity.class, intent).setup().get();
    }

    /**
     * Walks a fixed hierarchy: content's first child, that view's first child, then its second
     * child as the WebView; a layout change breaks this lookup.
     */
    private WebView webView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup relative = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        return (WebView) relative.getChildAt(1);
    }

    @Test
    public void theBrowserOpensTheUrlAndItsButtonsActOnThePage() {
        WebBrowserActivity screen = browser(new Intent(app, WebBrowserActivity.class).putExtra("URL", "https://example.org/a"));
        WebView web = webView(screen);
        assertEquals("https://example.org/a", shadowOf(web).getLastLoadedUrl());
        // The shadow WebView reports no history by default, so goBack is enabled here for the back
        // button to act.
        shadowOf(web).setCanGoBack(true);
        // The button bar is the WebView's sibling at index 0; children 0, 2 and 3 act as back,
        // reload and close, as the asserts show.
        LinearLayout bar = (LinearLayout) ((ViewGroup) web.getParent()).getChildAt(0);
        ((ImageButton) bar.getChildAt(0)).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        ((ImageButton) bar.getChildAt(2)).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        ((ImageButton) bar.getChildAt(3)).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theBrowserOpensALinkFromTheIntentData() {
        // An http link in the intent data must be loaded as https, so the scheme is rewritten
        // before loading.
        WebBrowserActivity screen = browser(new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.org/c")));
        assertEquals("https://example.org/c", shadowOf(webView(screen)).getLastLoadedUrl());
    }

    @Test
    public void helpListsTheAppsItemsInTheChosenMode() {
        // Runs the same checks for light and dark modes, building a new help activity each pass.
        for (boolean dark : new boolean[] {false, true}) {
            Intent intent = new Intent(app, HelpActivity.class).putExtra("darkMode", dark).putExtra("appText", "METRONOMO");
            HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
            idle(10);
            RecyclerView items = help.findViewById(R.id.help_items_recyclerview);
            // The row count must equal the length of the questions array.
            assertEquals(app.getResources().getStringArray(R.array.help_metronomo_questions).length, items.getAdapter().getItemCount());
            TextView question = items.getChildAt(0).findViewById(R.id.help_question);
            // The question's colour must follow the darkMode extra.
            assertEquals(help.getColor(dark ? R.color.support_text_dark : R.color.support_text_light), question.getCurrentTextColor());
            assertEquals(help.getString(R.string.support_title), ((TextView) help.findViewById(R.id.tv_header_text)).getText().toString());
            click(help.findViewById(R.id.back_button));
            assertTrue(help.isFinishing());
        }
    }

    @Test
    public void supportEnablesSendOnlyForAValidFormAndSendsTheRequest() {
        // The send button starts disabled and the counter starts at 0/120.
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class,
                new Intent(app, SupportActivity.class).putExtra("darkMode", false)).setup().get();
        idle(10);
        View send = support.findViewById(R.id.custom_button_enviar);
        TextView counter = support.findViewById(R.id.messageCounterTextView);
        assertFalse(send.isEnabled());
        assertEquals("0/120", counter.getText().toString());

        ((TextView) support.findViewById(R.id.nameEditText)).setText("Ana");
        TextView email = support.findViewById(R.id.emailEditText);
        email.requestFocus();
        email.setText("ana@");
        // Moving focus away from the incomplete address must show the error mark.
        support.findViewById(R.id.messageEditText).requestFocus();
        assertEquals(View.VISIBLE, support.findViewById(R.id.errorExclamation).getVisibility());
        ((TextView) support.findViewById(R.id.messageEditText)).setText("It ticks");
        // It ticks has 8 characters, so the counter reads 8/120; send stays off while the address
        // is invalid.
        assertEquals("8/120", counter.getText().toString());
        assertFalse(send.isEnabled());

        email.requestFocus();
        // A complete address hides the mark and, with name and message filled, enables send.
        email.setText("ana@example.org");
        assertEquals(View.GONE, support.findViewById(R.id.errorExclamation).getVisibility());
        assertTrue(send.isEnabled());
        send.performClick();
        idle(10);
        // A sent request is confirmed with the success toast.
        assertEquals(support.getString(R.string.request_success_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginHostsTheSdkScreenAndReportsWhichOneOnFinish() {
        ActivityController<LoginCCIDActivity> controller = Robolectric.buildActivity(LoginCCIDActivity.class).setup();
        LoginCCIDActivity login = controller.get();
        // On first creation the login container hosts a LoginFragment.
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.loginContainer) instanceof LoginFragment);

        // A rotated screen keeps its one restored fragment.
        login = controller.recreate().get();
        // After recreate exactly one fragment exists and it is the one the activity exposes, so
        // the restored fragment is reused rather than added again.
        assertEquals(1, login.getSupportFragmentManager().getFragments().size());
        assertSame(login.getLoginFragment(), login.getSupportFragmentManager().findFragmentById(R.id.loginContainer));

        // An activity result for request code 11005 is delivered first; a Google sign-in success
        // must then finish the activity with result code 5666.
        shadowOf(login).callOnActivityResult(11005, Activity.RESULT_OK, new Intent());
        login.onLoginSuccess(new UserData(), AuthProviderType.GOOGLE);
        assertTrue(login.isFinishing());
        assertEquals(5666, shadowOf(login).getResultCode());
    }

    @Test
    public void theConnectionMonitorFollowsConnectivityChanges() {
        // A one-slot array lets the lambda record the last value it was told.
        final Boolean[] told = {null};
        ConnectionMonitor.getInstance().addListener(available -> told[0] = available);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        NetworkInfo online = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // A connected Wi-Fi network is made active and the connectivity broadcast sent; after
        // idling, the listener and the static internetAvailable flag must both read true.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(10);
        assertEquals(Boolean.TRUE, told[0]);
        assertTrue(ConnectionMonitor.internetAvailable.get());

        // With no active network, a second broadcast must make the listener report false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(10);
        assertEquals(Boolean.FALSE, told[0]);
    }
}
