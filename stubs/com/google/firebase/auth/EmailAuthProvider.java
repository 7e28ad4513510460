// Stand-in for Firebase Auth EmailAuthProvider: builds email/password credentials.
package com.google.firebase.auth;

public class EmailAuthProvider {
    private EmailAuthProvider() {
    }

    public static AuthCredential getCredential(String email, String password) {
        return new AuthCredential(FirebaseAuth.PASSWORD_PROVIDER, email, password, null);
    }
}
