// Stand-in for Google Identity's One Tap sign-in client, under the short name the app calls it
// by (Google sign-in is not rebuilt). There are no saved credentials here: c(request) fails,
// and a(intent) reports the sign-in as cancelled (status 16).
package unnamed;

import android.content.Intent;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;

public final class q41 {
    private static final int CANCELED = 16;

    public static final class Credential {
        public String getGoogleIdToken() {
            return null;
        }
    }

    public static final class Task {
        private final Exception failure;

        Task(Exception failure) {
            this.failure = failure;
        }

        public Task f(nc7<BeginSignInResult> listener) {
            return this;
        }

        public Task d(mc7 listener) {
            listener.c(failure);
            return this;
        }
    }

    public Credential a(Intent data) throws i71 {
        throw new i71(CANCELED);
    }

    public Task c(BeginSignInRequest request) {
        return new Task(new Exception("no saved credentials"));
    }
}
