// Stand-in for Firebase Auth's internal FirebaseUser implementation: one account's profile.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseUser;
import java.util.ArrayList;
import java.util.List;

public class zzaf extends FirebaseUser {
    /** Uid, display name and email. */
    public final Profile zzb;
    /** Name of the FirebaseApp the account belongs to. */
    public final String zzc;
    /** Linked providers ("password", "google.com"); none for an anonymous account. */
    public final List<String> providers = new ArrayList<>();

    public zzaf(String appName, String uid, String email, String displayName) {
        this.zzc = appName;
        this.zzb = new Profile(uid);
        zzb.zzf = email;
        zzb.zzc = displayName;
    }

    @Override
    public String getUid() {
        return zzb.zza;
    }

    @Override
    public String getEmail() {
        return zzb.zzf;
    }

    @Override
    public String getDisplayName() {
        return zzb.zzc;
    }

    @Override
    public boolean isAnonymous() {
        return providers.isEmpty();
    }

    public static final class Profile {
        /** Uid. */
        public final String zza;
        /** Display name. */
        public String zzc;
        /** Email. */
        public String zzf;

        Profile(String uid) {
            this.zza = uid;
        }
    }
}
