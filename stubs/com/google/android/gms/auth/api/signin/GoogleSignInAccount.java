// Stand-in for Play services GoogleSignInAccount: the Google account the user picked.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String displayName;
    private final String email;
    private final String idToken;

    GoogleSignInAccount(String email, String displayName, String idToken) {
        this.email = email;
        this.displayName = displayName;
        this.idToken = idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** An unsigned JWT whose claims carry the account's email and name; null unless requested. */
    public String getIdToken() {
        return idToken;
    }
}
