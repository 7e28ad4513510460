/*
 * Runs one of three UI actions on the question comments sheet, chosen by the id passed in the
 * constructor. Id 0 focuses the comment field and asks for the soft keyboard, and id 1 scrolls the
 * list smoothly to position 0. Any other id swaps the loading animation for the comment list with
 * a fade-in. The fragment posts id 0 with a 100 ms delay after its view is created.
 */
package com.brilavio.parsnip.Game;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import com.brilavio.parsnip.R;

public final class CommentOnQuestionBottomSheetDialogFragment$$ExternalSyntheticLambda1 implements Runnable {
    /**
     * Selects the branch in run. Every value other than 0 and 1 takes the default branch.
     */
    public final int classId;
    public final CommentOnQuestionBottomSheetDialogFragment fragment;

    public CommentOnQuestionBottomSheetDialogFragment$$ExternalSyntheticLambda1(CommentOnQuestionBottomSheetDialogFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                // Focus moves to the field first, so the keyboard opens for it and typed keys
                // land there.
                fragment.txtPostComment.requestFocus();
                // The post is delayed, so the fragment may have no activity by the time it runs;
                // the keyboard step is then skipped.
                if (fragment.getActivity() != null) {
                    Context context = fragment.getActivity();
                    View txtPostComment = fragment.txtPostComment;
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(txtPostComment, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
                return;
            case 1:
                // Under the fragment's reverse layout, position 0 is drawn at the bottom of the
                // list.
                fragment.recyclerViewComments.smoothScrollToPosition(0);
                return;
            default:
                // The reveal runs only once, so later calls do not replay the fade-in.
                if (fragment.recyclerViewComments.getVisibility() != View.VISIBLE) {
                    if (fragment.lottieLoading.getVisibility() == View.VISIBLE) {
                        // GONE removes the loading animation from the layout.
                        fragment.lottieLoading.setVisibility(View.GONE);
                    }
                    fragment.recyclerViewComments.setVisibility(View.VISIBLE);
                    // The fade-in needs an activity as the context for loading the animation, so
                    // it is skipped when none is attached, and the list then appears without
                    // animation.
                    if (fragment.getActivity() != null) {
                        fragment.recyclerViewComments.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.fade_in_anim));
                    }
                }
                return;
        }
    }
}
