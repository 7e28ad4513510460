package com.brilavio.parsnip.Home;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.firestore.CollectionReference;
import com.brilavio.parsnip.DataLayer.Models.Comment;
import com.brilavio.parsnip.DataLayer.Models.Level;
import com.brilavio.parsnip.Game.CommentOnQuestionBottomSheetDialogFragment;
import com.brilavio.parsnip.Game.GameActivity$$ExternalSyntheticLambda5;
import com.brilavio.parsnip.R;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import okhttp3.internal.connection.ExchangeFinder;

/**
 * Task listener and Completable source shared by several screens; classId decides what first and
 * second hold. 7: recipe comment sheet and the posted Comment, 8: question comment sheet and the
 * posted Comment, 9: SettingsFragment and the Google sign-in task (re-authentication before the
 * account is deleted), 29: the question session (ExchangeFinder) and the level loading screen.
 */
public final class HomeActivity$$ExternalSyntheticLambda3 implements OnCompleteListener, CompletableOnSubscribe {
    public final int classId;
    public final Object first;
    public final Object second;

    public HomeActivity$$ExternalSyntheticLambda3(int classId, Object first, Object second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onComplete(Task task) {
        switch (classId) {
            case 7: {
                // The post button was disabled while the comment was written.
                CommentOnRecipesBottomSheetDialogFragment fragment = (CommentOnRecipesBottomSheetDialogFragment) first;
                fragment.fabPostComment.setEnabled(true);
                if (!task.isSuccessful()) {
                    // The field was cleared before the write; the text comes back so it is not lost.
                    fragment.txtPostComment.setText(((Comment) second).getText());
                    if (fragment.getActivity() != null) {
                        Toast.makeText(fragment.getActivity(), R.string.error_occurred_try_again, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            case 8: {
                CommentOnQuestionBottomSheetDialogFragment fragment = (CommentOnQuestionBottomSheetDialogFragment) first;
                fragment.fabPostComment.setEnabled(true);
                if (!task.isSuccessful()) {
                    fragment.txtPostComment.setText(((Comment) second).getText());
                    if (fragment.getActivity() != null) {
                        Toast.makeText(fragment.getActivity(), R.string.error_occurred_try_again, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            case 9: {
                // Same outcome handling as the e-mail re-authentication.
                SettingsFragment fragment = (SettingsFragment) first;
                if (task.isSuccessful()) {
                    fragment.updateUIOnUserDeleted(((AuthResult) task.getResult()).getUser());
                } else {
                    // updateUIOnUserDeleted shows the error; the fragment may have been detached.
                    if (fragment.getActivity() != null) {
                        fragment.updateUIOnUserDeleted(null);
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * classId 29: reads the questions of the current level into the session, then completes.
     */
    @Override
    public void subscribe(CompletableEmitter emitter) {
        ExchangeFinder finder = (ExchangeFinder) first;
        String levelId = ((Level) finder.currentLevel).getLevelId();
        ((CollectionReference) finder.questionsCollection).whereArrayContains("levels", levelId).get()
                .addOnCompleteListener(new GameActivity$$ExternalSyntheticLambda5(finder, 5))
                .addOnCompleteListener(new GameActivity$$ExternalSyntheticLambda5(emitter, 8));
    }
}
