/*
 * Click handler for the recipe comment sheet's buttons. The close branch hides the keyboard and
 * dismisses the sheet. The post branch refuses banned users with a toast and ignores blank text.
 * Otherwise it builds a Comment from the current time, the typed text and the current user's id,
 * name and avatar, then writes it as a new document under the recipe's Comments collection.
 */
package com.brilavio.parsnip.Home;

import android.view.View;
import android.widget.Toast;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.SetOptions;
import com.brilavio.parsnip.DataLayer.Models.Comment;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Models.UserComment;
import com.brilavio.parsnip.Misc.Utils;
import com.brilavio.parsnip.R;

import io.grpc.NameResolver$Args$Builder;

import java.util.Date;

import okhttp3.Request;

public final class CommentOnRecipesBottomSheetDialogFragment$$ExternalSyntheticLambda1 implements View.OnClickListener {
    public final int classId;
    public final CommentOnRecipesBottomSheetDialogFragment fragment;

    // classId 0 closes the sheet, any other value posts the typed comment.
    @Override
    public final void onClick(View view) {
        CommentOnRecipesBottomSheetDialogFragment commentOnRecipesBottomSheetDialogFragment = this.fragment;
        switch (this.classId) {
            case 0:
                // The keyboard is hidden only while the fragment is attached and the text field
                // exists; dismiss runs either way.
                if (commentOnRecipesBottomSheetDialogFragment.getActivity() != null && commentOnRecipesBottomSheetDialogFragment.txtPostComment != null) {
                    Utils.hideSoftKeyboard(commentOnRecipesBottomSheetDialogFragment.getActivity(), commentOnRecipesBottomSheetDialogFragment.txtPostComment);
                }
                commentOnRecipesBottomSheetDialogFragment.dismiss();
                return;
            default:
                if (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).isBanned()) {
                    Toast.makeText(commentOnRecipesBottomSheetDialogFragment.getActivity(), R.string.commenting_unavailable, Toast.LENGTH_SHORT).show();
                    return;
                } else if (commentOnRecipesBottomSheetDialogFragment.txtPostComment.getText() != null && !commentOnRecipesBottomSheetDialogFragment.txtPostComment.getText().toString().trim().isEmpty()) {
                    // Disabling the button before the write starts stops further taps from firing
                    // this listener while the post is under way.
                    commentOnRecipesBottomSheetDialogFragment.fabPostComment.setEnabled(false);
                    Comment comment = new Comment(new Date().getTime(), commentOnRecipesBottomSheetDialogFragment.txtPostComment.getText().toString(), new UserComment(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getUserId(), ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getName(), ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getAvatar()));
                    // The field is cleared only after the Comment has taken its text as a String,
                    // so the stored comment keeps what was typed.
                    commentOnRecipesBottomSheetDialogFragment.txtPostComment.setText("");
                    // Calling document() with no id makes a new document with a generated id, so
                    // each post adds a separate comment; the completion listener receives both the
                    // fragment and the comment.
                    NameResolver$Args$Builder tags = (NameResolver$Args$Builder) Request.getInstance().tags;
                    ((CollectionReference) tags.recipesCollection).document(commentOnRecipesBottomSheetDialogFragment.currentRecipe.getId()).collection("Comments").document().set(comment, SetOptions.MERGE_ALL_FIELDS).addOnCompleteListener(new HomeActivity$$ExternalSyntheticLambda3(7, commentOnRecipesBottomSheetDialogFragment, comment));
                    return;
                } else {
                    return;
                }
        }
    }

    public CommentOnRecipesBottomSheetDialogFragment$$ExternalSyntheticLambda1(CommentOnRecipesBottomSheetDialogFragment commentOnRecipesBottomSheetDialogFragment, int classId) {
        this.classId = classId;
        this.fragment = commentOnRecipesBottomSheetDialogFragment;
    }
}
