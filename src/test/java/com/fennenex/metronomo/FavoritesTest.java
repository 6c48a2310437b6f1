/*
 * Robolectric tests that drive the favorites feature through the real views of a started
 * MainActivity: saving the current setting from the star dialog, then listing, loading, deleting,
 * renaming and reordering favorites. Each test saves its favorites on the metronome screen first,
 * then switches to the favorites tab with AppHost.open before reading rows, which are found by
 * adapter position. Dialogs and popups are taken as the latest ones Robolectric recorded, so each
 * must be opened just before use. Checks on what is stored go through waitSaved, which polls the
 * favorites preference text. swipe and drag send timed touch sequences to wheels and to the list's
 * grab handles.
 */
package com.fennenex.metronomo;

import static com.fennenex.metronomo.AppHost.click;
import static com.fennenex.metronomo.AppHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennenex.metronomo.Activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ClefType;
import unnamed.PreferencesStore;
import unnamed.Preset;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    /**
     * Replaced by a freshly built activity in the restart test, so later helpers read that
     * activity's views.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        main = AppHost.start();
    }

    /**
     * Returns whatever dialog Robolectric recorded last, so the click must show a new one;
     * otherwise an earlier dialog comes back.
     */
    private Dialog dialogFrom(View button) {
        click(button);
        idle(200);
        return ShadowDialog.getLatestDialog();
    }

    /** Saves the metronome's current setting under a name, as the star button does. */
    private void saveFavorite(String name) {
        // The star button is only found while the metronome screen is shown, so tests call this
        // before opening the favorites tab.
        Dialog dialog = dialogFrom(main.findViewById(R.id.favorite_button));
        ((EditText) dialog.findViewById(R.id.edit_text_config)).setText(name);
        click(dialog.findViewById(R.id.save_config));
    }

    /**
     * Each plus tap adds one beat before the clef is picked and confirmed; from the default four
     * marks, setRhythm(1, clef_nn) leaves five, as the loading test expects.
     */
    private void setRhythm(int plusTaps, int clefId) {
        Dialog dialog = dialogFrom(main.findViewById(R.id.edit_button));
        for (int i = 0; i < plusTaps; i++) {
            click(dialog.findViewById(R.id.dialog_rhythm_picker_plus));
        }
        click(dialog.findViewById(clefId));
        click(dialog.findViewById(R.id.dialog_rhythm_picker_confirm));
    }

    private RecyclerView list() {
        return main.findViewById(R.id.favorite_list);
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // throws if the list is not shown or the row is off screen.
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private String name(int position) {
        return ((TextView) row(position).findViewById(R.id.favorite_name)).getText().toString();
    }

    /** Waits until the stored favorites hold these names in this order (saving runs in the background). */
    private void waitSaved(String... names) throws Exception {
        // Gives the saving work five seconds before failing.
        long end = System.currentTimeMillis() + 5000;
        String saved = "";
        while (System.currentTimeMillis() < end) {
            saved = AppHost.preferences().getString(PreferencesStore.INSTANCE.getFAVORITES(), "");
            StringBuilder order = new StringBuilder();
            // Collects each stored name in text order; it only matches the exact form quote,
            // colon, one space, quote, and a name containing a quote is not captured.
            Matcher m = Pattern.compile("\"name\": \"([^\"]*)\"").matcher(saved);
            while (m.find()) {
                order.append(m.group(1)).append(',');
            }
            // The expected string gets the same trailing comma as the collected one: names A and B
            // give "A,B,", and no names give "", which matches a store holding no name entries.
            if (order.toString().equals(String.join(",", names) + (names.length > 0 ? "," : ""))) {
                return;
            }
            Thread.sleep(20);
        }
        // Reports the last stored text so a failure shows what was actually saved.
        throw new AssertionError("saved: " + saved);
    }

    private View overflowItem(int position, int itemId) {
        click(row(position).findViewById(R.id.favorite_overflow));
        // The overflow menu shows as a popup window owned by the application, so its items are
        // looked up in that window's content view.
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(itemId);
    }

    @Test
    public void aSavedFavoriteIsListedFirstAndKeptAcrossARestart() throws Exception {
        saveFavorite("First");
        saveFavorite("Second");
        AppHost.open(main, R.id.bottom_navigation_favorites);
        // Newer favorites are listed first, so the last one saved is at position 0.
        assertEquals("Second", name(0));
        assertEquals("60 BPM", ((TextView) row(0).findViewById(R.id.favorite_bpm)).getText().toString());
        assertNotNull(((ImageView) row(0).findViewById(R.id.favorite_image)).getDrawable());
        // Waits before the restart so the new activity reads the complete list from preferences.
        waitSaved("Second", "First");

        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        main = restarted;
        AppHost.open(main, R.id.bottom_navigation_favorites);
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("First", name(1));
    }

    @Test
    public void withNoFavoritesThePlaceholderLeadsToTheMetronome() {
        AppHost.open(main, R.id.bottom_navigation_favorites);
        View placeholder = main.findViewById(R.id.no_favorites);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        click(placeholder);
        // Runs the pending fragment transaction so the metronome screen is in place before its
        // rhythm marks are looked up.
        main.getFragmentManager().executePendingTransactions();
        assertNotNull(main.findViewById(R.id.rhythmMark));
    }

    @Test
    public void tappingAFavoriteLoadsItIntoTheMetronome() {
        setRhythm(1, R.id.clef_nn);
        saveFavorite("Groove");
        // Switching to a different rhythm after saving makes the later load visible in the stored
        // clef and mark count.
        setRhythm(0, R.id.clef_n);
        AppHost.open(main, R.id.bottom_navigation_favorites);
        click(row(0));
        main.getFragmentManager().executePendingTransactions();
        idle(100);
        assertEquals(ClefType.N_N, PreferencesStore.INSTANCE.getCurrentClef());
        assertEquals(5, PreferencesStore.INSTANCE.getCurrentRhythmMarks().size());
        // Loading a favorite also starts playback.
        assertTrue(AppHost.player.isPlaying());
    }

    @Test
    public void deleteAsksAndOnlyConfirmRemoves() throws Exception {
        saveFavorite("Keep");
        AppHost.open(main, R.id.bottom_navigation_favorites);
        Dialog confirm = dialogFrom(overflowItem(0, R.id.favorite_item_popup_delete));
        // Cancelling must leave the row in place; only the delete button of a second confirmation
        // removes it.
        click(confirm.findViewById(R.id.cancel));
        assertEquals(1, list().getAdapter().getItemCount());

        confirm = dialogFrom(overflowItem(0, R.id.favorite_item_popup_delete));
        click(confirm.findViewById(R.id.delete));
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_favorites).getVisibility());
        // With no names, this waits for a store without any name entry.
        waitSaved();
    }

    @Test
    public void editRefusesEmptyAndTakenNamesAndSavesAGoodEdit() throws Exception {
        saveFavorite("One");
        saveFavorite("Two");
        AppHost.open(main, R.id.bottom_navigation_favorites);
        Dialog edit = dialogFrom(overflowItem(0, R.id.favorite_item_popup_edit));
        EditText field = edit.findViewById(R.id.edit_text_config);
        assertEquals("Two", field.getText().toString());

        // A blank name and the name of another favorite are each refused with their own toast, and
        // the row keeps its old name.
        field.setText(" ");
        click(edit.findViewById(R.id.save_config));
        assertEquals(main.getString(R.string.make_name), ShadowToast.getTextOfLatestToast());
        field.setText("One");
        click(edit.findViewById(R.id.save_config));
        assertEquals(main.getString(R.string.name_not_available), ShadowToast.getTextOfLatestToast());
        assertEquals("Two", name(0));

        int row = main.getResources().getDimensionPixelSize(R.dimen.item_height);
        int slop = ViewConfiguration.get(main).getScaledTouchSlop();
        RecyclerView bpm = edit.findViewById(R.id.bpmNumbersWheel);
        // Touch slop is spent before the wheel starts scrolling, so adding it makes the net scroll
        // ten rows; the test expects 60 to become 70, one BPM per row.
        swipe(bpm, bpm.getWidth() / 2f, bpm.getHeight() / 2f, -row * 10 - slop);
        RecyclerView clef = edit.findViewById(R.id.clefNumbersWheel);
        // One row down the clef wheel changes the clef to N_N, as checked on the stored preset
        // below.
        swipe(clef, clef.getWidth() / 2f, clef.getHeight() / 2f, -row - slop);
        field.setText("Three");
        click(edit.findViewById(R.id.save_config));
        idle(100);
        assertEquals("Three", name(0));
        waitSaved("Three", "One");
        Preset stored = PreferencesStore.INSTANCE.loadFavorites().getFavorites().get(0);
        assertEquals(70, stored.getBpmPreferenceItem().getValue());
        assertEquals(ClefType.N_N, stored.getClef().getValue());
    }

    /** Moves a finger from (x, y) by dy over the view, then lifts it at rest. */
    private static void swipe(View view, float x, float y, float dy) {
        // The final MOVE repeats the end point 2000 ms after the start, so the touch is at rest
        // when lifted and no fling carries the view past dy; idle(500) lets it settle.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 20f, 0));
            idle(20);
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle(500);
    }

    private void drag(int from, int to) {
        RecyclerView list = list();
        // Touches go to the list, so the grab handle's center is converted from window coordinates
        // to the list's own coordinates.
        View grab = row(from).findViewById(R.id.grab_image);
        int[] at = new int[2];
        int[] listAt = new int[2];
        grab.getLocationInWindow(at);
        list.getLocationInWindow(listAt);
        // A row moves once the dragged one passes its middle, so the drag goes half a row past.
        swipe(list, at[0] - listAt[0] + grab.getWidth() / 2f, at[1] - listAt[1] + grab.getHeight() / 2f,
                row(from).getHeight() * (to - from + Math.signum(to - from) * 0.5f));
    }

    @Test
    public void reorderMovesARowAndDoneSavesTheOrder() throws Exception {
        saveFavorite("C");
        saveFavorite("B");
        saveFavorite("A");
        AppHost.open(main, R.id.bottom_navigation_favorites);
        // The same button starts reorder mode, which shows the grab handles, and a second click
        // ends it and stores the new order.
        click(main.findViewById(R.id.reorder_fav));
        idle(100);
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.grab_image).getVisibility());
        // Dragging A from 0 to 2 moves it by two and a half rows, leaving B, C, A.
        drag(0, 2);
        assertEquals("B", name(0));
        assertEquals("A", name(2));
        click(main.findViewById(R.id.reorder_fav));
        waitSaved("B", "C", "A");
    }

    @Test
    public void leavingWhileReorderingDropsTheUnsavedOrderEverywhere() throws Exception {
        saveFavorite("B");
        saveFavorite("A");
        AppHost.open(main, R.id.bottom_navigation_favorites);
        // Waits for the stored order A, B so the later check shows the dragged order was dropped
        // and not saved.
        waitSaved("A", "B");
        click(main.findViewById(R.id.reorder_fav));
        idle(100);
        drag(0, 1);
        assertEquals("B", name(0));
        AppHost.open(main, R.id.bottom_navigation_metronomo);
        AppHost.open(main, R.id.bottom_navigation_favorites);
        // Leaving the tab mid-reorder restores the stored order, the button label and hidden
        // handles.
        assertEquals("A", name(0));
        assertEquals(main.getString(R.string.reorder_favotites), ((TextView) main.findViewById(R.id.reorder_fav)).getText().toString());
        assertEquals(View.GONE, row(0).findViewById(R.id.grab_image).getVisibility());

        AppHost.open(main, R.id.bottom_navigation_metronomo);
        saveFavorite("D");
        AppHost.open(main, R.id.bottom_navigation_favorites);
        // A new favorite saved afterwards goes first, ahead of the stored order, not the dragged
        // one.
        assertEquals("D", name(0));
        assertEquals("A", name(1));
        assertEquals("B", name(2));
        waitSaved("D", "A", "B");
    }
}
