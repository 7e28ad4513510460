/*
 * Handles one comment's popup menu and also serves as the success callback of a report write. A
 * menu click is matched against the localized report and delete titles, ignoring case. Reporting
 * merges the current user's id into the comment document's reports array, and deleting removes the
 * document. A new instance with the same adapter and comment is registered as the report's success
 * listener, which forwards the report details and shows a confirmation toast.
 */
package com.brilavio.parsnip.Home;

import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.Query$$ExternalSyntheticLambda0;
import com.google.firebase.firestore.SetOptions;
import com.brilavio.parsnip.DataLayer.Models.Comment;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Models.Recipe;
import com.brilavio.parsnip.R;

import io.customer.sdk.util.Seconds$Companion;
import io.grpc.NameResolver$Args$Builder;

import java.util.HashMap;

import okhttp3.Request;

public final class CommentOnRecipesBottomSheetDialogFragment$CommentsAdapter$$ExternalSyntheticLambda0
        implements PopupMenu.OnMenuItemClickListener, OnSuccessListener {
    public final SkillsAdapter adapter;
    public final Comment comment;

    public CommentOnRecipesBottomSheetDialogFragment$CommentsAdapter$$ExternalSyntheticLambda0(SkillsAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Titles are compared with getString results, so the menu items must be built from these
        // same string resources.
        if (menuItem.getTitle().toString().equalsIgnoreCase(this.adapter.context.getString(R.string.report_user))) {
            NameResolver$Args$Builder tags = (NameResolver$Args$Builder) Request.getInstance().tags;
            // The adapter's owner must hold the Recipe being commented on.
            Recipe recipe = (Recipe) this.adapter.owner;
            // Adds the current user to the comment's reporters and merges the list into the stored comment.
            HashMap<String, Object> map = new HashMap<>();
            // Appends to the list that getReports returns on this loaded comment; the write below
            // uses only the user's id, not this list.
            this.comment.getReports().add(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getUserId());
            // The stored "reports" gains only this user's ID, so reports stored since this copy was
            // loaded are kept and a repeated report adds no second entry.
            map.put("reports", FieldValue.arrayUnion(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getUserId()));
            ((CollectionReference) tags.recipesCollection).document(recipe.getId()).collection("Comments").document(this.comment.getId()).set(map, SetOptions.MERGE_ALL_FIELDS).addOnSuccessListener(new CommentOnRecipesBottomSheetDialogFragment$CommentsAdapter$$ExternalSyntheticLambda0(this.adapter, this.comment));
            return true;
        }
        // A title that matches neither option returns false, leaving the click unhandled by this
        // listener.
        if (!menuItem.getTitle().toString().equalsIgnoreCase(this.adapter.context.getString(R.string.delete_comment))) {
            return false;
        }
        // Deleting removes the whole comment document; on success, a listener built from the
        // adapter with id 18 runs.
        NameResolver$Args$Builder tags = (NameResolver$Args$Builder) Request.getInstance().tags;
        Recipe recipe = (Recipe) this.adapter.owner;
        ((CollectionReference) tags.recipesCollection).document(recipe.getId()).collection("Comments").document(this.comment.getId()).delete().addOnSuccessListener(new Query$$ExternalSyntheticLambda0(this.adapter, 18));
        return true;
    }

    @Override
    public void onSuccess(Object result) {
        // Reached only after a successful report, since the delete path registers a different
        // listener; the adapter's owner must still be a Recipe.
        Recipe recipe = (Recipe) this.adapter.owner;
        // Passes the commenter's id rather than the reporter's, together with the literal type
        // "recipe", the recipe's title and id, and the comment's text.
        Seconds$Companion.reportComment(this.adapter.context, this.comment.getUser().getUserId(), this.comment.getId(), "recipe", recipe.getTitle(), this.comment.getText(), recipe.getId());
        Toast.makeText(this.adapter.context, R.string.comment_report_success, Toast.LENGTH_SHORT).show();
    }
}
