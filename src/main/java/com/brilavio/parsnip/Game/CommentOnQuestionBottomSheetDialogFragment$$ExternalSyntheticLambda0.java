package com.brilavio.parsnip.Game;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Routes the keyboard's submit through the post button, so both paths post the same way.
 */
public final class CommentOnQuestionBottomSheetDialogFragment$$ExternalSyntheticLambda0 implements TextView.OnEditorActionListener {
    public final CommentOnQuestionBottomSheetDialogFragment fragment;

    public CommentOnQuestionBottomSheetDialogFragment$$ExternalSyntheticLambda0(CommentOnQuestionBottomSheetDialogFragment commentOnQuestionBottomSheetDialogFragment) {
        this.fragment = commentOnQuestionBottomSheetDialogFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        CommentOnQuestionBottomSheetDialogFragment commentOnQuestionBottomSheetDialogFragment = this.fragment;
        // Post on the "done" action or on an Enter key press
        if (actionId != 6) {
            int flag = CommentOnQuestionBottomSheetDialogFragment.clinitFlag;
            commentOnQuestionBottomSheetDialogFragment.getClass();
            // Enter (keycode 66) counts only on key-down. Without this check one press would post
            // twice. A null event with any action other than done is ignored.
            if (keyEvent == null || keyEvent.getKeyCode() != 66 || keyEvent.getAction() != 0) {
                return false;
            }
        }
        commentOnQuestionBottomSheetDialogFragment.fabPostComment.performClick();
        return true;
    }
}
