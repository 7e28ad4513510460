/*
 * Reports how a Glide image load ended back to the owning question fragment. Either way the
 * fragment's progress GIF is hidden. On failure, the fragment's activity and the address that
 * failed go to Seconds$Companion.failedLoadImage. The fragment creates one with classId 0 for a
 * media link and one with classId 1 for a plain question image.
 */
package com.brilavio.parsnip.Game;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.customer.sdk.util.Seconds$Companion;

// Image load listener: classId 0 loads the media link, any other value the question image
public final class MultiSelectQuestionFragment$2 implements RequestListener {
    public final int classId;
    public final MultiSelectQuestionFragment fragment;

    public MultiSelectQuestionFragment$2(MultiSelectQuestionFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // The two branches differ only in where the failed address comes from, so case 0 needs
        // question.getMedia() to be non-null.
        switch (this.classId) {
            case 0:
                fragment.imgProgress.setVisibility(View.GONE);
                FragmentActivity activity = fragment.getActivity();
                String mediaLink = fragment.question.getMedia().getMediaLink();
                Seconds$Companion.failedLoadImage(activity, mediaLink);
                // Returning false lets Glide go on with its normal failure handling for the
                // target.
                return false;
            default:
                fragment.imgProgress.setVisibility(View.GONE);
                FragmentActivity activity2 = fragment.getActivity();
                String image = fragment.question.getImage();
                Seconds$Companion.failedLoadImage(activity2, image);
                return false;
        }
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        switch (this.classId) {
            case 0:
                fragment.imgProgress.setVisibility(View.GONE);
                return false;
            // Success needs no address, so both cases just hide the progress GIF and let Glide set
            // the drawable.
            default:
                fragment.imgProgress.setVisibility(View.GONE);
                return false;
        }
    }
}
