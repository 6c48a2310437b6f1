package com.fennenex.metronomo;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.fennenex.metronomo.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start on this machine (README): Robolectric is the device. It starts the launcher,
 * lets the splash pass, binds the player and saves a screenshot of each section to
 * target/screens/. Left out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        MainActivity main = AppHost.start();
        File dir = new File("target/screens");
        dir.mkdirs();
        String[] names = {"metronome", "tap_tempo", "favorites", "settings", "more_apps"};
        int[] buttons = {R.id.bottom_navigation_metronomo, R.id.bottom_navigation_tap,
                R.id.bottom_navigation_favorites, R.id.bottom_navigation_config, R.id.bottom_navigation_plus};
        for (int i = 0; i < names.length; i++) {
            main.findViewById(buttons[i]).performClick();
            main.getFragmentManager().executePendingTransactions();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            View root = main.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(dir, (i + 1) + "_" + names[i] + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file.getAbsolutePath());
        }
    }
}
