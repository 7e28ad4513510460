/*
 * Glide listener that hides the GameActivity's photo progress indicator once an Answer image
 * either loads or fails. On failure, classId picks which image of the answer is passed to
 * failedLoadImage: 1 and 3 use getCheckAnswerImage, while 0, 2 and any other value use
 * getAnswerImage. Both callbacks return false, so Glide still carries out its default handling of
 * the target after this listener runs.
 */
package com.brilavio.parsnip.Game;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brilavio.parsnip.DataLayer.Models.Answer;

import io.customer.sdk.util.Seconds$Companion;

public final class ImageRequestListener
        implements RequestListener<Drawable> {

    public final Answer answer;
    public final GameActivity activity;
    /**
     * Only onLoadFailed depends on this value, because every branch of onResourceReady does the
     * same thing.
     */
    public final int classId;

    public ImageRequestListener(GameActivity activity, Answer answer, int classId) {
        this.classId = classId;
        this.activity = activity;
        this.answer = answer;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        switch (classId) {
            case 0: {
                activity.photoImgProgress.setVisibility(View.GONE);
                Seconds$Companion.failedLoadImage(activity, answer.getAnswerImage());
                break;
            }
            case 1: {
                activity.photoImgProgress.setVisibility(View.GONE);
                Seconds$Companion.failedLoadImage(activity, answer.getCheckAnswerImage());
                break;
            }
            case 2: {
                activity.photoImgProgress.setVisibility(View.GONE);
                Seconds$Companion.failedLoadImage(activity, answer.getAnswerImage());
                break;
            }
            case 3: {
                activity.photoImgProgress.setVisibility(View.GONE);
                Seconds$Companion.failedLoadImage(activity, answer.getCheckAnswerImage());
                break;
            }
            default: {
                activity.photoImgProgress.setVisibility(View.GONE);
                Seconds$Companion.failedLoadImage(activity, answer.getAnswerImage());
                break;
            }
        }
        // Returning false tells Glide the failure was not consumed, so it still applies its own
        // error handling to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // Delegates to the no-argument overload, which can also be called directly to hide the
        // progress indicator.
        onResourceReady();
        // Returning false also leaves Glide to set the drawable on the target itself.
        return false;
    }


    /**
     * Each case hides photoImgProgress, so the result is the same whatever classId holds.
     */
    public final void onResourceReady() {
        switch (classId) {
            case 0: {
                activity.photoImgProgress.setVisibility(View.GONE);
                break;
            }
            case 1: {
                activity.photoImgProgress.setVisibility(View.GONE);
                break;
            }
            case 2: {
                activity.photoImgProgress.setVisibility(View.GONE);
                break;
            }
            case 3: {
                activity.photoImgProgress.setVisibility(View.GONE);
                break;
            }
            default: {
                activity.photoImgProgress.setVisibility(View.GONE);
                break;
            }
        }
    }
}
