// Stand-in for the login SDK's step-by-step sign-in screen (the SDK is not rebuilt).
package unnamed;

public class LoginFlowFragment extends LoginFragment {
    public static String tag() {
        return "LoginFlowFragment";
    }
}
