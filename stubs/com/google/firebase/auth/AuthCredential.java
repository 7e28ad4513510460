// Stand-in for Firebase Auth AuthCredential: an email/password pair or a Google ID token.
package com.google.firebase.auth;

public class AuthCredential {
    /** "password" or "google.com". */
    final String provider;
    final String email;
    final String password;
    final String idToken;

    AuthCredential(String provider, String email, String password, String idToken) {
        this.provider = provider;
        this.email = email;
        this.password = password;
        this.idToken = idToken;
    }
}
