// Stand-in for the login SDK's manager (the SDK is not rebuilt): no colour scheme is set, so
// the app's own colours apply.
package unnamed;

public final class LoginManager {
    private static final LoginManager instance = new LoginManager();

    public interface ColorScheme {
        int getPrimaryColor();
    }

    public static LoginManager getInstance() {
        return instance;
    }

    public ColorScheme getColorScheme() {
        return null;
    }
}
