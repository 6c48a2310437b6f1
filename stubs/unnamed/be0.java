// Stand-in for the Facebook SDK's access-token tracker, under the short name the app calls it
// by (Facebook sign-in is not rebuilt): c = isTracking, e = startTracking, d = token changed.
// The token never changes here.
package unnamed;

import com.facebook.AccessToken;

public abstract class be0 {
    private boolean tracking = true;

    public boolean c() {
        return tracking;
    }

    public void e() {
        tracking = true;
    }

    protected abstract void d(AccessToken oldAccessToken, AccessToken currentAccessToken);
}
