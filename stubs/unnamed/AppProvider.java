// Stand-in for the login SDK's app provider type (the SDK is not rebuilt).
package unnamed;

public interface AppProvider {
}
