// Stand-in for Firebase Firestore core.ListenerRegistrationImpl: the registration a snapshot listener returns.
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.ListenerRegistration;

public class ListenerRegistrationImpl implements ListenerRegistration {
    private final Runnable onRemove;

    public ListenerRegistrationImpl(Runnable onRemove) {
        this.onRemove = onRemove;
    }

    @Override
    public void remove() {
        onRemove.run();
    }
}
