// Stand-in for Firebase Auth's internal AuthResult implementation: holds the signed-in user.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

public class zzz implements AuthResult {
    /** The user the sign-in or link produced. */
    public final zzaf zza;

    public zzz(zzaf user) {
        this.zza = user;
    }

    @Override
    public FirebaseUser getUser() {
        return zza;
    }
}
