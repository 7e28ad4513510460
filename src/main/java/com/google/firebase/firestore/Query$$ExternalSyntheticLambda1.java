package com.google.firebase.firestore;

import androidx.lifecycle.MutableLiveData;

import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Models.UserHistory;

import io.reactivex.rxjava3.core.CompletableEmitter;

import java.util.ArrayList;

import okhttp3.Request;

/**
 * Snapshot listener on the signed-in user's History subcollection, built by UserHistorySubscriber
 * with $r8$classId 3 from the user repository (f$1) and the emitter of its Completable (f$2). Each
 * History document is named after a level id and holds that level's stars.
 */
public final class Query$$ExternalSyntheticLambda1 implements EventListener {
    public final int $r8$classId;
    public final Object f$1;
    public final Object f$2;

    public Query$$ExternalSyntheticLambda1(int i, Object obj, Object obj2) {
        this.$r8$classId = i;
        this.f$1 = obj;
        this.f$2 = obj2;
    }

    @Override // com.google.firebase.firestore.EventListener
    public final void onEvent(Object obj, FirebaseFirestoreException firebaseFirestoreException) {
        Request request = (Request) this.f$1;
        CompletableEmitter emitter = (CompletableEmitter) this.f$2;
        QuerySnapshot snapshot = (QuerySnapshot) obj;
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
