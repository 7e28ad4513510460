// Stand-in for Firebase Auth's internal sign-in-methods result of fetchSignInMethodsForEmail.
package com.google.firebase.auth.internal;

import java.util.List;

public class zzar {
    /** Providers the email signs in with: "password", "google.com"; empty when unknown. */
    public final List<String> zza;

    public zzar(List<String> signInMethods) {
        this.zza = signInMethods;
    }
}
