// Stand-in for the YouTube player library's player (the player is not rebuilt).
// YouTubePlayerSupportFragment is the player fragment, YouTubeInitializationResult the
// initialization result.
package com.google.android.youtube.player;

/**
 * Declares the player controls and callbacks the app uses; Provider here lacks the library's
 * initialize method.
 */
public interface YouTubePlayer {

    enum ErrorReason {
        UNKNOWN, NETWORK_ERROR, UNEXPECTED_SERVICE_DISCONNECTION, EMBEDDING_DISABLED, NOT_PLAYABLE,
        UNAUTHORIZED_OVERLAY
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlaybackEventListener {
        void onPaused();

        void onPlaying();

        void onStopped();

        void onBuffering(boolean buffering);

        void onSeekTo(int timeMillis);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason error);
    }

    enum PlayerStyle {
        /**
         * Only DEFAULT exists here; the library also has MINIMAL and CHROMELESS.
         */
        DEFAULT
    }

    interface Provider {
    }

    void release();

    void pause();

    void setPlayerStyle(PlayerStyle style);

    void setFullscreenControlFlags(int fullscreenControlFlags);

    void setManageAudioFocus(boolean manageAudioFocus);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setPlaybackEventListener(PlaybackEventListener listener);

    void setOnFullscreenListener(OnFullscreenListener listener);

    void setFullscreen(boolean fullscreen);

    void loadVideo(String videoId);
}
