// Stand-in for the login SDK's platform value (the SDK is not rebuilt).
package unnamed;

public enum Platform {
}
