// Stand-in for Firebase Auth GoogleAuthProvider: builds credentials from a Google ID token.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(FirebaseAuth.GOOGLE_PROVIDER, null, null, idToken);
    }
}
