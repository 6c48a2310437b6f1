// Stand-in for the login SDK's module configuration (the SDK is not rebuilt): no extra
// features and no device registration.
package unnamed;

import com.fennenex.loginccid.Backend.RegIDInput;

public final class LoginModule {
    public static final LoginModule instance = new LoginModule();

    public static final class Config {
        public boolean isFeatureEnabled() {
            return false;
        }

        public RegIDInput regIDInput() {
            return null;
        }
    }

    private final Config config = new Config();

    public Config config() {
        return config;
    }
}
