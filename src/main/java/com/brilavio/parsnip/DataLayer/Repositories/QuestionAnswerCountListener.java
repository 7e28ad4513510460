package com.brilavio.parsnip.DataLayer.Repositories;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brilavio.parsnip.DataLayer.Models.Question;

import io.reactivex.rxjava3.core.CompletableEmitter;

import java.util.ArrayList;

import okhttp3.internal.connection.ExchangeFinder;

/**
 * Counts finished image loads, success and failure alike, in the first slot of an int array, and
 * completes the emitter when that count hits the target.
 */
public final class QuestionAnswerCountListener
implements RequestListener {
    public final int classId;
    public final ExchangeFinder finder;
    public final int[] counts;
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
        ArrayList questions;
        switch (this.classId) {
            case 0: {
                // The increment comes before the comparison, so the emitter fires on the load that
                // brings the count to the first question's answer count. Example: if the first
                // question has 4 answers, completion comes on the 4th counted load.
                counts[0] = counts[0] + 1;
                // When questionsInPlay is empty the emitter never completes.
                questions = (ArrayList)this.finder.questionsInPlay;
                // Completes once every answer of the first question has been counted
                if (questions.size() > 0 && this.counts[0] == ((Question)questions.get(0)).getAnswers().size()) {
                    // Skips signalling once the subscriber has disposed.
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                }
                return;
            }
            default: {
                counts[0] = counts[0] + 1;
                questions = (ArrayList)this.finder.questionsInPlay;
                if (questions.size() > 0 && this.counts[0] == ((Question)questions.get(0)).getAnswers().size()) {
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                }
                return;
            }
        }
    }

    /**
     * Only counts[0] is used. Passing the same array to several listeners makes them add to one
     * shared count.
     */
    public QuestionAnswerCountListener(ExchangeFinder finder, int[] counts, CompletableEmitter emitter, int classId) {
        this.classId = classId;
        this.finder = finder;
        this.counts = counts;
        this.emitter = emitter;
    }

    /**
     * Failed loads count too, so one broken image does not hold back completion.
     */
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        ArrayList questions;
        switch (this.classId) {
            default: {
                counts[0] = counts[0] + 1;
                questions = (ArrayList)this.finder.questionsInPlay;
                if (questions.size() <= 0 || this.counts[0] != ((Question)questions.get(0)).getAnswers().size()) break;
                if (emitter.isDisposed()) break;
                emitter.onComplete();
                break;
            }
            case 0: {
                counts[0] = counts[0] + 1;
                questions = (ArrayList)this.finder.questionsInPlay;
                if (questions.size() <= 0 || this.counts[0] != ((Question)questions.get(0)).getAnswers().size()) break;
                if (emitter.isDisposed()) break;
                emitter.onComplete();
            }
        }
        return false;
    }
}
