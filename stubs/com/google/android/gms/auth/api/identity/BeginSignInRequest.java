// Stand-in for Google Identity's One Tap request (Google sign-in is not rebuilt). No sign-in
// happens here, so the options are not kept.
package com.google.android.gms.auth.api.identity;

/**
 * Every setter here ignores its argument, and build() returns an empty request. Google Identity's
 * builders keep the options that the request carries.
 */
public final class BeginSignInRequest {
    private BeginSignInRequest() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setGoogleIdTokenRequestOptions(GoogleIdTokenRequestOptions options) {
            return this;
        }

        public BeginSignInRequest build() {
            return new BeginSignInRequest();
        }
    }

    public static final class GoogleIdTokenRequestOptions {
        private GoogleIdTokenRequestOptions() {
        }

        public static OptionsBuilder builder() {
            return new OptionsBuilder();
        }

        public static final class OptionsBuilder {
            public OptionsBuilder setSupported(boolean supported) {
                return this;
            }

            public OptionsBuilder setServerClientId(String serverClientId) {
                return this;
            }

            public OptionsBuilder setFilterByAuthorizedAccounts(boolean filterByAuthorizedAccounts) {
                return this;
            }

            public GoogleIdTokenRequestOptions build() {
                return new GoogleIdTokenRequestOptions();
            }
        }
    }
}
