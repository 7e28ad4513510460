package com.brilavio.parsnip.DataLayer.Repositories;

import android.content.Context;

import com.bumptech.glide.load.engine.DecodeJob$ReleaseManager;
import com.google.android.exoplayer2.MediaItem$Builder;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.Query$$ExternalSyntheticLambda1;
import com.google.firebase.firestore.Query$$ExternalSyntheticLambda2;
import com.google.firebase.firestore.core.AsyncEventListener;
import com.google.firebase.firestore.core.FirestoreClient$$ExternalSyntheticLambda1;
import com.google.firebase.firestore.core.ListenerRegistrationImpl;
import com.google.firebase.firestore.core.Query;
import com.google.firebase.firestore.core.QueryListener;
import com.google.firebase.firestore.local.LocalStore$$ExternalSyntheticLambda3;
import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firebase.firestore.util.Executors;
import com.google.firebase.messaging.FirebaseMessaging;
import com.segment.analytics.Analytics$$ExternalSyntheticLambda0;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;

import io.grpc.Status$1;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate$Emitter;

import java.util.concurrent.Executor;

import okhttp3.ConnectionPool;
import okhttp3.Request;

/**
 * Completable source whose work depends on variant: 0 listens to the user's document, and any
 * other value runs a task on the FirebaseMessaging init executor. In both cases the emitter goes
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
    public final void subscribe(CompletableCreate$Emitter emitter) {
        switch (this.variant) {
            case 0: {
                Request request = this.request;
                Context context = this.context;
                // The document id comes from the ParsnipUser held in request.lazyCacheControl, so
                // that user must be set before subscribing.
                DocumentReference reference = ((CollectionReference) request.url)
                        .document(((ParsnipUser) request.lazyCacheControl).getUserId());
                Query$$ExternalSyntheticLambda2 userListener = new Query$$ExternalSyntheticLambda2(request, context,
                        emitter, 3);
                Executor executor = Executors.DEFAULT_CALLBACK_EXECUTOR;
                // Throws before any listener is created if the callback executor is null.
                Status$1.checkNotNull(executor, "Provided executor must not be null.");
                // Every option flag is cleared before the options reach the QueryListener.
                DecodeJob$ReleaseManager options = new DecodeJob$ReleaseManager();
                options.isReleased = false;
                options.isEncodeComplete = false;
                options.isFailed = false;
                Query$$ExternalSyntheticLambda1 eventListener = new Query$$ExternalSyntheticLambda1(1, reference,
                        userListener);
                AsyncEventListener asyncListener = new AsyncEventListener(executor, eventListener);
                // The query targets a single document path, so its events carry only the user's
                // document.
                Query query = Query.atPath(reference.key.path);
                MediaItem$Builder client = reference.firestore.client;
                synchronized (((AsyncQueue) client.uri).executor) {}
                // The listener is added through the AsyncQueue rather than on this thread, so
                // events arrive later through the callback executor.
                QueryListener queryListener = new QueryListener(query, options, asyncListener);
                ((AsyncQueue) client.uri)
                        .enqueueAndForget(new FirestoreClient$$ExternalSyntheticLambda1(client, queryListener, 0));
                // Keeps the registration of the user document listener.
                request.body = new ListenerRegistrationImpl(reference.firestore.client, queryListener, asyncListener);
                return;
            }
            default: {
                Request request = this.request;
                Context context = this.context;
                ConnectionPool store = FirebaseMessaging.store;
                FirebaseMessaging instance;
                // The instance is looked up under the FirebaseMessaging class lock, so it is
                // serialised with any other code that locks that class.
                synchronized (FirebaseMessaging.class) {
                    instance = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
                }
                TaskCompletionSource source = new TaskCompletionSource<>();
                Analytics$$ExternalSyntheticLambda0 task = new Analytics$$ExternalSyntheticLambda0(14, instance,
                        source);
                // A listener added after the task has already finished is still called, so
                // attaching it after execute does not lose the result.
                instance.initExecutor.execute(task);
                // The listener receives request, context and the emitter, and decides when the
                // Completable completes.
                source.getTask()
                        .addOnCompleteListener(new LocalStore$$ExternalSyntheticLambda3(request, context, emitter, 3));
                return;
            }
        }
    }
}
