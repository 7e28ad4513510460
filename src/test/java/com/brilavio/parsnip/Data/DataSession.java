package com.brilavio.parsnip.Data;

import android.content.Context;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.Home.HomeActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Shared setup of the Data tests: the seeded user signed in and the app started from its launcher. */
final class DataSession {
    private DataSession() {
    }

    /** Signs in Sam Cook (Users/seedUser1), who saw the winter popup before, and starts the app to Home. */
    static HomeActivity home() {
        RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                .edit().putBoolean("WINTER", true).apply();
        AppRunner.signIn("cook@example.com", "secret123");
        return (HomeActivity) AppRunner.launch();
    }

    /** The stored fields of a document, read straight from the store. */
    static Map<String, Object> stored(String path) {
        int slash = path.lastIndexOf('/');
        return FirebaseFirestore.getInstance().collection(path.substring(0, slash)).document(path.substring(slash + 1))
                .get().getResult().getData();
    }
}
