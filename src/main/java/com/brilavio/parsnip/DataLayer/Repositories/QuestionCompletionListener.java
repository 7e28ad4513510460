package com.brilavio.parsnip.DataLayer.Repositories;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.reactivex.rxjava3.core.CompletableEmitter;

/**
 * Glide listener that turns one image load into completion of a Completable. Every classId value
 * takes the same path.
 */
public final class QuestionCompletionListener implements RequestListener {
    public final int classId;
    public final CompletableEmitter emitter;

    @Override
    public final boolean onResourceReady(Object object, Object object2, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast throws if the resource is not a Drawable. Otherwise both branches finish
        // through onResourceReady().
        switch (this.classId) {
            default: {
                object = (Drawable)object;
                this.onResourceReady();
                return false;
            }
            case 0: 
        }
        object = (Drawable)object;
        this.onResourceReady();
        return false;
    }

    public final void onResourceReady() {
        CompletableEmitter emitter;
        switch (this.classId) {
            default: {
                emitter = (CompletableEmitter)this.emitter;
                // Skips signalling once the subscriber has disposed.
                if (emitter.isDisposed()) return;
                emitter.onComplete();
                return;
            }
            case 0: 
        }
        emitter = (CompletableEmitter)this.emitter;
        if (emitter.isDisposed()) return;
        emitter.onComplete();
    }

    public QuestionCompletionListener(CompletableEmitter emitter, int n) {
        this.classId = n;
        this.emitter = emitter;
    }

    /**
     * A failed load also completes rather than erroring, so whoever waits on this never receives
     * an error from the image.
     */
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        CompletableEmitter emitter;
        switch (this.classId) {
            default: {
                emitter = (CompletableEmitter)this.emitter;
                if (emitter.isDisposed()) return false;
                emitter.onComplete();
                return false;
            }
            case 0: 
        }
        emitter = (CompletableEmitter)this.emitter;
        if (emitter.isDisposed()) return false;
        emitter.onComplete();
        return false;
    }
}
