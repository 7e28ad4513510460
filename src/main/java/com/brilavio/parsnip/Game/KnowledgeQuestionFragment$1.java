/*
 * Glide request listener for a knowledge question's picture. Whether loading fails or succeeds, it
 * hides the fragment's progress GIF. On failure it also passes the activity and the failed link to
 * Seconds$Companion.failedLoadImage, and kind picks whether that link is the media link or the
 * plain image.
 */
package com.brilavio.parsnip.Game;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.customer.sdk.util.Seconds$Companion;

public final class KnowledgeQuestionFragment$1 implements RequestListener {
    // 0 for the question's media link, any other value for the question's image
    public final int kind;
    public final KnowledgeQuestionFragment fragment;

    public KnowledgeQuestionFragment$1(KnowledgeQuestionFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        switch (this.kind) {
            case 0:
                fragment.imgProgress.setVisibility(View.GONE);
                Seconds$Companion.failedLoadImage(fragment.getActivity(), fragment.question.getMedia().getMediaLink());
                // Returning false lets Glide go on with its usual failure handling for the target,
                // such as showing any error drawable set on the request.
                return false;
            default:
                fragment.imgProgress.setVisibility(View.GONE);
                Seconds$Companion.failedLoadImage(fragment.getActivity(), fragment.question.getImage());
                return false;
        }
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        switch (this.kind) {
            case 0: {
                Drawable drawable = (Drawable) resource;
                fragment.imgProgress.setVisibility(View.GONE);
                // Returning false lets Glide hand the drawable to the ImageView target as usual,
                // with the cross-fade transition; returning true would leave the view without the
                // picture.
                return false;
            }
            default: {
                Drawable drawable = (Drawable) resource;
                fragment.imgProgress.setVisibility(View.GONE);
                return false;
            }
        }
    }
}
