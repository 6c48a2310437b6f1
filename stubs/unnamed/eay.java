// Stand-in for the YouTube player library's player fragment (the player is not rebuilt). It
// shows a dark placeholder with the video id. Loading a well-formed id (11 letters, digits, '-'
// or '_') reports loading, loaded, started and playing; any other id reports NOT_PLAYABLE.
package unnamed;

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

public class eay extends Fragment implements eax.g {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView screen;
    private String videoId = "";

    public static eay a() {
        return new eay();
    }

    /** Initializes the player with the developer key and reports it to the listener. */
    public void a(String developerKey, final eax.c listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.a(eay.this, new Player(), false);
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

    private class Player implements eax {
        private eax.d playbackListener;
        private eax.e stateListener;
        private boolean released;

        @Override
        public void a() {
            released = true;
        }

        @Override
        public void b() {
            if (!released && playbackListener != null) {
                playbackListener.a();
            }
        }

        @Override
        public void a(eax.f style) {
        }

        @Override
        public void a(int fullscreenControlFlags) {
        }

        @Override
        public void b(boolean manageAudioFocus) {
        }

        @Override
        public void a(eax.e listener) {
            stateListener = listener;
        }

        @Override
        public void a(eax.d listener) {
            playbackListener = listener;
        }

        @Override
        public void a(eax.b listener) {
        }

        @Override
        public void a(boolean fullscreen) {
        }

        @Override
        public void a(String id) {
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
            stateListener.d();
            if (id == null || !id.matches("[A-Za-z0-9_-]{11}")) {
                stateListener.a(eax.a.NOT_PLAYABLE);
                return;
            }
            stateListener.a(id);
            stateListener.f();
            if (playbackListener != null) {
                playbackListener.b();
            }
        }
    }
}
