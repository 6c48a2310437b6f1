/*
 * A Robolectric test that starts a fresh install through AppHost and walks the bottom bar through
 * every section. Each tap must show its section's marker view and remove the marker of the section
 * shown before. The last step returns to the metronome section, so the walk ends where it began.
 */
package com.fennenex.metronomo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.fennenex.metronomo.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensMainActivityAndTheBottomBarSwitchesSections() throws Exception {
        MainActivity main = AppHost.start();
        assertNotNull(main.findViewById(R.id.rhythmMark));

        int[][] sections = {
                {R.id.bottom_navigation_tap, R.id.fragment_tap_area},
                {R.id.bottom_navigation_favorites, R.id.favorite_list},
                {R.id.bottom_navigation_config, R.id.bpm_group},
                {R.id.bottom_navigation_plus, R.id.plus_cifraclub},
                {R.id.bottom_navigation_metronomo, R.id.rhythmMark},
        };
        // Tracks the marker expected on screen, starting with the metronome section the app opens
        // on.
        int shown = R.id.rhythmMark;
        for (int[] section : sections) {
            main.findViewById(section[0]).performClick();
            main.getFragmentManager().executePendingTransactions();
            View view = main.findViewById(section[1]);
            assertNotNull(view);
            // Guarded so a step that expects the marker already shown does not assert it away.
            if (shown != section[1]) {
                assertNull(main.findViewById(shown));
            }
            shown = section[1];
        }
    }
}
