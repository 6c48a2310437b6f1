// Stand-in for the login SDK's signed-in user (the SDK is not rebuilt).
package unnamed;

public class UserData {
}
