// Stand-in for Google Play services' API exception, under the short name the app calls it by
// (Google sign-in is not rebuilt): a() is the status code.
package unnamed;

public class i71 extends Exception {
    private final int statusCode;

    public i71(int statusCode) {
        super("status " + statusCode);
        this.statusCode = statusCode;
    }

    public int a() {
        return statusCode;
    }
}
