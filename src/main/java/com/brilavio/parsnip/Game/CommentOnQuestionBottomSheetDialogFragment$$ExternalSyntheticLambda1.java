package com.brilavio.parsnip.Game;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import com.brilavio.parsnip.R;

/**
 * One Runnable for three jobs chosen by classId: 0 shows the keyboard, 1 scrolls to position 0,
 * and any other value reveals the list.
 */
public final class CommentOnQuestionBottomSheetDialogFragment$$ExternalSyntheticLambda1 implements Runnable {
    public final int classId;
    public final CommentOnQuestionBottomSheetDialogFragment fragment;

    public CommentOnQuestionBottomSheetDialogFragment$$ExternalSyntheticLambda1(CommentOnQuestionBottomSheetDialogFragment commentOnQuestionBottomSheetDialogFragment, int classId) {
        this.classId = classId;
        this.fragment = commentOnQuestionBottomSheetDialogFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.classId;
        CommentOnQuestionBottomSheetDialogFragment commentOnQuestionBottomSheetDialogFragment = this.fragment;
        switch (i) {
            case 0:
                int flag = CommentOnQuestionBottomSheetDialogFragment.clinitFlag;
                // Focus moves to the field first, so the keyboard opens for it and typed keys
                // land there.
                commentOnQuestionBottomSheetDialogFragment.txtPostComment.requestFocus();
                if (commentOnQuestionBottomSheetDialogFragment.getActivity() != null) {
                    Context context = commentOnQuestionBottomSheetDialogFragment.getActivity();
                    View txtPostComment = commentOnQuestionBottomSheetDialogFragment.txtPostComment;
                    // getSystemService can return null, hence the check before use.
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
                    if (inputMethodManager != null) {
                        // 1 is SHOW_IMPLICIT.
                        inputMethodManager.showSoftInput(txtPostComment, 1);
                    }
                }
                return;
            case 1:
                commentOnQuestionBottomSheetDialogFragment.recyclerViewComments.smoothScrollToPosition(0);
                return;
            default:
                // The reveal runs only once, so later calls do not replay the fade-in.
                if (commentOnQuestionBottomSheetDialogFragment.recyclerViewComments.getVisibility() != View.VISIBLE) {
                    if (commentOnQuestionBottomSheetDialogFragment.lottieLoading.getVisibility() == View.VISIBLE) {
                        // GONE removes the loading animation from the layout.
                        commentOnQuestionBottomSheetDialogFragment.lottieLoading.setVisibility(View.GONE);
                    }
                    commentOnQuestionBottomSheetDialogFragment.recyclerViewComments.setVisibility(View.VISIBLE);
                    if (commentOnQuestionBottomSheetDialogFragment.getActivity() != null) {
                        commentOnQuestionBottomSheetDialogFragment.recyclerViewComments.startAnimation(AnimationUtils.loadAnimation(commentOnQuestionBottomSheetDialogFragment.getActivity(), R.anim.fade_in_anim));
                    }
                }
                return;
        }
    }
}
