// Stand-in for Firebase Auth's internal sign-in-methods result of fetchSignInMethodsForEmail.
package com.google.firebase.auth.internal;

import java.util.List;

public class zzar {
    /** Providers the email signs in with: "password", "google.com"; empty when unknown. */
    private final List<String> signInMethods;

    public zzar(List<String> signInMethods) {
        this.signInMethods = signInMethods;
    }

    public List<String> getSignInMethods() {
        return signInMethods;
    }
}
