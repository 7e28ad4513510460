/*
 * Listens for Firestore query snapshots of comments and republishes them through LiveData. The
 * classId given at construction picks the captured holder: 0 feeds the recipe comment list of a
 * NameResolver$Args$Builder, and any other value feeds the question comment list of an
 * ExchangeFinder. On each snapshot the holder's list is cleared and refilled with Comment objects
 * carrying their document ids, then set as the value of the matching MutableLiveData. A null
 * snapshot only logs the accompanying error, if there is one.
 */
package com.brilavio.parsnip.DataLayer.Repositories;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.brilavio.parsnip.DataLayer.Models.Comment;

import io.grpc.NameResolver$Args$Builder;

import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.internal.connection.ExchangeFinder;

public final class CommentSnapshotListener
implements EventListener {
    /**
     * Selects the branch in onEvent: 0 runs the recipe path after the switch, and any other value
     * runs the question path in default.
     */
    public final int classId;
    /**
     * Must be an ExchangeFinder for a nonzero classId or a NameResolver$Args$Builder for 0, or the
     * cast in onEvent throws ClassCastException.
     */
    public final Object captured;

    public CommentSnapshotListener(Object captured, int classId) {
        this.classId = classId;
        this.captured = captured;
    }

    @Override
    public final void onEvent(Object value, FirebaseFirestoreException firebaseFirestoreException) {
        switch (this.classId) {
            default: {
                ExchangeFinder finder = (ExchangeFinder)this.captured;
                QuerySnapshot snapshot = (QuerySnapshot)value;
                if (snapshot != null) {
                    ArrayList comments = (ArrayList)finder.questionComments;
                    // Clearing first makes the list mirror only the latest snapshot, so comments
                    // deleted in Firestore also drop out here.
                    comments.clear();
                    // If one document cannot be mapped to Comment, the loop stops there, but the
                    // comments added before it are still published below.
                    try {
                        Iterator iterator = snapshot.iterator();
                        while (iterator.hasNext()) {
                            QueryDocumentSnapshot document = (QueryDocumentSnapshot)iterator.next();
                            Comment comment = document.toObject(Comment.class);
                            // The id comes from the document itself, so each Comment can be
                            // matched back to its Firestore document.
                            comment.setId(document.getId());
                            comments.add(comment);
                            Log.i("QUESTION_REPOSITORY", String.valueOf(comment.getText()));
                        }
                    }
                    catch (Exception exception) {
                        Log.i("QUESTION_REPOSITORY", exception.toString());
                    }
                    ((MutableLiveData)finder.questionCommentsLiveData).setValue(comments);
                    return;
                }
                finder.getClass();
                // With no snapshot and no error there is nothing to publish, and the LiveData
                // keeps its previous value.
                if (firebaseFirestoreException == null) return;
                Log.i("QUESTION_REPOSITORY", firebaseFirestoreException.getLocalizedMessage());
                return;
            }
            case 0: 
        }
        NameResolver$Args$Builder builder = (NameResolver$Args$Builder)this.captured;
        QuerySnapshot snapshot = (QuerySnapshot)value;
        if (snapshot != null) {
            ((ArrayList)builder.recipeComments).clear();
            try {
                Iterator iterator = snapshot.iterator();
                while (iterator.hasNext()) {
                    QueryDocumentSnapshot document = (QueryDocumentSnapshot)iterator.next();
                    Comment comment = document.toObject(Comment.class);
                    comment.setId(document.getId());
                    ((ArrayList)builder.recipeComments).add(comment);
                    Log.i("RECIPE_REPOSITORY", comment.getId());
                }
            }
            catch (Exception exception) {
                Log.i("RECIPE_REPOSITORY", exception.toString());
            }
            ((MutableLiveData)builder.recipeCommentsLiveData).setValue((ArrayList)builder.recipeComments);
            return;
        }
        builder.getClass();
        if (firebaseFirestoreException == null) return;
        Log.i("RECIPE_REPOSITORY", firebaseFirestoreException.getLocalizedMessage());
    }
}
