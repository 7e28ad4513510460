/*
 * Handles the popup menu on one question comment and the success of a report write. Choosing the
 * report item adds the current user's id to the comment's reports field in the current question's
 * Comments subcollection. A new instance of this class is the success listener for that write, and
 * its onSuccess sends a report through Seconds$Companion.reportComment and shows a toast. Choosing
 * the delete item deletes the comment document. The adapter's owner is the Context for strings and
 * toasts.
 */
package com.brilavio.parsnip.Game;

import android.content.Context;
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
import com.brilavio.parsnip.Home.HomeFragment$SkillsAdapter;
import com.brilavio.parsnip.R;

import io.customer.sdk.util.Seconds$Companion;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.internal.connection.ExchangeFinder;

public final class CommentOnQuestionBottomSheetDialogFragment$CommentsAdapter$$ExternalSyntheticLambda0 implements PopupMenu.OnMenuItemClickListener, OnSuccessListener {
    public final HomeFragment$SkillsAdapter adapter;
    /**
     * The comment the menu was opened on; onSuccess reads the same comment for the report details.
     */
    public final Comment comment;

    public CommentOnQuestionBottomSheetDialogFragment$CommentsAdapter$$ExternalSyntheticLambda0(HomeFragment$SkillsAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        adapter.getClass();
        String title = menuItem.getTitle().toString();
        Object owner = adapter.owner;
        // Items are matched by title, ignoring case, against strings loaded through the owner
        // context.
        if (title.equalsIgnoreCase(((Context) owner).getString(R.string.report_user))) {
            ExchangeFinder exchangeFinder = (ExchangeFinder) Request.getInstance().url;
            exchangeFinder.getClass();
            HashMap hashMap = new HashMap();
            // The current user's id is added to the comment's report list. Then only that id is
            // joined to the stored reports, so other users' reports and the comment's other fields stay.
            comment.getReports().add(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getUserId());
            hashMap.put("reports", FieldValue.arrayUnion(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getUserId()));
            ((CollectionReference) exchangeFinder.questionsCollection).document(ExchangeFinder.getCurrentQuestion().getId()).collection("Comments").document(comment.getId()).set(hashMap, SetOptions.MERGE_ALL_FIELDS).addOnSuccessListener(new CommentOnQuestionBottomSheetDialogFragment$CommentsAdapter$$ExternalSyntheticLambda0(adapter, comment));
            return true;
        }
        // An item whose title matches neither string returns false, which leaves the click
        // unhandled.
        if (!menuItem.getTitle().toString().equalsIgnoreCase(((Context) owner).getString(R.string.delete_comment))) {
            return false;
        }
        ((CollectionReference) ((ExchangeFinder) Request.getInstance().url).questionsCollection).document(ExchangeFinder.getCurrentQuestion().getId()).collection("Comments").document(this.comment.getId()).delete().addOnSuccessListener(new Query$$ExternalSyntheticLambda0(adapter, 14));
        return true;
    }

    @Override
    public final void onSuccess(Object result) {
        adapter.getClass();
        String question = ExchangeFinder.getCurrentQuestion().getQuestion();
        Object owner = adapter.owner;
        // The external report is sent only when the current question has text, but the success
        // toast is shown either way.
        if (question != null) {
            Context context = (Context) owner;
            String userId = comment.getUser().getUserId();
            String commentId = comment.getId();
            String questionText = ExchangeFinder.getCurrentQuestion().getQuestion();
            String text = comment.getText();
            String questionId = ExchangeFinder.getCurrentQuestion().getId();
            // The arguments go in this order: context, the comment author's id, comment id, the
            // literal "question", question text, comment text and question id.
            Seconds$Companion.reportComment(context, userId, commentId, "question", questionText, text, questionId);
        }
        Toast.makeText((Context) owner, R.string.comment_report_success, Toast.LENGTH_SHORT).show();
    }
}
