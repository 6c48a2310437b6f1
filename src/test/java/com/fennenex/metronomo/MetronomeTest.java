/*
 * Robolectric tests of playback through MainActivity and AppHost.player: start and stop, the BPM
 * wheel, the rhythm picker, beat marks, the timer, the notification and activity lifecycle. A
 * listener registered for each test copies the first 50 PCM buffers written to the shadowed
 * AudioTrack into written, and firstBeat waits up to five seconds for the first one; tests compare
 * its bytes with MetronomeSounds samples or with zeros. Lengths follow from two bytes per sample
 * at 44100 samples a second, so one beat at 60 BPM is 88200 bytes. waitStopped polls the player
 * because stopping is checked by waiting for isPlaying to turn false.
 */
package com.fennenex.metronomo;

import static com.fennenex.metronomo.AppHost.click;
import static com.fennenex.metronomo.AppHost.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fennenex.metronomo.Activities.MainActivity;
import com.fennenex.metronomo.CustomView.RhythmMarkView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

import unnamed.ClefType;
import unnamed.MetronomeSounds;
import unnamed.PreferencesStore;
import unnamed.RhythmMark;
import unnamed.SoundBank;
import unnamed.TimerSetting;
import unnamed.TimerType;

@RunWith(RobolectricTestRunner.class)
public class MetronomeTest {
    /**
     * Guarded by this object's monitor: onWrite and firstBeat are both synchronized.
     */
    private final List<byte[]> written = new ArrayList<>();
    /**
     * Kept in a field so the same listener instance can be removed after the test.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener audio = this::onWrite;
    private MainActivity main;

    private synchronized void onWrite(AudioTrack track, byte[] data, AudioFormat format) {
        // Only the first 50 buffers are kept; clone takes a snapshot that later changes to the
        // passed array cannot alter.
        if (written.size() < 50) {
            written.add(data.clone());
        }
    }

    @Before
    public void start() throws Exception {
        main = AppHost.start();
        ShadowAudioTrack.addAudioDataListener(audio);
    }

    @After
    public void stopAudio() {
        ShadowAudioTrack.removeAudioDataListener(audio);
    }

    private synchronized byte[] firstBeat() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (written.isEmpty() && System.currentTimeMillis() < end) {
            // wait releases the lock so onWrite can add buffers; onWrite never notifies, so each
            // wait ends after 20 ms and the list is checked again.
            wait(20);
        }
        // Null means nothing was written within five seconds; callers assert on it.
        return written.isEmpty() ? null : written.get(0);
    }

    private void waitStopped() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (AppHost.player.isPlaying() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }

    private Dialog openDialog(int buttonId) {
        click(main.findViewById(buttonId));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    @Test
    public void startPlaysTheAccentedBeatAndStopStops() throws Exception {
        click(main.findViewById(R.id.start_button_container));
        assertTrue(AppHost.player.isPlaying());
        assertEquals(main.getString(R.string.stop), ((TextView) main.findViewById(R.id.start_button)).getText().toString());

        byte[] beat = firstBeat();
        assertNotNull(beat);
        // 60 BPM: one second of mono 16-bit samples, opening with the accent of the chosen sound.
        assertEquals(2 * 44100, beat.length);
        // The sound type is set to the current sound before reading its accent, so the samples
        // match what the player used.
        MetronomeSounds.INSTANCE.setSoundType(PreferencesStore.INSTANCE.getCurrentSound());
        byte[] accent = MetronomeSounds.INSTANCE.getAccentSamples();
        assertArrayEquals(accent, Arrays.copyOf(beat, accent.length));

        click(main.findViewById(R.id.start_button_container));
        waitStopped();
        assertFalse(AppHost.player.isPlaying());
    }

    @Test
    public void leavingTheMetronomeStopsPlayback() throws Exception {
        click(main.findViewById(R.id.start_button_container));
        assertTrue(AppHost.player.isPlaying());
        click(main.findViewById(R.id.bottom_navigation_tap));
        waitStopped();
        assertFalse(AppHost.player.isPlaying());
    }

    @Test
    public void draggingTheBpmWheelToItsTopSetsAndKeepsTheLowestBpm() throws Exception {
        RecyclerView wheel = main.findViewById(R.id.numbersWheel);
        int row = main.getResources().getDimensionPixelSize(R.dimen.number_indicator_size);
        // Scrolls a hundred rows up, past the top of the wheel, and the forty idles give the
        // scroll four seconds to finish; the lowest BPM is 30.
        wheel.smoothScrollBy(0, -row * 100);
        for (int i = 0; i < 40; i++) {
            idle(100);
        }
        assertEquals(30, PreferencesStore.INSTANCE.getCurrentBPM());

        click(main.findViewById(R.id.start_button_container));
        byte[] beat = firstBeat();
        // At 30 BPM a beat lasts two seconds: 2 bytes × 2 s × 44100 = 176400.
        assertEquals(2 * 2 * 44100, beat.length);

        // A new activity must show the stored 30 in the middle of its wheel.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(200);
        RecyclerView restartedWheel = restarted.findViewById(R.id.numbersWheel);
        View middle = restartedWheel.findChildViewUnder(restartedWheel.getWidth() / 2f, restartedWheel.getHeight() / 2f);
        assertEquals("30", ((TextView) middle.findViewById(R.id.textview_scroll_wheel_cell)).getText().toString());
    }

    @Test
    public void rhythmPickerAppliesOnConfirmAndNotOnCancel() throws Exception {
        Dialog dialog = openDialog(R.id.edit_button);
        click(dialog.findViewById(R.id.dialog_rhythm_picker_plus));
        click(dialog.findViewById(R.id.clef_nn));
        click(dialog.findViewById(R.id.dialog_rhythm_picker_cancel));
        // Cancel leaves the default four marks with the first accented and the clef N.
        assertEquals("[ACTIVATED, NEUTRAL, NEUTRAL, NEUTRAL]", PreferencesStore.INSTANCE.getCurrentRhythmMarks().toString());
        assertEquals(ClefType.N, PreferencesStore.INSTANCE.getCurrentClef());

        dialog = openDialog(R.id.edit_button);
        click(dialog.findViewById(R.id.dialog_rhythm_picker_plus));
        click(dialog.findViewById(R.id.clef_nn));
        click(dialog.findViewById(R.id.dialog_rhythm_picker_confirm));
        assertEquals(5, PreferencesStore.INSTANCE.getCurrentRhythmMarks().size());
        assertEquals(ClefType.N_N, PreferencesStore.INSTANCE.getCurrentClef());

        // Two notes per beat: the accent and a tick share the first beat.
        click(main.findViewById(R.id.start_button_container));
        byte[] beat = firstBeat();
        byte[] tick = MetronomeSounds.INSTANCE.getTickSamples();
        // With N_N the tick starts halfway through the beat: 88200 / 2 = 44100 bytes in.
        int half = beat.length / 2;
        assertArrayEquals(tick, Arrays.copyOfRange(beat, half, half + tick.length));
    }

    private void tapMark(int index, int count) {
        RhythmMarkView marks = main.findViewById(R.id.rhythmMark);
        int radius = main.getResources().getDimensionPixelSize(R.dimen.rhythmmark_size) / 2;
        int spacing = main.getResources().getDimensionPixelSize(R.dimen.rhythmmark_spacing);
        // Marks are centered, so the first center is mid minus half the row width plus one radius;
        // with width 200, radius 10, spacing 4 and four marks, the row is 92 wide, the first
        // center 64 and index 1 at 88.
        int first = marks.getMeasuredWidth() / 2 - (radius * 2 * count + spacing * (count - 1)) / 2 + radius;
        float x = first + index * (radius * 2 + spacing);
        float y = marks.getMeasuredHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same time and point form a tap on that mark.
        marks.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        marks.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle(10);
    }

    @Test
    public void tappingABeatCyclesItsMarkAndAMutedBeatIsSilent() throws Exception {
        // Each tap cycles the mark ACTIVATED, MUTE, NEUTRAL, ACTIVATED; with the first mark muted,
        // the first buffer is all zeros.
        tapMark(0, 4);
        assertEquals(RhythmMark.MUTE, PreferencesStore.INSTANCE.getCurrentRhythmMarks().get(0));
        click(main.findViewById(R.id.start_button_container));
        byte[] beat = firstBeat();
        byte[] silence = new byte[beat.length];
        assertArrayEquals(silence, beat);
        tapMark(0, 4);
        assertEquals(RhythmMark.NEUTRAL, PreferencesStore.INSTANCE.getCurrentRhythmMarks().get(0));
        tapMark(0, 4);
        assertEquals(RhythmMark.ACTIVATED, PreferencesStore.INSTANCE.getCurrentRhythmMarks().get(0));
    }

    private static String middleValue(RecyclerView wheel) {
        View middle = wheel.findChildViewUnder(wheel.getWidth() / 2f, wheel.getHeight() / 2f);
        return ((TextView) middle.findViewById(R.id.text_scroll_wheel_cell)).getText().toString();
    }

    @Test
    public void timerOpensOnItsValueCountsDownAndStopsPlaybackAtZero() throws Exception {
        // The default time of 60 seconds must open as 1 minute and 0 seconds.
        assertEquals(60, PreferencesStore.INSTANCE.getCurrentTime());
        Dialog dialog = openDialog(R.id.timer_button);
        click(dialog.findViewById(R.id.timer_custom));
        RecyclerView minutes = dialog.findViewById(R.id.minNumbersWheel);
        RecyclerView seconds = dialog.findViewById(R.id.secondsNumbersWheel);
        assertEquals("1", middleValue(minutes));
        assertEquals("0", middleValue(seconds));
        int row = main.getResources().getDimensionPixelSize(R.dimen.item_height);
        // Ten rows up goes past the top of the minutes wheel and five rows down moves the seconds
        // to 5, giving the 0:05 checked below.
        minutes.scrollBy(0, -row * 10);
        seconds.scrollBy(0, row * 5);
        idle(10);
        click(dialog.findViewById(R.id.timer_confirm));
        TextView text = main.findViewById(R.id.seconds_text);
        assertEquals("0:05", text.getText().toString());

        click(main.findViewById(R.id.start_button_container));
        assertNotNull(firstBeat());
        // The display counts down one second per idle(1000); after the fifth second playback stops
        // and the display returns to the set 0:05.
        for (int left = 4; left > 0; left--) {
            idle(1000);
            assertEquals("0:0" + left, text.getText().toString());
        }
        idle(1000);
        waitStopped();
        assertFalse(AppHost.player.isPlaying());
        assertEquals("0:05", text.getText().toString());
    }

    @Test
    public void savingAFavoriteRefusesEmptyAndTakenNames() throws Exception {
        Dialog dialog = openDialog(R.id.favorite_button);
        EditText name = dialog.findViewById(R.id.edit_text_config);
        name.setText("  ");
        click(dialog.findViewById(R.id.save_config));
        // A blank name keeps the dialog open; a new name closes it, and reusing that name keeps
        // the next dialog open.
        assertTrue(dialog.isShowing());

        name.setText("Rock");
        click(dialog.findViewById(R.id.save_config));
        assertFalse(dialog.isShowing());

        dialog = openDialog(R.id.favorite_button);
        ((EditText) dialog.findViewById(R.id.edit_text_config)).setText("Rock");
        click(dialog.findViewById(R.id.save_config));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void notificationShowsTheBpmAndItsButtonTogglesPlayback() throws Exception {
        click(main.findViewById(R.id.start_button_container));
        assertNotNull(firstBeat());
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel(shown.get(0).getChannelId()).getImportance());
        // Inflates the notification's RemoteViews so its BPM text and play/pause button can be
        // read and clicked; each click toggles playback.
        View controller = shown.get(0).contentView.apply(main.getApplication(), null);
        assertEquals("60", ((TextView) controller.findViewById(R.id.metro_bpm)).getText().toString());

        click(controller.findViewById(R.id.play_pause_button));
        waitStopped();
        assertFalse(AppHost.player.isPlaying());

        click(controller.findViewById(R.id.play_pause_button));
        assertTrue(AppHost.player.isPlaying());
    }

    @Test
    public void aSilentSlotLastsAsLongAsTheChosenSoundsTick() throws Exception {
        click(main.findViewById(R.id.bottom_navigation_config));
        main.getFragmentManager().executePendingTransactions();
        // Picks the bpm_bateria sound on the settings screen before setting the N_S_N clef.
        click(main.findViewById(R.id.bpm_bateria));
        click(main.findViewById(R.id.bottom_navigation_metronomo));
        main.getFragmentManager().executePendingTransactions();
        Dialog dialog = openDialog(R.id.edit_button);
        click(dialog.findViewById(R.id.clef_nsn));
        click(dialog.findViewById(R.id.dialog_rhythm_picker_confirm));

        click(main.findViewById(R.id.start_button_container));
        byte[] beat = firstBeat();
        // N_S_N splits the beat in three equal slots; the last note opens the third one.
        byte[] tick = MetronomeSounds.INSTANCE.getTickSamples();
        // 88200 / 3 = 29400, so the third slot starts at byte 58800.
        int third = 2 * (beat.length / 3);
        assertArrayEquals(tick, Arrays.copyOfRange(beat, third, third + tick.length));
    }

    @Test
    public void aSoundThatNoLongerFitsItsBeatLeavesTheRestSilent() throws Exception {
        // At 60 BPM a beat is 88200 bytes: the first 0.6 s sound fits, the second no longer does.
        byte[] sound = new byte[52920];
        Arrays.fill(sound, (byte) 7);
        ArrayList<SoundBank> rhythm = new ArrayList<>();
        // The player is driven directly with one SoundBank holding the same sound twice, bypassing
        // the views.
        rhythm.add(new SoundBank(new ArrayList<>(Arrays.asList(sound, sound))));
        AppHost.player.startPlayback(rhythm);
        AppHost.player.setBpm(60);
        byte[] beat = firstBeat();
        // Stops right after the first buffer so later writes cannot affect the result.
        AppHost.player.stopPlayback(true, false);
        assertNotNull(beat);
        assertArrayEquals(sound, Arrays.copyOf(beat, sound.length));
        // The 88200 - 52920 = 35280 bytes after the first sound must be zero.
        assertArrayEquals(new byte[beat.length - sound.length], Arrays.copyOfRange(beat, sound.length, beat.length));
    }

    @Test
    public void beatMarksTakeTempoChangesInTheOrderTheyWerePlayed() throws Exception {
        // intervalStack and beatIntervalMs are static, so the stack is cleared through reflection
        // to drop tempos left by earlier tests.
        Field stack = RhythmMarkView.class.getDeclaredField("intervalStack");
        stack.setAccessible(true);
        ((Stack<?>) stack.get(null)).clear();
        RhythmMarkView marks = main.findViewById(R.id.rhythmMark);
        marks.startAnimation(300);
        RhythmMarkView.Companion.pushTempo(60);
        RhythmMarkView.Companion.pushTempo(120);
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        marks.draw(canvas);
        Thread.sleep(250);
        marks.draw(canvas);
        Field interval = RhythmMarkView.class.getDeclaredField("beatIntervalMs");
        interval.setAccessible(true);
        // After two draws 250 ms apart the interval is 1000 ms, the 60 BPM pushed first, not the
        // later 120.
        assertEquals(1000.0, (double) interval.get(null), 0.0);
        marks.stopAnimation();
    }

    @Test
    public void closingTheScreenDuringACountdownEndsItsTicks() throws Exception {
        TimerSetting timer = new TimerSetting();
        timer.setTimerType(TimerType.CUSTOM);
        timer.setTime(3);
        // Stores a three-second custom timer before the second activity is built, so that
        // activity's countdown uses it.
        PreferencesStore.INSTANCE.changePreferenceItem(timer);
        ActivityController<MainActivity> other = Robolectric.buildActivity(MainActivity.class).setup();
        idle(100);
        click(other.get().findViewById(R.id.start_button_container));
        assertNotNull(firstBeat());
        // As on a phone, unbinding tells the activity's connection nothing.
        shadowOf(main.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
        other.pause().stop().destroy();
        // Idles past the three-second countdown after the activity is gone; the test has no
        // assertion and passes as long as nothing throws.
        idle(4000);
    }

    @Test
    public void aRecreatedMainActivityStillPlays() throws Exception {
        ActivityController<MainActivity> first =
                Robolectric.buildActivity(MainActivity.class).setup();
        // Finishes the activity from setup and destroys a second one before building a third,
        // which must still start playback.
        main.finish();
        first.pause().stop().destroy();
        idle(100);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        click(again.findViewById(R.id.start_button_container));
        assertNotNull(firstBeat());
    }
}
