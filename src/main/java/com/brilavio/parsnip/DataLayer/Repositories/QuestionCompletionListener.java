/*
 * Completes an RxJava CompletableEmitter when a Glide image request ends, whether the image loaded
 * or failed, so a Completable can wait for the load regardless of its outcome. Both Glide
 * callbacks return false, which leaves Glide to deliver the resource or the error to its target as
 * usual. The two classId branches behave the same.
 */
package com.brilavio.parsnip.DataLayer.Repositories;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.reactivex.rxjava3.core.CompletableEmitter;

public final class QuestionCompletionListener implements RequestListener {
    public final int classId;
    /**
     * Signalled once per finished load. A failed load also completes it, and onError is never
     * called.
     */
    public final CompletableEmitter emitter;

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        switch (this.classId) {
            default: {
                resource = (Drawable)resource;
                this.onResourceReady();
                return false;
            }
            case 0: 
        }
        resource = (Drawable)resource;
        this.onResourceReady();
        return false;
    }

    public final void onResourceReady() {
        switch (this.classId) {
            default: {
                // A disposed emitter means the subscriber has gone, so completing it would do
                // nothing.
                if (emitter.isDisposed()) return;
                emitter.onComplete();
                return;
            }
            case 0: 
        }
        if (emitter.isDisposed()) return;
        emitter.onComplete();
    }

    public QuestionCompletionListener(CompletableEmitter emitter, int classId) {
        this.classId = classId;
        this.emitter = emitter;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        switch (this.classId) {
            default: {
                if (emitter.isDisposed()) return false;
                // A failure completes rather than errors, so a broken image never breaks the chain
                // waiting on it.
                emitter.onComplete();
                return false;
            }
            case 0: 
        }
        if (emitter.isDisposed()) return false;
        emitter.onComplete();
        return false;
    }
}
