package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class YouTubeVideoFragment extends Fragment implements eax.b, eax.c, eax.d, eax.e {

    public static YouTubeVideoFragment newInstance(
            String videoId,
            VideoListener videoListener,
            eax.b fullscreenListener,
            eax.f playerStyle
    ) {
        YouTubeVideoFragment fragment = new YouTubeVideoFragment();
        fragment.setVideoId(videoId);
        fragment.setListener(videoListener);
        fragment.setFullscreenListener(fullscreenListener);
        fragment.setFullscreenLocked(false);
        fragment.setPlayerStyle(playerStyle);

        return fragment;
    }

    private boolean fullscreen;
    private boolean fullscreenLocked;
    private String videoId;
    private VideoListener listener;
    private eax.b fullscreenListener;
    private eay playerFragment;
    private eax.f playerStyle = eax.f.DEFAULT;
    private eax player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playerFragment = eay.a();
        playerFragment.a(getContext().getResources().getString(R.string.youtube_key), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout mainView = (RelativeLayout) inflater.inflate(R.layout.youtube_fragment, container, false);
        getChildFragmentManager().beginTransaction().add(R.id.youtube_player_view, playerFragment).commit();

        return mainView;
    }

    @Override
    public void onDetach() {
        releasePlayer();
        super.onDetach();
    }

    public void stopPlayback() {
        if (player != null) {
            player.b();
        }
    }

    public void releasePlayer() {
        try {
            if (player != null) {
                player.a();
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

    private void setFullscreenListener(eax.b fullscreenListener) {
        this.fullscreenListener = fullscreenListener;
    }

    public void setPlayerStyle(eax.f playerStyle) {
        this.playerStyle = playerStyle;
    }

    @Override
    public void a(eax.g provider, eax youTubePlayer, boolean wasRestored) {
        if (youTubePlayer == null) {
            if (listener != null) {
                listener.onError(eax.a.UNKNOWN, videoId);
            }
            return;
        }
        player = youTubePlayer;

        player.a(playerStyle);
        if (isAdded()) {
            fullscreen = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        }
        player.a(1);
        player.b(true);
        player.a((eax.e) this);
        player.a((eax.d) this);
        player.a((eax.b) this);

        if (playerFragment != null) {
            View view = playerFragment.getView();

            if (view != null) {
                applyLayout(view);
            }
        }

        if (!wasRestored && null != videoId) {
            if (isAdded()) {
                youTubePlayer.a(fullscreen);
            }

            if (listener != null) {
                listener.onReady();
            }
        }
    }

    public void loadVideo() {
        player.a(videoId);
    }

    @Override
    public void a(eax.g provider, eaw result) {
        Log.e("YouTubeVideoFragment", "Video initialization failure: " + result);
        if (listener != null) {
            listener.onError(eax.a.UNKNOWN, videoId);
        }
    }

    @Override
    public void a() {
        if (listener != null) {
            listener.onPaused();
        }
    }

    @Override
    public void b() {
        if (listener != null) {
            listener.onPlaying();
        }
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

    @Override
    public void f() {
    }

    @Override
    public void g() {
    }

    @Override
    public void a(int timeMillis) {
    }

    @Override
    public void a(eax.a error) {
        Log.e("YouTubeVideoFragment", "onError: " + error);
        releasePlayer();

        if (getActivity() != null &&
                error != eax.a.UNAUTHORIZED_OVERLAY &&
                error != eax.a.UNEXPECTED_SERVICE_DISCONNECTION) {
            ErrorToaster.showErrorToast(error, getActivity());
        }

        if (listener != null) {
            listener.onError(error, videoId);
        }
    }

    public interface VideoListener {
        void onReady();

        void onError(eax.a error, String videoId);

        void onPlaying();

        void onPaused();
    }

    @Override
    public void a(String i) {
    }

    @Override
    public void b(boolean i) {
    }

    @Override
    public void a(boolean fullscreen) {
        this.fullscreen = fullscreen;

        if (fullscreenListener != null) {
            fullscreenListener.a(fullscreen);
        }

        if (playerFragment != null) {
            View view = playerFragment.getView();

            if (view != null) {
                applyLayout(view);
            }
        }
    }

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

    public void setFullscreen(boolean fullscreen) {
        if (player != null && !fullscreenLocked) {
            player.a(fullscreen);
            this.fullscreen = fullscreen;
        }
    }

    public void setFullscreenLocked(boolean fullscreenLocked) {
        this.fullscreenLocked = fullscreenLocked;
    }
}
