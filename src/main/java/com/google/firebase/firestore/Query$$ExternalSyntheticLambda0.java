package com.google.firebase.firestore;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.SignInMethodQueryResult;
import com.segment.analytics.IntegrationOperation$8$1;
import com.brilavio.parsnip.DataLayer.Models.Badge;
import com.brilavio.parsnip.DataLayer.Models.Comment;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Models.UserHistory;
import com.brilavio.parsnip.DataLayer.Repositories.DishRepository;
import com.brilavio.parsnip.DataLayer.Repositories.DishRepositoryFunction;
import com.brilavio.parsnip.Game.CommentOnQuestionBottomSheetDialogFragment;
import com.brilavio.parsnip.Game.CommentOnQuestionBottomSheetDialogFragment$$ExternalSyntheticLambda1;
import com.brilavio.parsnip.Game.GameActivity$$ExternalSyntheticLambda6;
import com.brilavio.parsnip.Home.BadgesFragment;
import com.brilavio.parsnip.Home.HomeFragment$SkillsAdapter;
import com.brilavio.parsnip.Home.RecipeFragment;
import com.brilavio.parsnip.Home.RecipeFragment$CommentsAdapter;
import com.brilavio.parsnip.Home.SkillsLevelsFragment;
import com.brilavio.parsnip.Home.StatsFragment;
import com.brilavio.parsnip.Login.LoginActivity;
import com.brilavio.parsnip.Login.LoginActivity$$ExternalSyntheticLambda2;
import com.brilavio.parsnip.Misc.CancelDialogClickListener;
import com.brilavio.parsnip.R;
import com.brilavio.parsnip.SignUp.SignUpActivity;
import com.brilavio.parsnip.SignUp.SignUpActivity$$ExternalSyntheticLambda1;
import com.brilavio.parsnip.SignUp.SignUpActivity$$ExternalSyntheticLambda2;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Request;

import org.json.JSONObject;

import retrofit2.OkHttpCall$1;

/**
 * One object serves several callback interfaces. owner is the screen (or adapter) it was built for
 * and classId picks the branch: 13, 17, 23, 24 and 26 are LiveData observers, 14 and 18 the
 * success listeners of a comment delete, 25 the Branch session listener, and 27 and 29 the Google
 * sign-in results of the login and sign-up screens.
 */
public final class Query$$ExternalSyntheticLambda0 implements Observer, ActivityResultCallback, OnSuccessListener, Branch.BranchReferralInitListener {
    public final int classId;
    public final Object owner;

