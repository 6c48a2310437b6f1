/*
 * Plays a randomly chosen video in an embedded YouTube fragment, with a close button. Each
 * onResume draws a new id from a string array and replaces the fragment, which calls back through
 * VideoListener so that onReady can load the video. onPause stops playback and onStop releases the
 * player, and the next resume builds a fresh fragment. Orientation changes toggle the fragment's
 * fullscreen state and hide the close button in landscape.
 */
package com.fennenex.cifraclubpatrocine.Activities;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.fennenex.metronomo.Activities.BaseActivity;

import java.util.Random;

import unnamed.R;
import com.google.android.youtube.player.YouTubePlayer;
import unnamed.YouTubeVideoFragment;

public class BannerPatrocineUnderstand extends BaseActivity implements YouTubePlayer.OnFullscreenListener, YouTubeVideoFragment.VideoListener {

    private BannerPatrocineUnderstand activity;
    private YouTubeVideoFragment youtubeFragment;
    private View closeButton;
    public static Boolean isShown = false;

    /**
     * Public and static, so the id of the last drawn video stays readable outside this instance;
     * it is overwritten on each resume.
     */
    public static String videoId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.banner_patrocine_understand);
        isShown = true;
        setupCloseButton();
    }

    @Override
    public void onResume() {
        super.onResume();

        applyFullscreen();

        //Sorteia um vídeo
        String[] ids = getResources().getStringArray(R.array.patrocine_video_id);
        // The array must hold at least one id, since Random.nextInt throws for a bound of zero.
        int index = new Random().nextInt(ids.length);

        // A new video is drawn and a new fragment replaces the last one on every resume.
        videoId = ids[index];
        youtubeFragment = YouTubeVideoFragment.newInstance(videoId, this, this, YouTubePlayer.PlayerStyle.DEFAULT);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.youtube_understand_view, youtubeFragment, "youtube_understand_view")
                .commit();
    }

    private void applyFullscreen() {
        // In multi-window mode no window flags are changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && this.isInMultiWindowMode()) {
            return;
        }

        // Ajusta as flags de exibição da janela conforme a versão do Android.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Below KitKat this also forces the window out of fullscreen before setting the stable
            // layout flag.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    public void onPause() {
        if (youtubeFragment != null) {
            youtubeFragment.stopPlayback();
            // Playback is stopped here, and the player is released later in onStop, in that order.
            youtubeFragment.setFullscreenLocked(true);
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (youtubeFragment != null) {
            youtubeFragment.releasePlayer();
        }
        super.onStop();
    }

    @Override
    public void onReady() {
        // Loads the drawn video once the fragment signals readiness through the VideoListener
        // callback.
        youtubeFragment.loadVideo();
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason, String errorDescription) {
    }

    @Override
    public void onFullscreen(boolean fullscreen) {
    }

    @Override
    public void onPlaying() {
    }

    @Override
    public void onPaused() {
    }

    private void setupCloseButton() {
        // Sets the close button's starting state; onConfigurationChanged applies the same
        // landscape rule on later changes.
        boolean isInLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        closeButton = findViewById(R.id.understand_close);
        closeButton.setVisibility(isInLandscape ? View.GONE : View.VISIBLE);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        boolean isInLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (youtubeFragment != null) {
            youtubeFragment.setFullscreen(isInLandscape);
        }

        // closeButton was found in onCreate, so it is set by the time a configuration change
        // arrives.
        closeButton.setVisibility(isInLandscape ? View.GONE : View.VISIBLE);

    }

}
