// Stand-in for the Facebook SDK's access token (Facebook sign-in is not rebuilt): there is no
// current token, as nobody is signed in.
package com.facebook;

public final class AccessToken {
    private final String token;

    private AccessToken(String token) {
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return token;
    }
}
