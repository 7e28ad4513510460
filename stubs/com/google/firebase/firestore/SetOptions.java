// Stand-in for Firebase Firestore SetOptions: whether set() replaces the document or merges into it.
package com.google.firebase.firestore;

public final class SetOptions {
    public static final SetOptions MERGE_ALL_FIELDS = new SetOptions();

    private SetOptions() {
    }

    public static SetOptions merge() {
        return MERGE_ALL_FIELDS;
    }
}