    public Query$$ExternalSyntheticLambda0(Object owner, int classId) {
        this.classId = classId;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.classId) {
            case 13: {
                // Question comments: a new adapter is built for every emitted list.
                CommentOnQuestionBottomSheetDialogFragment fragment = (CommentOnQuestionBottomSheetDialogFragment) this.owner;
                ArrayList comments = (ArrayList) obj;
                fragment.commentsAdapter = new HomeFragment$SkillsAdapter(1, comments, fragment.getActivity());
                fragment.recyclerViewComments.setAdapter(fragment.commentsAdapter);
                // Posted so the scroll to position 0, which the reversed layout puts next to the
                // comment field, runs after the new rows are laid out.
                new Handler().post(new CommentOnQuestionBottomSheetDialogFragment$$ExternalSyntheticLambda1(fragment, 1));
                // The "no comments" panel fades in only when it is not already visible, so
                // repeated empty emissions do not replay the animation.
                if (fragment.commentsAdapter.getItemCount() == 0) {
                    if (fragment.linearNoComments.getVisibility() != View.VISIBLE) {
                        fragment.linearNoComments.setVisibility(View.VISIBLE);
                        if (fragment.getActivity() != null) {
                            fragment.linearNoComments.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.fade_in_anim));
                        }
                    }
                } else {
                    fragment.linearNoComments.setVisibility(View.GONE);
                }
                return;
            }
            case 17: {
                // Badges screen: every badge is shown, unlocked when its id is in the user's badges.
                BadgesFragment fragment = (BadgesFragment) this.owner;
                ParsnipUser user = (ParsnipUser) obj;
                if (fragment.getActivity() == null || user == null) {
                    return;
                }
                ArrayList<Badge> badges = new ArrayList<>();
                ArrayList allBadges = (ArrayList) ((MutableLiveData) ((IntegrationOperation$8$1) Request.getInstance().lazyCacheControl).badgesLiveData).getValue();
                if (allBadges != null) {
                    badges.addAll(allBadges);
                }
                for (Badge badge : badges) {
                    badge.setUnlocked(user.getBadges() != null && user.getBadges().contains(badge.getId()));
                }
                // The sorts are stable, so the last key is the primary one: unlocked badges first,
                // then by type, then by title.
                badges.sort(Comparator.comparing(new DishRepositoryFunction(1)));
                badges.sort(Comparator.comparing(new DishRepositoryFunction(2)));
                badges.sort(Comparator.comparing(new DishRepositoryFunction(3)));
                fragment.recyclerViewBadges.setAdapter(new HomeFragment$SkillsAdapter(3, fragment.getActivity(), badges));
                return;
            }
            case 23: {
                // Recipe screen preview: the latest three comments, or the "no comments" panel.
                RecipeFragment fragment = (RecipeFragment) this.owner;
                ArrayList comments = (ArrayList) obj;
                if (comments == null || comments.isEmpty()) {
                    fragment.recyclerViewComments.setVisibility(View.GONE);
                    fragment.tvViewComments.setVisibility(View.GONE);
                    fragment.linearNoComments.setVisibility(View.VISIBLE);
                    return;
                }
                fragment.linearNoComments.setVisibility(View.GONE);
                // Newest first, whatever order the listener delivers; the reversed layout draws the
                // newest at the bottom.
                ArrayList<Comment> sortedComments = new ArrayList<Comment>(comments);
                sortedComments.sort(Comparator.comparing(Comment::getCreatedAt, Comparator.nullsLast(Comparator.reverseOrder())));
                ArrayList<Comment> latestComments = new ArrayList<>(sortedComments.subList(0, Math.min(3, sortedComments.size())));
                fragment.commentsAdapter = new RecipeFragment$CommentsAdapter(fragment.getActivity(), latestComments);
                fragment.recyclerViewComments.setAdapter(fragment.commentsAdapter);
                fragment.recyclerViewComments.setVisibility(View.VISIBLE);
                fragment.tvViewComments.setVisibility(View.VISIBLE);
                return;
            }
            case 24: {
                // Skill levels screen: the category's levels are rebuilt so new stars show.
                SkillsLevelsFragment fragment = (SkillsLevelsFragment) this.owner;
                if (fragment.getActivity() == null || fragment.getView() == null) {
                    return;
                }
                String currentCategory = ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getCurrentCategory();
                ArrayList levels = ((DishRepository) Request.getInstance().body).getCategoryLevels(currentCategory);
                fragment.levelsRecyclerAdapter = new RecipeFragment$CommentsAdapter(fragment.getActivity(), levels, 2);
                ((RecyclerView) fragment.getView().findViewById(R.id.recyclerViewLevels)).setAdapter(fragment.levelsRecyclerAdapter);
                return;
            }
            default: {
                // 26, the stats screen. Every figure is read from the emitted user.
                StatsFragment fragment = (StatsFragment) this.owner;
                ParsnipUser user = (ParsnipUser) obj;
                if (user == null) {
                    return;
                }
                int levelsCompleted = 0;
                long stars = 0;
                int threeStarLevels = 0;
                if (user.getUserHistory() != null) {
                    for (UserHistory userHistory : user.getUserHistory()) {
                        levelsCompleted++;
                        if (userHistory.getStars() != null) {
                            stars += userHistory.getStars();
                            if (userHistory.getStars() == 3) {
                                threeStarLevels++;
                            }
                        }
                    }
                }
                int currentStreak = 0;
                int longestStreak = 0;
                if (user.getStreak() != null) {
                    currentStreak = user.getStreak().getTotal();
                    longestStreak = user.getStreak().getLongestStreak();
                }
                // Each completed dish unlocks its recipe; "I made this" adds a completed recipe.
                int recipesUnlocked = user.getCompletedDishes() != null ? user.getCompletedDishes().size() : 0;
                int dishesCooked = user.getCompletedRecipes() != null ? user.getCompletedRecipes().size() : 0;
                fragment.tvLevelsCompleted.setText(String.valueOf(levelsCompleted));
                fragment.tvStarCount.setText(String.valueOf(stars));
                fragment.tvCurrentStreak.setText(String.valueOf(currentStreak));
                fragment.tvLongestStreak.setText(String.valueOf(longestStreak));
                fragment.tvRecipesUnlocked.setText(String.valueOf(recipesUnlocked));
                fragment.tvDishesCooked.setText(String.valueOf(dishesCooked));
                fragment.tvThreeStarLevels.setText(String.valueOf(threeStarLevels));
                return;
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // The comments snapshot listener publishes the list without the deleted comment, so only
        // the delete is logged here.
        switch (this.classId) {
            case 14:
                Log.i("QUESTION_REPOSITORY", "COMMENT_DELETED");
                return;
            default:
                // 18, a recipe comment.
                Log.i("RECIPE_REPOSITORY", "COMMENT_DELETED");
                return;
        }
    }

    @Override
    public final void onInitFinished(JSONObject referringParams, BranchError error) {
        // 25: the session started by SplashMainLoadingActivity. Shared links are web-only, so the
        // referring parameters are only logged.
        if (error == null) {
            Log.i("BRANCH SDK", String.valueOf(referringParams));
        } else {
            Log.i("BRANCH SDK", error.getMessage());
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        GoogleSignInAccount account = null;
        // The picker returns RESULT_OK with the account in its data; a cancel returns neither.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            try {
                account = GoogleSignIn.getSignedInAccountFromIntent(result.getData()).getResult(ApiException.class);
            } catch (ApiException e) {
                Log.i("API_ERROR", e.toString());
            }
        }
        switch (this.classId) {
            case 27: {
                // Login screen: the Google account signs in to its Firebase account. The network
                // check then finishes the login (flag false is the Google path), or signs out and
                // enables the button again when no user came back.
                LoginActivity loginActivity = (LoginActivity) this.owner;
                if (account == null) {
                    loginActivity.btnGoogleLogin.setEnabled(true);
                    return;
                }
                OkHttpCall$1.getInstance().signInWithGoogle(loginActivity, account, true).addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        OkHttpCall$1.getInstance().signedInUser = ((AuthResult) task.getResult()).getUser();
                    }
                    new Thread(new LoginActivity$$ExternalSyntheticLambda2(loginActivity, new AtomicBoolean(false), false, 0)).start();
                });
                return;
            }
            default: {
                // 29, the sign-up screen: a Google account that is new to Firebase is linked to the
                // current guest; one that already has an account first asks to switch to it.
                SignUpActivity signUpActivity = (SignUpActivity) this.owner;
                if (account == null) {
                    signUpActivity.btnGoogleLogin.setEnabled(true);
                    return;
                }
                signUpActivity.btnGoogleLogin.setEnabled(false);
                GoogleSignInAccount googleAccount = account;
                FirebaseAuth.getInstance().fetchSignInMethodsForEmail(googleAccount.getEmail()).addOnCompleteListener(task -> {
                    List methods = task.isSuccessful() ? ((SignInMethodQueryResult) task.getResult()).getSignInMethods() : null;
                    if (methods == null || methods.isEmpty()) {
                        OkHttpCall$1.getInstance().signInWithGoogle(signUpActivity, googleAccount, signUpActivity.isAlreadyUser)
                                .addOnCompleteListener(new SignUpActivity$$ExternalSyntheticLambda1(signUpActivity, 0));
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(signUpActivity);
                    builder.setCancelable(true);
                    builder.setTitle(signUpActivity.getString(R.string.app_name));
                    builder.setMessage("You are trying to log in to an existing account and your current progress will be lost.\n" +
                            "Are you sure you want to switch accounts?");
                    builder.setPositiveButton("Yes", new SignUpActivity$$ExternalSyntheticLambda2(signUpActivity, googleAccount, 0));
                    builder.setNegativeButton("No", new CancelDialogClickListener());
                    builder.setIcon(R.drawable.ic_baseline_warning_24);
                    AlertDialog alertDialog = builder.create();
                    // Cancelling signs out of Google, and that sign-out enables the button again.
                    alertDialog.setOnCancelListener(new GameActivity$$ExternalSyntheticLambda6(signUpActivity, 2));
                    if (!signUpActivity.isFinishing() && !signUpActivity.isDestroyed()) {
                        alertDialog.show();
                        TextView positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        TextView negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                        positiveButton.setTextColor(ContextCompat.getColor(signUpActivity, R.color.blue));
                        negativeButton.setTextColor(ContextCompat.getColor(signUpActivity, R.color.blue));
                    }
                });
                return;
            }
        }
    }
}
