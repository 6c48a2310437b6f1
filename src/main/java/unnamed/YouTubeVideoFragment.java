/*
 * Wraps a YouTubePlayerSupportFragment as a child fragment, drives its initialization and forwards
 * player events to a VideoListener. newInstance stores the video id, listener, fullscreen listener
 * and style. onCreate starts initialization, and onCreateView attaches the child. When
 * initialization succeeds, the player is configured and onReady is reported; the caller then calls
 * loadVideo, which needs the stored player. Fullscreen state is kept in one field that
 * onFullscreen, setFullscreen and the initial orientation check all update, and applyLayout sizes
 * the child view from it.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

public class YouTubeVideoFragment extends Fragment implements YouTubePlayer.OnFullscreenListener,
        YouTubePlayer.OnInitializedListener, YouTubePlayer.PlaybackEventListener,
        YouTubePlayer.PlayerStateChangeListener {

    /**
     * The fullscreen lock starts off, so setFullscreen takes effect until
     * setFullscreenLocked(true) is called.
     */
    public static YouTubeVideoFragment newInstance(
            String videoId,
            VideoListener videoListener,
            YouTubePlayer.OnFullscreenListener fullscreenListener,
            YouTubePlayer.PlayerStyle playerStyle
    ) {
        YouTubeVideoFragment fragment = new YouTubeVideoFragment();
        fragment.setVideoId(videoId);
        fragment.setListener(videoListener);
        fragment.setFullscreenListener(fullscreenListener);
        fragment.setFullscreenLocked(false);
        fragment.setPlayerStyle(playerStyle);

        return fragment;
    }

    /**
     * True while the player is in fullscreen; applyLayout reads it to size the player view.
     */
    private boolean fullscreen;
    private boolean fullscreenLocked;
    private String videoId;
    private VideoListener listener;
    private YouTubePlayer.OnFullscreenListener fullscreenListener;
    private YouTubePlayerSupportFragment playerFragment;
    private YouTubePlayer.PlayerStyle playerStyle = YouTubePlayer.PlayerStyle.DEFAULT;
    private YouTubePlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playerFragment = YouTubePlayerSupportFragment.newInstance();
        // Initialization is asynchronous; the result arrives in onInitializationSuccess or
        // onInitializationFailure on this fragment.
        playerFragment.initialize(getContext().getResources().getString(R.string.youtube_key), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout mainView = (RelativeLayout) inflater.inflate(R.layout.youtube_fragment, container, false);
        // The child fragment is added into the youtube_player_view container of the inflated
        // layout each time the view is created.
        getChildFragmentManager().beginTransaction().add(R.id.youtube_player_view, playerFragment).commit();

        return mainView;
    }

    @Override
    public void onDetach() {
        // The player is released before detaching, so it does not outlive the fragment.
        releasePlayer();
        super.onDetach();
    }

    /**
     * Only pauses; the player stays usable, unlike after releasePlayer.
     */
    public void stopPlayback() {
        if (player != null) {
            player.pause();
        }
    }

    public void releasePlayer() {
        try {
            if (player != null) {
                player.release();
                // Cleared so that later calls to stopPlayback, setFullscreen and releasePlayer
                // find no player and do nothing.
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setListener(VideoListener listener) {
        this.listener = listener;
    }

    private void setFullscreenListener(YouTubePlayer.OnFullscreenListener fullscreenListener) {
        this.fullscreenListener = fullscreenListener;
    }

    public void setPlayerStyle(YouTubePlayer.PlayerStyle playerStyle) {
        this.playerStyle = playerStyle;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // A null player is reported as an UNKNOWN error, the same as an initialization failure.
        if (youTubePlayer == null) {
            if (listener != null) {
                listener.onError(YouTubePlayer.ErrorReason.UNKNOWN, videoId);
            }
            return;
        }
        player = youTubePlayer;

        player.setPlayerStyle(playerStyle);
        // getResources needs the fragment to be attached; when it is not, fullscreen keeps its
        // previous value.
        if (isAdded()) {
            fullscreen = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        }
        player.setFullscreenControlFlags(1);
        player.setManageAudioFocus(true);
        player.setPlayerStateChangeListener(this);
        player.setPlaybackEventListener(this);
        player.setOnFullscreenListener(this);

        if (playerFragment != null) {
            View view = playerFragment.getView();

            if (view != null) {
                applyLayout(view);
            }
        }

        // For a restored player, the video and fullscreen state are left as they are and onReady
        // is not sent; onReady is also skipped when no video id was set.
        if (!wasRestored && null != videoId) {
            if (isAdded()) {
                youTubePlayer.setFullscreen(fullscreen);
            }

            if (listener != null) {
                listener.onReady();
            }
        }
    }

    /**
     * Must follow a successful initialization, since player is null before onInitializationSuccess
     * and after releasePlayer.
     */
    public void loadVideo() {
        player.loadVideo(videoId);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        Log.e("YouTubeVideoFragment", "Video initialization failure: " + result);
        if (listener != null) {
            listener.onError(YouTubePlayer.ErrorReason.UNKNOWN, videoId);
        }
    }

    @Override
    public void onPaused() {
        if (listener != null) {
            listener.onPaused();
        }
    }

    @Override
    public void onPlaying() {
        if (listener != null) {
            listener.onPlaying();
        }
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onAdStarted() {
    }

    @Override
    public void onVideoStarted() {
    }

    @Override
    public void onVideoEnded() {
    }

    @Override
    public void onSeekTo(int timeMillis) {
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason error) {
        Log.e("YouTubeVideoFragment", "onError: " + error);
        // The player is released first, so after any error loadVideo cannot work until the player
        // is initialized again.
        releasePlayer();

        // No toast is shown for UNAUTHORIZED_OVERLAY or UNEXPECTED_SERVICE_DISCONNECTION, or when
        // the fragment has no activity; the listener below is still told in every case.
        if (getActivity() != null &&
                error != YouTubePlayer.ErrorReason.UNAUTHORIZED_OVERLAY &&
                error != YouTubePlayer.ErrorReason.UNEXPECTED_SERVICE_DISCONNECTION) {
            ErrorToaster.showErrorToast(error, getActivity());
        }

        if (listener != null) {
            listener.onError(error, videoId);
        }
    }

    public interface VideoListener {
        void onReady();

        void onError(YouTubePlayer.ErrorReason error, String videoId);

        void onPlaying();

        void onPaused();
    }

    @Override
    public void onLoaded(String videoId) {
    }

    @Override
    public void onBuffering(boolean buffering) {
    }

    /**
     * Called by the player when fullscreen changes; stores the state, forwards it and resizes the
     * child view to match.
     */
    @Override
    public void onFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;

        if (fullscreenListener != null) {
            fullscreenListener.onFullscreen(fullscreen);
        }

        if (playerFragment != null) {
            View view = playerFragment.getView();

            if (view != null) {
                applyLayout(view);
            }
        }
    }

    /**
     * In fullscreen the view fills the parent in both directions; otherwise its width fills the
     * parent and its height wraps the player.
     */
    private void applyLayout(View v) {
        if (fullscreen) {
            RelativeLayout.LayoutParams fsParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );

            v.setLayoutParams(fsParams);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            v.setLayoutParams(params);
        }
    }

    /**
     * Ignored when there is no player or the lock is on; the field changes only when the call
     * reaches the player.
     */
    public void setFullscreen(boolean fullscreen) {
        if (player != null && !fullscreenLocked) {
            player.setFullscreen(fullscreen);
            this.fullscreen = fullscreen;
        }
    }

    public void setFullscreenLocked(boolean fullscreenLocked) {
        this.fullscreenLocked = fullscreenLocked;
    }
}
