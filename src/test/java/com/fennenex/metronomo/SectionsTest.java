/*
 * Drives MainActivity under Robolectric through the tap tempo, settings and more-apps sections,
 * each opened with AppHost.open on a MainActivity that start() gets from AppHost.start before
 * every test. The tests check what each section changes: PreferencesStore, the MetronomeSounds
 * singleton, view visibility and colour, and the intents Robolectric records as started. tap sends
 * real touch events with real sleeps between them, so its bounds come from the wall clock. The
 * sound test reads the private soundPool field by reflection, so Robolectric's shadow can report
 * which resource was played.
 */
package com.fennenex.metronomo;

import static com.fennenex.metronomo.AppHost.click;
import static com.fennenex.metronomo.AppHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fennenex.cifraclubpatrocine.Activities.BannerPatrocineInterstitial;
import com.fennenex.metronomo.Activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import unnamed.MetronomeSounds;
import unnamed.PreferencesStore;
import unnamed.SoundType;

/** Tap tempo, settings and more apps, each reached from the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {
    private MainActivity main;

    @Before
    public void start() throws Exception {
        main = AppHost.start();
    }

    // The fragment reads the wall clock at each tap, and the test reads it around each tap.
    private int tap(int count, long everyMillis) throws InterruptedException {
        View area = main.findViewById(R.id.fragment_tap_area);
        // Two wall-clock readings per tap: even slots are taken just before the touch and odd
        // slots just after it. The fragment's own reading falls somewhere between the two.
        long[] clock = new long[2 * count];
        for (int i = 0; i < count; i++) {
            // The sleep comes only between taps, so count taps span count - 1 intervals.
            if (i > 0) {
                Thread.sleep(everyMillis);
            }
            // uptimeMillis is used only as the MotionEvent time stamp. The bpm bounds use the wall
            // clock.
            long now = SystemClock.uptimeMillis();
            clock[2 * i] = System.currentTimeMillis();
            area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
            clock[2 * i + 1] = System.currentTimeMillis();
        }
        int bpm = Integer.parseInt(((TextView) main.findViewById(R.id.fragment_tap_bpm)).getText().toString());
        // The slowest possible reading spans from before the first tap to after the last, and the
        // fastest from after the first to before the last. For example, with the first tap read at
        // 0 and 2 and the last at 1500 and 1502 over 3 intervals, slowest = bpmOf(1502, 3) = 119
        // and fastest = bpmOf(1498, 3) = 120.
        int slowest = bpmOf(clock[2 * count - 1] - clock[0], count - 1);
        int fastest = bpmOf(clock[2 * count - 2] - clock[1], count - 1);
        assertTrue("bpm " + bpm + " not in " + slowest + ".." + fastest, slowest <= bpm && bpm <= fastest);
        return bpm;
    }

    /**
     * Turns the mean interval into beats per minute, truncated and capped at 300. If millis is 0,
     * the division gives Infinity, the int cast turns that into Integer.MAX_VALUE, and the cap
     * yields 300.
     */
    private static int bpmOf(long millis, int intervals) {
        return Math.min(300, (int) (1000.0 / (millis / (double) intervals) * 60.0));
    }

    @Test
    public void tapTempoStartsTheMetronomeWithTheTappedBpm() throws Exception {
        AppHost.open(main, R.id.bottom_navigation_tap);
        int bpm = tap(4, 500);
        click(main.findViewById(R.id.start_button_container));
        // Runs any fragment transaction that the click queued, so views added by it can be found
        // just below.
        main.getFragmentManager().executePendingTransactions();
        idle(100);
        assertEquals(bpm, PreferencesStore.INSTANCE.getCurrentBPM());
        assertNotNull(main.findViewById(R.id.rhythmMark));
        assertTrue(AppHost.player.isPlaying());
    }

    @Test
    public void tapTempoCapsFastTapsAndStartsOverAfterAPause() throws Exception {
        AppHost.open(main, R.id.bottom_navigation_tap);
        // With no sleep the intervals are close to zero, so the bpm usually reaches the 300 cap.
        // The colour check follows whichever case happened.
        int bpm = tap(3, 0);
        int color = main.getColor(bpm == 300 ? R.color.colorTextWarning : R.color.colorWhite);
        assertEquals(color, ((TextView) main.findViewById(R.id.fragment_tap_bpm)).getCurrentTextColor());

        // tap builds its bounds from these two taps alone, about 60 bpm. It passes only if the
        // taps from before the pause were not counted.
        idle(2000);
        tap(2, 1000);
    }

    /**
     * Reads the private soundPool field of the Kotlin object through its INSTANCE. Renaming that
     * field breaks this test.
     */
    private static SoundPool soundPool() throws Exception {
        Field field = MetronomeSounds.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        return (SoundPool) field.get(MetronomeSounds.INSTANCE);
    }

    @Test
    public void aChosenSoundIsPreviewedSavedAndPlayed() throws Exception {
        AppHost.open(main, R.id.bottom_navigation_config);
        RadioButton cowbell = main.findViewById(R.id.bpm_cowbell);
        long now = SystemClock.uptimeMillis();
        // Only a press is sent here, with no click, so the preview must already play on touch
        // down.
        cowbell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.cowbell_normal));
        click(cowbell);
        // Leaving the section comes before the checks. Both the stored preference and the playing
        // engine must then hold cowbell, and fromIndex maps the engine's int index back to the
        // enum.
        AppHost.open(main, R.id.bottom_navigation_metronomo);
        assertEquals(SoundType.COWBELL, PreferencesStore.INSTANCE.getCurrentSound());
        assertEquals(SoundType.COWBELL, SoundType.Companion.fromIndex(MetronomeSounds.INSTANCE.getSoundType()));
    }

    @Test
    public void restoreAsksAndOnlyConfirmRestoresTheDefaultSound() {
        AppHost.open(main, R.id.bottom_navigation_config);
        // Cowbell is chosen first so that restoring has something to undo.
        click(main.findViewById(R.id.bpm_cowbell));
        click(main.findViewById(R.id.restore));
        // The dialog that restore just showed. The cancel and delete ids are its two buttons.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.cancel));
        assertEquals(SoundType.COWBELL, PreferencesStore.INSTANCE.getCurrentSound());

        click(main.findViewById(R.id.restore));
        dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.delete));
        assertEquals(SoundType.OURISSANGA, PreferencesStore.INSTANCE.getCurrentSound());
        assertTrue(((RadioButton) main.findViewById(R.id.bpm_ourissanga)).isChecked());
    }

    @Test
    public void subscriptionOpensTheSponsorInterstitial() {
        AppHost.open(main, R.id.bottom_navigation_config);
        View subscription = main.findViewById(R.id.subscription);
        assertEquals(View.VISIBLE, subscription.getVisibility());
        click(subscription);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BannerPatrocineInterstitial.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void moreAppsOpensAnInstalledAppOrItsStorePage() {
        String tuner = main.getString(R.string.package_afinador);
        ComponentName launcher = new ComponentName(tuner, tuner + ".Main");
        // A launcher activity with a MAIN/LAUNCHER filter makes the tuner package resolvable, so
        // it counts as installed. The letras package is not registered, so only its download view
        // should show.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(launcher, filter);

        AppHost.open(main, R.id.bottom_navigation_plus);
        assertEquals(View.VISIBLE, main.findViewById(R.id.afinador_open).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.afinador_download).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.letras_open).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.letras_download).getVisibility());

        click(main.findViewById(R.id.plus_afinador));
        assertEquals(tuner, shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
        click(main.findViewById(R.id.plus_letras));
        assertEquals("market://details?id=" + main.getString(R.string.package_letras),
                shadowOf(main).getNextStartedActivity().getDataString());

        // A device with no app store opens nothing and keeps running.
        shadowOf(main.getApplication()).checkActivities(true);
        click(main.findViewById(R.id.plus_letras));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
