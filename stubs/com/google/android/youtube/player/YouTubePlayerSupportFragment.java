// Stand-in for the YouTube player library's player fragment (the player is not rebuilt). It
// shows a dark placeholder with the video id. Loading a well-formed id (11 letters, digits, '-'
// or '_') reports loading, loaded, started and playing; any other id reports NOT_PLAYABLE.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Each initialize call hands the listener a new Player, whose loadVideo updates the fragment's
 * shared videoId field and the screen text.
 */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView screen;
    private String videoId = "";

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    /** Initializes the player with the developer key and reports it to the listener. */
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        // The developer key is ignored and initialization always succeeds with wasRestored false,
        // unlike the library, which can fail with a YouTubeInitializationResult.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerSupportFragment.this, new Player(), false);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(getContext());
        screen.setBackgroundColor(Color.BLACK);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        screen.setMinHeight((int) (200 * getResources().getDisplayMetrics().density));
        screen.setText(videoId);
        return screen;
    }

    private class Player implements YouTubePlayer {
        private YouTubePlayer.PlaybackEventListener playbackListener;
        private YouTubePlayer.PlayerStateChangeListener stateListener;
        private boolean released;

        @Override
        public void release() {
            released = true;
        }

        @Override
        public void pause() {
            if (!released && playbackListener != null) {
                playbackListener.onPaused();
            }
        }

        @Override
        public void setPlayerStyle(YouTubePlayer.PlayerStyle style) {
        }

        @Override
        public void setFullscreenControlFlags(int fullscreenControlFlags) {
        }

        @Override
        public void setManageAudioFocus(boolean manageAudioFocus) {
        }

        @Override
        public void setPlayerStateChangeListener(YouTubePlayer.PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setPlaybackEventListener(YouTubePlayer.PlaybackEventListener listener) {
            playbackListener = listener;
        }

        @Override
        public void setOnFullscreenListener(YouTubePlayer.OnFullscreenListener listener) {
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
        }

        @Override
        public void loadVideo(String id) {
            if (released) {
                return;
            }
            videoId = id;
            if (screen != null) {
                screen.setText(id);
            }
            if (stateListener == null) {
                return;
            }
            // Every state callback fires synchronously inside loadVideo before it returns, whereas
            // the library reports them asynchronously as the video loads.
            stateListener.onLoading();
            if (id == null || !id.matches("[A-Za-z0-9_-]{11}")) {
                stateListener.onError(YouTubePlayer.ErrorReason.NOT_PLAYABLE);
                return;
            }
            stateListener.onLoaded(id);
            stateListener.onVideoStarted();
            if (playbackListener != null) {
                playbackListener.onPlaying();
            }
        }
    }
}
