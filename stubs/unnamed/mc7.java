// Stand-in for Google Play services' task failure listener, under the short name the app calls
// it by (Google sign-in is not rebuilt): c = onFailure.
package unnamed;

public interface mc7 {
    void c(Exception e);
}
