// Stand-in for the YouTube player library's player (the player is not rebuilt), kept under the
// short name the app calls it by. Nested: a = error reason, b = fullscreen listener,
// c = initialization listener, d = playback listener, e = state listener, f = style,
// g = provider. eay is the player fragment, eaw the initialization result.
package unnamed;

public interface eax {

    enum a {
        UNKNOWN, NETWORK_ERROR, UNEXPECTED_SERVICE_DISCONNECTION, EMBEDDING_DISABLED, NOT_PLAYABLE,
        UNAUTHORIZED_OVERLAY
    }

    interface b {
        void a(boolean fullscreen);
    }

    interface c {
        void a(g provider, eax player, boolean wasRestored);

        void a(g provider, eaw result);
    }

    interface d {
        void a();

        void b();

        void c();

        void b(boolean buffering);

        void a(int timeMillis);
    }

    interface e {
        void d();

        void a(String videoId);

        void e();

        void f();

        void g();

        void a(a error);
    }

    enum f {
        DEFAULT
    }

    interface g {
    }

    void a();

    void b();

    void a(f style);

    void a(int fullscreenControlFlags);

    void b(boolean manageAudioFocus);

    void a(e listener);

    void a(d listener);

    void a(b listener);

    void a(boolean fullscreen);

    void a(String videoId);
}
