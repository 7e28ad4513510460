/*
 * Reports the outcome of one Glide image load for an answer card: on success or failure it hides
 * that card's progress GIF, and on failure it also passes the context and the requested URL to
 * Seconds$Companion.failedLoadImage. The adapter creates one instance per bind, with classId 0
 * when the answer has a media object and 1 when it only has an answer image, and that value picks
 * which URL a failure reports.
 */
package com.brilavio.parsnip.Game;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brilavio.parsnip.DataLayer.Models.Answer;

import io.customer.sdk.util.Seconds$Companion;

public final class PictureAnswerQuestionFragment$AnswersAdapter$1 implements RequestListener {
    /**
     * Selects the URL a failure reports: 0 uses getMedia().getMediaLink(), any other value uses
     * getAnswerImage().
     */
    public final int classId;
    public final PictureAnswerQuestionFragment$AnswersAdapter adapter;
    public final PictureAnswerQuestionFragment$AnswersAdapter$AnswersViewHolder holder;
    public final Answer answer;

    public PictureAnswerQuestionFragment$AnswersAdapter$1(PictureAnswerQuestionFragment$AnswersAdapter adapter, PictureAnswerQuestionFragment$AnswersAdapter$AnswersViewHolder holder, Answer answer, int classId) {
        this.classId = classId;
        this.adapter = adapter;
        this.holder = holder;
        this.answer = answer;
    }

    /**
     * Returning false lets Glide go on with its normal failure handling on the target once the
     * progress GIF is hidden.
     */
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        switch (classId) {
            case 0:
                holder.imgProgress.setVisibility(View.GONE);
                Context context = adapter.context;
                // classId 0 is only passed when getMedia() was non-null at bind time, so this
                // dereference relies on that.
                String mediaLink = answer.getMedia().getMediaLink();
                Seconds$Companion.failedLoadImage(context, mediaLink);
                return false;
            default:
                holder.imgProgress.setVisibility(View.GONE);
                Context context2 = adapter.context;
                String answerImage = answer.getAnswerImage();
                Seconds$Companion.failedLoadImage(context2, answerImage);
                return false;
        }
    }

    /**
     * Returning false lets Glide hand the drawable to the target as usual, so the adapter's
     * cross-fade still runs; every branch only hides the progress GIF.
     */
    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        switch (classId) {
            case 0:
                Drawable drawable = (Drawable) resource;
                switch (classId) {
                    case 0:
                        holder.imgProgress.setVisibility(View.GONE);
                        return false;
                    default:
                        holder.imgProgress.setVisibility(View.GONE);
                        return false;
                }
            default:
                Drawable drawable2 = (Drawable) resource;
                switch (classId) {
                    case 0:
                        holder.imgProgress.setVisibility(View.GONE);
                        return false;
                    default:
                        holder.imgProgress.setVisibility(View.GONE);
                        return false;
                }
        }
    }
}
