// Stand-in for Firebase FirebaseApp: the default app bound to the running Application's context.
package com.google.firebase;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

public class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static FirebaseApp defaultApp;

    public final Context applicationContext;
    private final String name;

    private FirebaseApp(Context applicationContext, String name) {
        this.applicationContext = applicationContext;
        this.name = name;
    }

    public static FirebaseApp getInstance() {
        return getInstance(DEFAULT_APP_NAME);
    }

    /**
     * Only the default app exists. It follows the running Application (a new test in the same JVM
     * brings a new one), so applicationContext is always the live one.
     */
    public static synchronized FirebaseApp getInstance(String name) {
        if (!DEFAULT_APP_NAME.equals(name)) {
            throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
        }
        Application application = ActivityThread.currentApplication();
        if (application == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        if (defaultApp == null || defaultApp.applicationContext != application) {
            defaultApp = new FirebaseApp(application, name);
        }
        return defaultApp;
    }

    public String getName() {
        return name;
    }

    /** An app replaced by the one of a newer Application counts as deleted. */
    public void checkNotDeleted() {
        synchronized (FirebaseApp.class) {
            if (this != defaultApp) {
                throw new IllegalStateException("FirebaseApp " + name + " was deleted");
            }
        }
    }
}
