package com.fennenex.metronomo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.android.vending.billing.PlayBillingService;
import com.fennenex.cifraclubpatrocine.Activities.BannerPatrocineInterstitial;
import com.fennenex.cifraclubpatrocine.Activities.BannerPatrocineUnderstand;
import com.fennenex.metronomo.Activities.MainActivity;
import com.fennenex.metronomo.Backend.Audio.MetronomePlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import unnamed.DatabaseManager;
import unnamed.MemoryUtils;
import unnamed.PreferencesStore;
import unnamed.SubscriptionManager;

/**
 * Does Android's part of a start: the billing service that Play would bind, the player service
 * that MainActivity binds, the device's memory, the launcher activity from the manifest and the
 * splash delay.
 */
public final class AppHost {
    public static final Intent BILLING_INTENT =
            new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");

    public static PlayBillingService billing;
    public static MetronomePlayer player;

    private AppHost() {
    }

    public static void connectServices() {
        Application app = RuntimeEnvironment.getApplication();
        billing = new PlayBillingService(app);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                BILLING_INTENT, new ComponentName("com.android.vending", "BillingService"), billing);
        Intent playerIntent = new Intent(app, MetronomePlayer.class);
        player = Robolectric.buildService(MetronomePlayer.class, playerIntent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                playerIntent, new ComponentName(app, MetronomePlayer.class), player.onBind(playerIntent));
        // Robolectric's device reports no memory at all; a phone has some.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    /**
     * Robolectric gives each test a new application but keeps the app's static objects, so they
     * are set back here to what a fresh start has.
     */
    private static void clearStaticState() throws Exception {
        preferences().edit().clear().commit();
        for (String name : new String[] {"instance", "helper"}) {
            Field field = DatabaseManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field visible = BannerPatrocineInterstitial.class.getDeclaredField("isVisible");
        visible.setAccessible(true);
        visible.set(null, false);
        BannerPatrocineUnderstand.isShown = false;
        MemoryUtils.lowMemory = null;
        // An earlier test's player thread would go on writing audio.
        if (player != null) {
            player.stop();
            Thread.sleep(50);
        }
    }

    /** The preferences file that PreferencesStore reads and writes. */
    public static SharedPreferences preferences() throws Exception {
        Field field = PreferencesStore.class.getDeclaredField("sharedPreferences");
        field.setAccessible(true);
        return (SharedPreferences) field.get(PreferencesStore.INSTANCE);
    }

    /** Runs what is due on the main thread within the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks a view and lets the main thread run what that starts. */
    public static void click(View view) {
        view.performClick();
        idle(10);
    }

    /** Switches MainActivity to a section with its bottom bar. */
    public static void open(MainActivity main, int menuId) {
        click(main.findViewById(menuId));
        main.getFragmentManager().executePendingTransactions();
        idle(100);
    }

    /** A fresh install started from the launcher; returns the MainActivity it opens. */
    public static MainActivity start() throws Exception {
        reset();
        return launch();
    }

    /** A fresh install with its services connected, before the launcher starts. */
    public static void reset() throws Exception {
        clearStaticState();
        // The application made its subscription manager before the state above was cleared.
        SubscriptionManager.Companion.init(RuntimeEnvironment.getApplication());
        connectServices();
    }

    /** Starts the manifest's launcher activity and returns the MainActivity it opens. */
    public static MainActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }
}
