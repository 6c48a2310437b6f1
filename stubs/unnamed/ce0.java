// Stand-in for a Facebook SDK singleton, under the short name the app calls it by (Facebook
// sign-in is not rebuilt): ce0.a.a() returns it.
package unnamed;

public final class ce0 {
    public static final ce0 a = new ce0();

    public ce0 a() {
        return this;
    }
}
