// Stand-in for Firebase Crashlytics DataCollectionArbiter: decides whether crash data is collected,
// from the app's own setting (kept in preferences), else the manifest, else on by default.
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

public class DataCollectionArbiter {
    private static final String KEY = "firebase_crashlytics_collection_enabled";

    public final FirebaseApp firebaseApp;
    public final SharedPreferences sharedPreferences;
    public final Object taskLock = new Object();
    /** Whether the current setting came from the manifest. */
    public boolean setInManifest;
    public Boolean crashlyticsDataCollectionEnabled;
    public boolean taskResolved;
    /** Completes once collection is enabled. */
    public TaskCompletionSource<Void> dataCollectionEnabledTask = new TaskCompletionSource<>();

    public DataCollectionArbiter(FirebaseApp app) {
        this.firebaseApp = app;
        this.sharedPreferences = app.applicationContext.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
        if (sharedPreferences.contains(KEY)) {
            crashlyticsDataCollectionEnabled = sharedPreferences.getBoolean(KEY, true);
        } else {
            crashlyticsDataCollectionEnabled = getDataCollectionValueFromManifest(app.applicationContext);
            setInManifest = crashlyticsDataCollectionEnabled != null;
        }
        synchronized (taskLock) {
            if (isAutomaticDataCollectionEnabled()) {
                dataCollectionEnabledTask.trySetResult(null);
                taskResolved = true;
            }
        }
    }

    /** The manifest meta-data firebase_crashlytics_collection_enabled; null when absent. */
    public Boolean getDataCollectionValueFromManifest(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData != null && metaData.containsKey(KEY) ? metaData.getBoolean(KEY) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public synchronized boolean isAutomaticDataCollectionEnabled() {
        // With no setting, collection counts as on in this stub. Crashlytics instead falls back to
        // the FirebaseApp's automatic data collection default.
        return crashlyticsDataCollectionEnabled == null || crashlyticsDataCollectionEnabled;
    }
}
