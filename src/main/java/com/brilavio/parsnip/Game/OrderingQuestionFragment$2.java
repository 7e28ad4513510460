/*
 * Glide request listener that hides the question's progress GIF when a load ends, whether it fails
 * or succeeds. On failure it passes the activity and the source that failed to
 * Seconds$Companion.failedLoadImage: the media link for kind 0, and the plain image for any other
 * kind.
 */
package com.brilavio.parsnip.Game;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.customer.sdk.util.Seconds$Companion;

public final class OrderingQuestionFragment$2 implements RequestListener {
    // 0: loading the question media link, otherwise: loading the question image
    public final int kind;
    public final OrderingQuestionFragment fragment;

    public OrderingQuestionFragment$2(OrderingQuestionFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        switch (kind) {
            case 0: {
                fragment.imgProgress.setVisibility(View.GONE);
                FragmentActivity activity = fragment.getActivity();
                // Same expression the fragment loaded for kind 0, so it names the link that
                // failed.
                String mediaLink = fragment.question.getMedia().getMediaLink();
                Seconds$Companion.failedLoadImage(activity, mediaLink);
                // Returning false leaves Glide's own failure handling in place.
                return false;
            }
            default: {
                fragment.imgProgress.setVisibility(View.GONE);
                FragmentActivity activity = fragment.getActivity();
                String image = fragment.question.getImage();
                Seconds$Companion.failedLoadImage(activity, image);
                return false;
            }
        }
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        fragment.imgProgress.setVisibility(View.GONE);
        // Returning false lets Glide put the loaded image into its target as usual.
        return false;
    }
}
