package com.brilavio.parsnip.DataLayer.Repositories;

import android.content.Context;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.Query$$ExternalSyntheticLambda2;
import com.google.firebase.firestore.local.LocalStore$$ExternalSyntheticLambda3;
import com.google.firebase.messaging.FirebaseMessaging;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;

import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.CompletableEmitter;

import okhttp3.Request;

/**
 * Completable source whose work depends on variant: 0 listens to the user's document, and any
 * other value fetches the FirebaseMessaging token. In both cases the emitter goes
 * to a callback, so the Completable ends only when that callback signals it.
 */
public final class UserRepositoryTaskSubscriber implements CompletableOnSubscribe {
    // Selects which of the merged callbacks runs.
    public final int variant;
    public final Request request;
    public final Context context;

    public UserRepositoryTaskSubscriber(Request request, Context context, int variant) {
        this.variant = variant;
        this.request = request;
        this.context = context;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        switch (this.variant) {
            case 0: {
                // The document id comes from the ParsnipUser held in request.lazyCacheControl, so
                // that user must be set before subscribing.
                DocumentReference reference = ((CollectionReference) request.url)
                        .document(((ParsnipUser) request.lazyCacheControl).getUserId());
                Query$$ExternalSyntheticLambda2 userListener = new Query$$ExternalSyntheticLambda2(request, context,
                        emitter, 3);
                // Keeps the registration of the user document listener.
                request.body = reference.addSnapshotListener(userListener);
                return;
            }
            default: {
                // The listener receives request, context and the emitter, and decides when the
                // Completable completes.
                FirebaseMessaging.getInstance().getToken()
                        .addOnCompleteListener(new LocalStore$$ExternalSyntheticLambda3(request, context, emitter, 3));
                return;
            }
        }
    }
}
