/*
 * Runs once a Play services task finishes and does nothing if the task failed. On success, a stars
 * value of 3 asks the badge helper on the Request instance to check the "level_stars" badge. The
 * dish completion check in UserHistorySubscriber variant 1 then runs as a Completable, and its
 * result reaches a UserRepositoryObserver. The two variants differ only in that observer's
 * variant: 0 ignores errors, and any other value logs them.
 */
package com.brilavio.parsnip.DataLayer.Repositories;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.segment.analytics.IntegrationOperation$8$1;

import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.Request;

public final class BadgeUnlockListener implements OnCompleteListener {
    // Selects which of the merged callbacks runs.
    public final int variant;
    public final Request request;
    /**
     * Unboxed after a successful task, so a null value throws a NullPointerException at that
     * point.
     */
    public final Long stars;
    public final Context context;

    public BadgeUnlockListener(Request request, Long stars, FragmentActivity activity, int variant) {
        this.variant = variant;
        this.request = request;
        this.stars = stars;
        this.context = activity;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.variant) {
            case 0: {
                if (task.isSuccessful()) {
                    if (stars.longValue() == 3L) {
                        ((IntegrationOperation$8$1) Request.getInstance().lazyCacheControl)
                                .checkToUnlockBadge(context, "level_stars");
                    }
                    UserHistorySubscriber subscriber = new UserHistorySubscriber(request, 1);
                    // observeOn moves only the observer's callbacks onto a computation thread,
                    // which is why the observer posts to the LiveData instead of setting it.
                    new CompletableCreate(subscriber).observeOn(Schedulers.computation())
                            .subscribe(new UserRepositoryObserver(request, 0));
                }
                return;
            }
            default: {
                if (task.isSuccessful()) {
                    if (stars.longValue() == 3L) {
                        ((IntegrationOperation$8$1) Request.getInstance().lazyCacheControl)
                                .checkToUnlockBadge(context, "level_stars");
                    }
                    UserHistorySubscriber subscriber = new UserHistorySubscriber(request, 1);
                    new CompletableCreate(subscriber).observeOn(Schedulers.computation())
                            .subscribe(new UserRepositoryObserver(request, 1));
                }
                return;
            }
        }
    }
}
