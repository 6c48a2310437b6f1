// Stand-in for Google Identity's One Tap request (Google sign-in is not rebuilt), with the
// short builder names the app calls: d = supported, c = server client id, b = only authorized
// accounts.
package com.google.android.gms.auth.api.identity;

public final class BeginSignInRequest {
    private final GoogleIdTokenRequestOptions options;

    private BeginSignInRequest(GoogleIdTokenRequestOptions options) {
        this.options = options;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private GoogleIdTokenRequestOptions options;

        public Builder setGoogleIdTokenRequestOptions(GoogleIdTokenRequestOptions options) {
            this.options = options;
            return this;
        }

        public BeginSignInRequest build() {
            return new BeginSignInRequest(options);
        }
    }

    public static final class GoogleIdTokenRequestOptions {
        private final boolean supported;
        private final String serverClientId;
        private final boolean filterByAuthorizedAccounts;

        private GoogleIdTokenRequestOptions(boolean supported, String serverClientId, boolean filter) {
            this.supported = supported;
            this.serverClientId = serverClientId;
            this.filterByAuthorizedAccounts = filter;
        }

        public static OptionsBuilder builder() {
            return new OptionsBuilder();
        }

        public static final class OptionsBuilder {
            private boolean supported;
            private String serverClientId;
            private boolean filterByAuthorizedAccounts;

            public OptionsBuilder d(boolean supported) {
                this.supported = supported;
                return this;
            }

            public OptionsBuilder c(String serverClientId) {
                this.serverClientId = serverClientId;
                return this;
            }

            public OptionsBuilder b(boolean filterByAuthorizedAccounts) {
                this.filterByAuthorizedAccounts = filterByAuthorizedAccounts;
                return this;
            }

            public GoogleIdTokenRequestOptions build() {
                return new GoogleIdTokenRequestOptions(supported, serverClientId, filterByAuthorizedAccounts);
            }
        }
    }
}
