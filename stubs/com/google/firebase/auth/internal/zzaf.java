// Stand-in for Firebase Auth's internal FirebaseUser implementation: one account's profile.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseUser;
import java.util.ArrayList;
import java.util.List;

public class zzaf extends FirebaseUser {
    /** Uid, display name and email. */
    public final Profile profile;
    /** Name of the FirebaseApp the account belongs to. */
    public final String appName;
    /** Linked providers ("password", "google.com"); none for an anonymous account. */
    public final List<String> providers = new ArrayList<>();

    public zzaf(String appName, String uid, String email, String displayName) {
        this.appName = appName;
        this.profile = new Profile(uid);
        profile.email = email;
        profile.displayName = displayName;
    }

    @Override
    public String getUid() {
        return profile.uid;
    }

    @Override
    public String getEmail() {
        return profile.email;
    }

    @Override
    public String getDisplayName() {
        return profile.displayName;
    }

    @Override
    public boolean isAnonymous() {
        return providers.isEmpty();
    }

    public static final class Profile {
        public final String uid;
        public String displayName;
        public String email;

        Profile(String uid) {
            this.uid = uid;
        }
    }
}
