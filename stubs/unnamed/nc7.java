// Stand-in for Google Play services' task success listener, under the short name the app calls
// it by (Google sign-in is not rebuilt).
package unnamed;

public interface nc7<T> {
    void onSuccess(T result);
}
