// Stand-in for Firebase Auth SignInMethodQueryResult: the sign-in methods that fetchSignInMethodsForEmail finds.
package com.google.firebase.auth;

import java.util.List;

public class SignInMethodQueryResult {
    /** Providers the email signs in with: "password", "google.com"; empty when unknown. */
    private final List<String> signInMethods;

    public SignInMethodQueryResult(List<String> signInMethods) {
        this.signInMethods = signInMethods;
    }

    public List<String> getSignInMethods() {
        return signInMethods;
    }
}
