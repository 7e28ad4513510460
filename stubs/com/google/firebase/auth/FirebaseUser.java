// Stand-in for Firebase Auth FirebaseUser: a signed-in account of the in-memory sign-in service.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public abstract class FirebaseUser {
    /** The sign-in service that holds this account. */
    FirebaseAuth auth;

    public abstract String getUid();

    public abstract String getEmail();

    public abstract String getDisplayName();

    public abstract boolean isAnonymous();

    /** Links an email or Google credential to this account, which then is the signed-in one. */
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return auth.link(this, credential);
    }

    /** Removes the account from the service; a signed-in account is signed out. */
    public Task<Void> delete() {
        return auth.deleteUser(this);
    }
}
