// Stand-in for Google Identity's One Tap sign-in client (Google sign-in is not rebuilt). There
// are no saved credentials here: beginSignIn fails, and a result intent reports the sign-in as
// cancelled (status 16).
package com.google.android.gms.auth.api.identity;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class SignInClient {
    private static final int CANCELED = 16;

    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        throw new ApiException(CANCELED);
    }

    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        return new Task<>(new Exception("no saved credentials"));
    }
}
