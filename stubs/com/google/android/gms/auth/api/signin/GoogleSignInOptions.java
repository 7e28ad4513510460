// Stand-in for Play services GoogleSignInOptions: the scopes and ID-token audience a sign-in asks for.
package com.google.android.gms.auth.api.signin;

import java.util.LinkedHashSet;
import java.util.Set;

public class GoogleSignInOptions {
    /** The email scope. */
    public static final String zaa = "email";
    public static final GoogleSignInOptions DEFAULT_SIGN_IN =
            new GoogleSignInOptions(null, new LinkedHashSet<>(Set.of("openid", "profile")));

    /** Audience of the requested ID token; null when no token is requested. */
    final String serverClientId;
    final Set<String> scopes;

    GoogleSignInOptions(String serverClientId, Set<String> scopes) {
        this.serverClientId = serverClientId;
        this.scopes = scopes;
    }

    public static final class Builder {
        /** Requested scopes. */
        public final Set<String> zaa;
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            this.zaa = new LinkedHashSet<>(options.scopes);
            this.serverClientId = options.serverClientId;
        }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            zaa.add(GoogleSignInOptions.zaa);
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(serverClientId, new LinkedHashSet<>(zaa));
        }
    }
}
