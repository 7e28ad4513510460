package com.google.firebase.firestore;

import androidx.lifecycle.MutableLiveData;

import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Models.UserHistory;

import io.reactivex.rxjava3.core.CompletableEmitter;

import java.util.ArrayList;

import okhttp3.Request;

/**
 * Snapshot listener on the signed-in user's History subcollection, built by UserHistorySubscriber
 * with classId 3 from the user repository (users) and the emitter of its Completable. Each
 * History document is named after a level id and holds that level's stars.
 */
public final class Query$$ExternalSyntheticLambda1 implements EventListener {
    public final int classId;
    public final Object users;
    public final Object emitter;

    public Query$$ExternalSyntheticLambda1(int classId, Object users, Object emitter) {
        this.classId = classId;
        this.users = users;
        this.emitter = emitter;
    }

    @Override
    public final void onEvent(Object value, FirebaseFirestoreException firebaseFirestoreException) {
        Request request = (Request) this.users;
        CompletableEmitter emitter = (CompletableEmitter) this.emitter;
        QuerySnapshot snapshot = (QuerySnapshot) value;
        if (snapshot != null) {
            // The history is rebuilt from every snapshot, so it always mirrors the subcollection.
            ArrayList<UserHistory> userHistory = new ArrayList<>();
            for (QueryDocumentSnapshot document : snapshot) {
                userHistory.add(new UserHistory(document.getId(), document.getLong("stars")));
            }
            ((ParsnipUser) request.lazyCacheControl).setUserHistory(userHistory);
            ((MutableLiveData) request.method).setValue((ParsnipUser) request.lazyCacheControl);
            // A listener fires many times, but only the first signal ends the Completable.
            if (!emitter.isDisposed()) {
                emitter.onComplete();
            }
            return;
        }
        if (firebaseFirestoreException != null && !emitter.isDisposed()) {
            emitter.onError(firebaseFirestoreException);
        }
    }
}
