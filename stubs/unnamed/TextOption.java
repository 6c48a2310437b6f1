// Stand-in for the login SDK's picker option (the SDK is not rebuilt).
package unnamed;

public interface TextOption {
    String getText();
}
