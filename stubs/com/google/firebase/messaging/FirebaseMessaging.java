// Stand-in for Firebase Messaging FirebaseMessaging: hands out this install's registration token.
// Nothing is delivered from outside; messages reach the app's service only when given to it.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseMessaging {
    /** Registration token of each Firebase app. */
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, FirebaseMessaging> instances = new HashMap<>();

    private final String appName;

    private FirebaseMessaging(String appName) {
        this.appName = appName;
    }

    public static FirebaseMessaging getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        FirebaseMessaging messaging = instances.get(app.getName());
        if (messaging == null) {
            messaging = new FirebaseMessaging(app.getName());
            instances.put(app.getName(), messaging);
        }
        return messaging;
    }

    /** The app's token, made on first request and kept afterwards. */
    public Task<String> getToken() {
        synchronized (tokens) {
            String token = tokens.get(appName);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(appName, token);
            }
            return Tasks.forResult(token);
        }
    }
}
