package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brilavio.parsnip.Game.CommentOnQuestionBottomSheetDialogFragment;
import com.brilavio.parsnip.Home.CommentOnRecipesBottomSheetDialogFragment;
import com.brilavio.parsnip.Login.ForgotPassActivity;
import com.brilavio.parsnip.R;

/**
 * Text watcher; classId picks the field: 2 the question comment field and 3 the recipe
 * comment field (the post button works only with text that is not blank), 4 the email field of
 * ForgotPassActivity (the reset button works once anything is typed).
 */
public final class SearchView$10 implements TextWatcher {
    public final int classId;
    public final Object owner;

    public SearchView$10(Object owner, int classId) {
        this.classId = classId;
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        boolean hasText = charSequence != null && charSequence.toString().trim().length() > 0;
        switch (this.classId) {
            case 2:
                enablePostButton(((CommentOnQuestionBottomSheetDialogFragment) this.owner).fabPostComment, hasText);
                return;
            case 3:
                enablePostButton(((CommentOnRecipesBottomSheetDialogFragment) this.owner).fabPostComment, hasText);
                return;
            default: {
                // 4. The address is checked when the button is pressed.
                ForgotPassActivity activity = (ForgotPassActivity) this.owner;
                activity.enableResetButton(activity.txtEmail.getText() != null && activity.txtEmail.getText().toString().length() > 0);
                return;
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    // Green when a comment can be posted, grey otherwise.
    private static void enablePostButton(FloatingActionButton fabPostComment, boolean enable) {
        fabPostComment.setEnabled(enable);
        fabPostComment.setBackgroundTintList(fabPostComment.getContext().getColorStateList(enable ? R.color.green : R.color.light_grey));
    }
}
