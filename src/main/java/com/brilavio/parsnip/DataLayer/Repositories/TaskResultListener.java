/*
 * Bridges Firestore task results to an RxJava CompletableEmitter, so a Completable ends when its
 * write or read does. Variants 0 to 2 behave alike: on success they publish the user from
 * request.lazyCacheControl to the LiveData in request.method and then complete. Variant 3 reads
 * the user's History subcollection and passes the result to a new listener with variant 4, which
 * deletes those documents, resets the user and completes. Each signal is skipped once the emitter
 * is disposed.
 */
package com.brilavio.parsnip.DataLayer.Repositories;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;

import io.reactivex.rxjava3.core.CompletableEmitter;

import okhttp3.Request;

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
        switch (this.variant) {
            case 0: {
                // setValue must run on the main thread, which holds because listeners added
                // without an executor are called there. A failed task whose exception is null
                // reaches neither branch, so the emitter is never signalled and the Completable
                // stays open.
                if (task.isSuccessful()) {
                    ((MutableLiveData) request.method).setValue((ParsnipUser) request.lazyCacheControl);
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                } else if (task.getException() != null) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(task.getException());
                    }
                }
                return;
            }
            case 1: {
                if (task.isSuccessful()) {
                    ((MutableLiveData) request.method).setValue((ParsnipUser) request.lazyCacheControl);
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                } else if (task.getException() != null) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(task.getException());
                    }
                }
                return;
            }
            case 2: {
                if (task.isSuccessful()) {
                    ((MutableLiveData) request.method).setValue((ParsnipUser) request.lazyCacheControl);
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                } else if (task.getException() != null) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(task.getException());
                    }
                }
                return;
            }
            case 3: {
                // Chains two steps on one emitter: only a successful first task starts the History
                // query, whose result goes to variant 4, while a failure here ends the chain with
                // onError.
                if (task.isSuccessful()) {
                    ((CollectionReference) request.url)
                            .document(((ParsnipUser) request.lazyCacheControl).getUserId()).collection("History")
                            .get()
                            .addOnCompleteListener(new TaskResultListener(request, emitter, 4));
                } else if (task.getException() != null) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(task.getException());
                    }
                }
                return;
            }
            default: {
                if (task.isSuccessful()) {
                    // The snapshot of the History query started by variant 3.
                    QuerySnapshot result = (QuerySnapshot) task.getResult();
                    // Deletes every history document.
                    for (DocumentSnapshot documentSnapshot : result.getDocuments()) {
                        // Each delete is started but not awaited, so the emitter completes before
                        // the deletions are confirmed, and a failed delete is not reported.
                        documentSnapshot.getReference().delete();
                    }
                    request.resetParsnipUser();
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                    return;
                }
                if (task.getException() != null) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(task.getException());
                    }
                }
                return;
            }
        }
    }
}
