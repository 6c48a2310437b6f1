// Stand-in for the login SDK's back-press hook (the SDK is not rebuilt).
package unnamed;

public interface OnBackHandler {
    void handleBack();
}
