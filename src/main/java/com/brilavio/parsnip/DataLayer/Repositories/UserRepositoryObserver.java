/*
 * Ends the user Completables. Completion posts the user in request.lazyCacheControl to the
 * LiveData in request.method. Errors are ignored in variant 0 and logged under "TESTING_REPO"
 * otherwise.
 */
package com.brilavio.parsnip.DataLayer.Repositories;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;

import io.reactivex.rxjava3.observers.DisposableCompletableObserver;

import okhttp3.Request;

public final class UserRepositoryObserver extends DisposableCompletableObserver {
    // Selects which of the merged observers runs.
    public final int variant;
    public final Request request;

    public UserRepositoryObserver(Request request, int variant) {
        this.variant = variant;
        this.request = request;
    }

    @Override
    public final void onComplete() {
        // postValue is needed because these callbacks can arrive on a computation thread. It hands
        // the value to the main thread, and of several posts made before it runs, only the last is
        // delivered.
        switch (this.variant) {
            case 0:
                ((MutableLiveData) request.method).postValue((ParsnipUser) request.lazyCacheControl);
                return;
            default:
                ((MutableLiveData) request.method).postValue((ParsnipUser) request.lazyCacheControl);
                return;
        }
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.variant) {
            case 0:
                break;
            default:
                Log.i("TESTING_REPO", th.toString());
                break;
        }
    }
}
