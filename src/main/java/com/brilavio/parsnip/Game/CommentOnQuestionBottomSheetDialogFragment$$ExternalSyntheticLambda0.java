package com.brilavio.parsnip.Game;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Routes the keyboard's submit through the post button, so both paths post the same way.
 */
public final class CommentOnQuestionBottomSheetDialogFragment$$ExternalSyntheticLambda0 implements TextView.OnEditorActionListener {
    public final CommentOnQuestionBottomSheetDialogFragment fragment;

    public CommentOnQuestionBottomSheetDialogFragment$$ExternalSyntheticLambda0(CommentOnQuestionBottomSheetDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Post on the "done" action or on an Enter key press
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            fragment.getClass();
            // Enter counts only on key-down. Without this check one press would post
            // twice. A null event with any action other than done is ignored.
            if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
        }
        fragment.fabPostComment.performClick();
        return true;
    }
}
