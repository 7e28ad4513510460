package com.brilavio.parsnip.DataLayer.Repositories;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.collection.ImmutableSortedSet;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.core.ViewSnapshot;
import com.google.firebase.firestore.model.Document;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.MutableDocument;
import com.google.firebase.firestore.model.mutation.DeleteMutation;
import com.google.firebase.firestore.model.mutation.Precondition;
import com.google.firebase.firestore.util.Executors;
import com.google.firebase.firestore.util.Util;
import com.google.protobuf.LazyField$LazyIterator;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate$Emitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import okhttp3.Request;

/**
 * Task callback whose variant picks the follow-up. Variants 0 to 2 publish the user and complete,
 * 3 goes on to read the History subcollection, and any other value deletes those documents.
 */
public final class TaskResultListener implements OnCompleteListener {
    // Selects which of the merged callbacks runs.
    public final int variant;
    public final Request request;
    public final CompletableEmitter emitter;

    public TaskResultListener(Request request, CompletableEmitter emitter, int variant) {
        this.variant = variant;
        this.request = request;
        this.emitter = emitter;
    }

    @Override
    public final void onComplete(Task task) {
        int variant = this.variant;
        CompletableEmitter emitter = this.emitter;
        Request request = this.request;
        switch (variant) {
            case 0: {
                // The emitter is signalled only when it is not disposed. A failed task whose
                // exception is null signals nothing, so the Completable never terminates.
                if (task.isSuccessful()) {
                    ((MutableLiveData) request.method).setValue((ParsnipUser) request.lazyCacheControl);
                    CompletableCreate$Emitter createEmitter = (CompletableCreate$Emitter) emitter;
                    if (!createEmitter.isDisposed()) {
                        createEmitter.onComplete();
                    }
                } else if (task.getException() != null) {
                    CompletableCreate$Emitter createEmitter = (CompletableCreate$Emitter) emitter;
                    if (!createEmitter.isDisposed()) {
                        createEmitter.onError(task.getException());
                    }
                }
                return;
            }
            case 1: {
                // Same handling as variant 0.
                if (task.isSuccessful()) {
                    ((MutableLiveData) request.method).setValue((ParsnipUser) request.lazyCacheControl);
                    CompletableCreate$Emitter createEmitter = (CompletableCreate$Emitter) emitter;
                    if (!createEmitter.isDisposed()) {
                        createEmitter.onComplete();
                    }
                } else if (task.getException() != null) {
                    CompletableCreate$Emitter createEmitter = (CompletableCreate$Emitter) emitter;
                    if (!createEmitter.isDisposed()) {
                        createEmitter.onError(task.getException());
                    }
                }
                return;
            }
            case 2: {
                // Same handling as variant 0.
                if (task.isSuccessful()) {
                    ((MutableLiveData) request.method).setValue((ParsnipUser) request.lazyCacheControl);
                    CompletableCreate$Emitter createEmitter = (CompletableCreate$Emitter) emitter;
                    if (!createEmitter.isDisposed()) {
                        createEmitter.onComplete();
                    }
                } else if (task.getException() != null) {
                    CompletableCreate$Emitter createEmitter = (CompletableCreate$Emitter) emitter;
                    if (!createEmitter.isDisposed()) {
                        createEmitter.onError(task.getException());
                    }
                }
                return;
            }
            case 3: {
                // History is read only after the first task succeeds. The new listener uses
                // variant 4, which falls to the default branch.
                if (task.isSuccessful()) {
                    ((CollectionReference) request.url)
                            .document(((ParsnipUser) request.lazyCacheControl).getUserId()).collection("History")
                            .get()
                            .addOnCompleteListener(new TaskResultListener(request, emitter, 4));
                } else if (task.getException() != null) {
                    CompletableCreate$Emitter createEmitter = (CompletableCreate$Emitter) emitter;
                    if (!createEmitter.isDisposed()) {
                        createEmitter.onError(task.getException());
                    }
                }
                return;
            }
            default: {
                if (task.isSuccessful()) {
                    QuerySnapshot result = (QuerySnapshot) task.getResult();
                    ViewSnapshot snapshot = result.snapshot;
                    // Capacity matches the number of documents in the snapshot.
                    ArrayList documents = new ArrayList<>(snapshot.documents.keyIndex.size());
                    // Documents are visited in the snapshot's sorted order. Each one becomes a
                    // QueryDocumentSnapshot that carries the cache flag and its pending-write
                    // state.
                    Iterator iterator = snapshot.documents.sortedSet.iterator();
                    // Collects the history documents as snapshots.
                    while (true) {
                        LazyField$LazyIterator documentIterator = (LazyField$LazyIterator) iterator;
                        if (!documentIterator.hasNext()) {
                            break;
                        }
                        Document document = (Document) documentIterator.next();
                        FirebaseFirestore firestore = result.firestore;
                        ViewSnapshot viewSnapshot = result.snapshot;
                        boolean isFromCache = viewSnapshot.isFromCache;
                        ImmutableSortedSet mutatedKeys = viewSnapshot.mutatedKeys;
                        MutableDocument mutableDocument = (MutableDocument) document;
                        DocumentKey key = mutableDocument.key;
                        // The pending-write flag is true when the key is among the snapshot's
                        // mutated keys.
                        boolean containsKey = mutatedKeys.map.containsKey(key);
                        documents.add(new QueryDocumentSnapshot(firestore, mutableDocument.key, document, isFromCache,
                                containsKey));
                    }
                    // Deletes every history document.
                    for (DocumentSnapshot documentSnapshot : (ArrayList<DocumentSnapshot>) documents) {
                        DocumentKey key = documentSnapshot.key;
                        FirebaseFirestore firestore = documentSnapshot.firestore;
                        // Each document is deleted in its own write with no precondition, and the
                        // writes are not awaited. An empty History deletes nothing.
                        firestore.client.write(Collections.singletonList(new DeleteMutation(key, Precondition.NONE)))
                                .continueWith(Executors.DIRECT_EXECUTOR, Util.VOID_ERROR_TRANSFORMER);
                    }
                    // The local user is reset right after the deletes are queued, before any of
                    // them is confirmed.
                    request.resetParsnipUser();
                    CompletableCreate$Emitter createEmitter = (CompletableCreate$Emitter) emitter;
                    if (!createEmitter.isDisposed()) {
                        createEmitter.onComplete();
                    }
                    return;
                }
                // A failed task whose exception is null leaves the emitter unsignalled.
                if (task.getException() != null) {
                    CompletableCreate$Emitter createEmitter = (CompletableCreate$Emitter) emitter;
                    if (!createEmitter.isDisposed()) {
                        createEmitter.onError(task.getException());
                    }
                }
                return;
            }
        }
    }
}
