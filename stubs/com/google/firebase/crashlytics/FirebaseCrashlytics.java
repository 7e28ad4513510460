// Stand-in for Firebase Crashlytics FirebaseCrashlytics: no reports leave the device; the user id
// and the collection switch are kept.
package com.google.firebase.crashlytics;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps one instance per FirebaseApp; setUserId only stores the id, unlike the real SDK, which
 * also attaches it to crash reports.
 */
public class FirebaseCrashlytics {
    private static final Map<FirebaseApp, FirebaseCrashlytics> instances = new WeakHashMap<>();

    public final CrashlyticsCore core;

    private FirebaseCrashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    public static FirebaseCrashlytics getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        synchronized (instances) {
            FirebaseCrashlytics crashlytics = instances.get(app);
            if (crashlytics == null) {
                crashlytics = new FirebaseCrashlytics(new CrashlyticsCore(app));
                instances.put(app, crashlytics);
            }
            return crashlytics;
        }
    }

    public void setUserId(String identifier) {
        core.userId = identifier;
    }
}
