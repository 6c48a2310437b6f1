// Stand-in for Google Identity's entry point, under the short name the app calls it by (Google
// sign-in is not rebuilt): a(activity) gives the sign-in client.
package unnamed;

import android.app.Activity;

public final class p41 {
    public static q41 a(Activity activity) {
        return new q41();
    }
}
