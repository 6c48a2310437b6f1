// Stand-in for the login SDK's configuration (the SDK is not rebuilt): the plain login
// fragment, with autofill allowed.
package unnamed;

public final class AppConfig {
    private static final AppConfig config = new AppConfig();

    public static AppConfig getConfig() {
        return config;
    }

    public boolean usesLoginFragment() {
        return true;
    }

    public boolean isAutofillAllowed() {
        return true;
    }

    public Class<? extends LoginFlowFragment> getFragmentClass() {
        return LoginFlowFragment.class;
    }
}
