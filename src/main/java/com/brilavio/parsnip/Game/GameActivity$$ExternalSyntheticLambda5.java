/*
 * Reacts to the completion of Google Play Services tasks for many call sites, such as Firebase
 * sign-in, Firestore queries and password reset. The constructor stores a captured target and a
 * selector. onComplete casts the target to the type that the selected branch expects, then
 * branches on whether the task succeeded. Several branches read or write shared state through
 * Request.getInstance() and OkHttpCall$1.getInstance(), including the held ParsnipUser and the
 * signed-in FirebaseUser. Each branch ends in UI feedback, analytics, an Rx signal or a navigation
 * step.
 */
package com.brilavio.parsnip.Game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;
import com.brilavio.parsnip.DataLayer.Models.Level;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Models.Question;
import com.brilavio.parsnip.DataLayer.Repositories.RecipeFilter;
import com.brilavio.parsnip.Home.HomeActivity$$ExternalSyntheticLambda3;
import com.brilavio.parsnip.Home.HomeActivity$6;
import com.brilavio.parsnip.Login.ForgotPassActivity;
import com.brilavio.parsnip.Login.LoginActivity;
import com.brilavio.parsnip.Login.LoginActivity$$ExternalSyntheticLambda2;
import com.brilavio.parsnip.Misc.Utils;
import com.brilavio.parsnip.Misc.CancelDialogOnClickListener;
import com.brilavio.parsnip.OnBoarding.SplashLoadingHomeActivity;
import com.brilavio.parsnip.R;

import io.branch.referral.Branch;
import io.customer.sdk.util.Seconds$Companion;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;


import okhttp3.Request;
import okhttp3.internal.connection.ExchangeFinder;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.OkHttpCall$1;

/**
 * One task callback serving several call sites. target is the captured object. classId picks the
 * branch in onComplete.
 */
public final class GameActivity$$ExternalSyntheticLambda5 implements OnCompleteListener {
    /**
     * Values 0 and 4 through 11 have their own branch. Any other value, including 1, 2 and 3, runs
     * the default branch, which treats the target as a SplashLoadingHomeActivity.
     */
    public final int classId;
    /**
     * Each branch casts this to the type that branch needs, so a target of the wrong type throws
     * ClassCastException only when the task completes, not at construction.
     */
    public final Object target;

    public GameActivity$$ExternalSyntheticLambda5(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    /**
     * Runs once when the task finishes. Every branch that reads getResult checks isSuccessful
     * first, because getResult on a failed Task throws.
     */
    @Override
    public void onComplete(Task task) {
        switch (this.classId) {
            case 0:
                GameActivity gameActivity = (GameActivity) target;
                // Calling getClass() makes a null target fail here with a NullPointerException
                // before any UI work.
                gameActivity.getClass();
                if (task.isSuccessful()) {
                    // On success the sent text is cleared and the keyboard hidden before the
                    // confirmation dialog is built.
                    gameActivity.txtFeedback.setText("");
                    Utils.hideSoftKeyboard(gameActivity, gameActivity.txtFeedback);
                    AlertDialog.Builder builder = new AlertDialog.Builder(gameActivity);
                    builder.setCancelable(true);
                    View inflate = LayoutInflater.from(gameActivity).inflate(R.layout.feedback_sent_layout, null);
                    builder.setView(inflate);
                    AlertDialog create = builder.create();
                    ((AppCompatButton) inflate.findViewById(R.id.btnClose)).setOnClickListener(new CancelDialogOnClickListener(create));
                    // Cancelling the dialog runs branch 0 of
                    // GameActivity$$ExternalSyntheticLambda6, which hides the feedback bottom
                    // sheet.
                    create.setOnCancelListener(new GameActivity$$ExternalSyntheticLambda6(gameActivity, 0));
                    // A transparent window background keeps the default dialog frame from showing
                    // behind the inflated layout.
                    create.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Showing a dialog on a finishing or destroyed activity raises a window token
                    // error, so the dialog is dropped in that case.
                    if (gameActivity.isFinishing() || gameActivity.isDestroyed()) {
                        return;
                    }
                    create.show();
                    return;
                }
                // On failure the typed feedback is kept so the user can send it again.
                Toast.makeText(gameActivity, gameActivity.getString(R.string.error_occurred_try_again), Toast.LENGTH_SHORT).show();
                return;
            case 4:
                // Only a Context is needed here, so any Context subclass is a valid target for
                // this branch.
                Context context = (Context) target;
                if (task.isSuccessful()) {
                    Log.d("ContentValues", "createUserWithEmail:success");
                    Seconds$Companion.loginSuccess(context);
                    return;
                }
                Seconds$Companion.loginError(context);
                return;
            case 5:
                // The target holds the question lists, the current Level and the loaded count that
                // this branch fills in.
                ExchangeFinder exchangeFinder = (ExchangeFinder) target;
                exchangeFinder.getClass();
                if (task.isSuccessful()) {
                    try {
                        // On success the result is a QuerySnapshot. Each document becomes a
                        // Question whose id is taken from the document id, not from its fields.
                        for (QueryDocumentSnapshot documentSnapshot : (QuerySnapshot) task.getResult()) {
                            Question question = documentSnapshot.toObject(Question.class);
                            question.setId(documentSnapshot.getId());
                            // A missing live flag counts as live, so only questions marked false
                            // are dropped. questionsInPlay and loadedQuestionIds grow in step.
                            if (question.getLive() == null || question.getLive().booleanValue()) {
                                ((ArrayList) exchangeFinder.questionsInPlay).add(question);
                                ((ArrayList) exchangeFinder.loadedQuestionIds).add(question.getId());
                            }
                        }
                    } catch (Exception e) {
                        // An exception while mapping ends the loop early, but questions added
                        // before it stay in the lists and ordering still runs.
                        Log.i("QUESTION_REPOSITORY", e.toString());
                    }
                    ((Level) exchangeFinder.currentLevel).getQuestionIds().removeIf(new RecipeFilter(exchangeFinder, 1));
                    // Order the questions to follow the level's question id order
                    for (int idIndex = 0; idIndex < ((Level) exchangeFinder.currentLevel).getQuestionIds().size(); idIndex++) {
                        int questionIndex = 0;
                        while (true) {
                            if (questionIndex >= ((ArrayList) exchangeFinder.questionsInPlay).size()) {
                                break;
                            } else if (((String) ((Level) exchangeFinder.currentLevel).getQuestionIds().get(idIndex)).equalsIgnoreCase(((Question) ((ArrayList) exchangeFinder.questionsInPlay).get(questionIndex)).getId())) {
                                try {
                                    // When the level has more ids than questions loaded, idIndex
                                    // can pass the end of the list. Collections.swap then throws
                                    // IndexOutOfBoundsException, which is ignored, and that id is
                                    // skipped.
                                    Collections.swap((ArrayList) exchangeFinder.questionsInPlay, idIndex, questionIndex);
                                } catch (Exception unused) {
                                }
                                break;
                            } else {
                                questionIndex++;
                            }
                        }
                    }
                    // The count is taken after filtering and ordering. On a failed task nothing is
                    // changed.
                    exchangeFinder.loadedQuestionCount = ((ArrayList) exchangeFinder.questionsInPlay).size();
                    return;
                }
                return;
            case 6:
                // In this branch Request.method holds a MutableLiveData and lazyCacheControl holds
                // the ParsnipUser.
                Request request = (Request) target;
                request.getClass();
                // Success and failure both publish the same held user, so observers are notified
                // either way. Only the log tag value differs.
                if (task.isSuccessful()) {
                    Log.i("OPENED_RECIPES", "UPDATED");
                    ((MutableLiveData) request.method).setValue((ParsnipUser) request.lazyCacheControl);
                    return;
                }
                Log.i("OPENED_RECIPES", "NOT_UPDATED");
                ((MutableLiveData) request.method).setValue((ParsnipUser) request.lazyCacheControl);
                return;
            case 7:
                // On success the captured FirebaseUser's uid is copied into the shared
                // ParsnipUser. On failure nothing changes.
                FirebaseUser firebaseUser = (FirebaseUser) target;
                if (task.isSuccessful()) {
                    ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).setUserId(firebaseUser.getUid());
                    return;
                }
                return;
            case 8:
                // Turns the task outcome into an Rx Completable signal. The isDisposed checks keep
                // it from signalling a subscriber that has already unsubscribed.
                CompletableEmitter completableEmitter = (CompletableEmitter) target;
                if (task.isSuccessful()) {
                    if (completableEmitter.isDisposed()) {
                        return;
                    }
                    completableEmitter.onComplete();
                    return;
                } else if (task.getException() == null) {
                    return;
                } else {
                    if (completableEmitter.isDisposed()) {
                        return;
                    }
                    completableEmitter.onError(task.getException());
                    return;
                }
            case 9:
                SplashLoadingLevelActivity splashLoadingLevelActivity = (SplashLoadingLevelActivity) target;
                splashLoadingLevelActivity.getClass();
                if (task.isSuccessful()) {
                    // On success, work on the shared ExchangeFinder is wrapped in a
                    // CompletableCreate. observeOn(Schedulers.io()) moves the observer's callbacks
                    // onto the io scheduler; the subscribe call itself runs on the current thread.
                    ExchangeFinder questionFinder = (ExchangeFinder) Request.getInstance().url;
                    questionFinder.getClass();
                    HomeActivity$$ExternalSyntheticLambda3 source = new HomeActivity$$ExternalSyntheticLambda3(29, questionFinder, splashLoadingLevelActivity);
                    new CompletableCreate(source).observeOn(Schedulers.io()).subscribe(new GameCompletableObserver(splashLoadingLevelActivity, 1));
                    return;
                }
                // On failure the level cannot load, so the loading screen shows an error and
                // closes.
                Toast.makeText(splashLoadingLevelActivity, splashLoadingLevelActivity.getString(R.string.error_while_getting_questions), Toast.LENGTH_SHORT).show();
                splashLoadingLevelActivity.finish();
                return;
            case 10:
                ForgotPassActivity forgotPassActivity = (ForgotPassActivity) target;
                forgotPassActivity.getClass();
                if (task.isSuccessful()) {
                    Toast.makeText(forgotPassActivity, R.string.pass_reset_sent, Toast.LENGTH_SHORT).show();
                    // FLAG_ACTIVITY_CLEAR_TOP reuses an existing LoginActivity and clears the
                    // activities above it.
                    forgotPassActivity.startActivity(new Intent(forgotPassActivity, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    // The slide animation is applied right after startActivity, so it covers this
                    // change to LoginActivity.
                    forgotPassActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    forgotPassActivity.finish();
                    return;
                }
                Toast.makeText(forgotPassActivity, forgotPassActivity.getResources().getString(R.string.error_occurred_try_again), Toast.LENGTH_SHORT).show();
                // Re-enabling the reset button lets the user retry after a failed request.
                forgotPassActivity.enableResetButton(true);
                return;
            case 11:
                LoginActivity loginActivity = (LoginActivity) target;
                loginActivity.getClass();
                if (task.isSuccessful()) {
                    // On success the signed-in user is stored on the shared OkHttpCall$1 instance
                    // for other screens to read.
                    OkHttpCall$1.getInstance().signedInUser = ((AuthResult) task.getResult()).getUser();
                } else {
                    try {
                        if (task.getException() != null) {
                            // The cast assumes a FirebaseAuthException. Any other exception type
                            // throws ClassCastException, which the catch below turns into the
                            // no-internet message.
                            String errorCode = ((FirebaseAuthException) task.getException()).getErrorCode();
                            // Unknown codes show no dialog.
                            switch (errorCode) {
                                case "ERROR_USER_NOT_FOUND":
                                    Utils.displayOKOnlyDialogToUser(loginActivity, loginActivity.getString(R.string.app_name), loginActivity.getString(R.string.invalid_user));
                                    break;
                                case "ERROR_WRONG_PASSWORD":
                                    Utils.displayOKOnlyDialogToUser(loginActivity, loginActivity.getString(R.string.app_name), loginActivity.getString(R.string.wrong_password));
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        // Reached whenever reading the error code fails, for example when a
                        // network failure is not a FirebaseAuthException.
                        Utils.noInternetMsg(loginActivity, loginActivity.getString(R.string.no_internet_warning_msg));
                    }
                }
                // Success and failure both start this background thread, with a fresh flag set to
                // false and the constant true.
                AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                new Thread(new LoginActivity$$ExternalSyntheticLambda2(loginActivity, atomicBoolean, true, 0)).start();
                return;
            default:
                // Handles the anonymous sign-in result. On success it fills the shared user, sends
                // analytics, then loads app data. On failure it returns to the welcome screen.
                SplashLoadingHomeActivity splashLoadingHomeActivity = (SplashLoadingHomeActivity) target;
                splashLoadingHomeActivity.getClass();
                if (task.isSuccessful()) {
                    Log.d("ContentValues", "signInAnonymously:success");
                    // The new user is stored first, because the next line reads its uid back from
                    // the shared instance.
                    OkHttpCall$1.getInstance().signedInUser = ((AuthResult) task.getResult()).getUser();
                    ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).setUserId(((FirebaseUser) OkHttpCall$1.getInstance().signedInUser).getUid());
                    // Admin users skip the Branch action and the anonym_created track event;
                    // identify below still runs for them.
                    if (!((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getAdmin()) {
                        Branch branch = Branch.getInstance();
                        JSONObject jSONObject = new JSONObject();
                        try {
                            jSONObject.put("timestamp", Calendar.getInstance().getTimeInMillis());
                            jSONObject.put("session ID", Seconds$Companion.getAppOpenedTime(splashLoadingHomeActivity));
                        } catch (JSONException e) {
                            Log.i("JSONException", e.toString());
                        }
                        branch.userCompletedAction(jSONObject);
                        Properties properties = new Properties();
                        properties.put("timestamp", Calendar.getInstance().getTimeInMillis());
                        properties.put("session ID", Seconds$Companion.getAppOpenedTime(splashLoadingHomeActivity));
                        Analytics.with(splashLoadingHomeActivity).track("anonym_created", properties);
                    }
                    // getUser() can return null, and then the user goes back to the welcome screen
                    // instead of loading data.
                    if (OkHttpCall$1.getInstance().signedInUser != null) {
                        // Each motivation flag is true when the user's motivations list contains
                        // the matching localized string, so the flags depend on the device
                        // language.
                        boolean savingMoney = ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getMotivations().contains(splashLoadingHomeActivity.getString(R.string.saving_money));
                        boolean eatingHealthier = ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getMotivations().contains(splashLoadingHomeActivity.getString(R.string.eating_healthier));
                        boolean feedingMyself = ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getMotivations().contains(splashLoadingHomeActivity.getString(R.string.feeding_myself));
                        boolean hostingDinners = ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getMotivations().contains(splashLoadingHomeActivity.getString(R.string.hosting_dinners));
                        boolean loveOfGoodFood = ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getMotivations().contains(splashLoadingHomeActivity.getString(R.string.love_of_good_food));
                        String experience = ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getExperience();
                        Traits traits = new Traits();
                        // A null or empty email is sent as an explicit null trait, not as an empty
                        // string.
                        if (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getEmail() == null || ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getEmail().isEmpty()) {
                            traits.put("email", null);
                        } else {
                            traits.put("email", ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getEmail());
                        }
                        traits.put("platform", "android");
                        traits.put("version", Utils.getCurrentVersion(splashLoadingHomeActivity));
                        traits.put("session ID", Seconds$Companion.getAppOpenedTime(splashLoadingHomeActivity));
                        if (OkHttpCall$1.getInstance().signedInUser != null) {
                            traits.put("isAnonymous", ((FirebaseUser) OkHttpCall$1.getInstance().signedInUser).isAnonymous());
                        }
                        traits.put("savingMoney", savingMoney);
                        traits.put("eatingHealthier", eatingHealthier);
                        traits.put("feedingMyself", feedingMyself);
                        traits.put("hostingDinners", hostingDinners);
                        traits.put("loveOfGoodFood", loveOfGoodFood);
                        traits.put("experience", experience);
                        // The trait records the device time zone id, such as Europe/Paris, not an
                        // offset.
                        traits.put("timezone", TimeZone.getDefault().getID());
                        if (OkHttpCall$1.getInstance().signedInUser != null) {
                            Analytics.with(splashLoadingHomeActivity).identify(((FirebaseUser) OkHttpCall$1.getInstance().signedInUser).getUid(), traits);
                        }
                        // App data is fetched only after the user id is set. The observer receives
                        // this activity and the sign-in task.
                        Request.getInstance().fetchAppData(splashLoadingHomeActivity).observeOn(Schedulers.io()).subscribe(new HomeActivity$6(3, splashLoadingHomeActivity, task));
                        return;
                    }
                    Toast.makeText(splashLoadingHomeActivity, splashLoadingHomeActivity.getString(R.string.error_occurred_try_again), Toast.LENGTH_SHORT).show();
                    splashLoadingHomeActivity.loadWelcomeActivity();
                    return;
                }
                // The failure is logged with its exception before the user is sent to the welcome
                // screen.
                Log.w("ContentValues", "signInAnonymously:failure", task.getException());
                Toast.makeText(splashLoadingHomeActivity, splashLoadingHomeActivity.getString(R.string.error_occurred_try_again), Toast.LENGTH_SHORT).show();
                splashLoadingHomeActivity.loadWelcomeActivity();
                return;
        }
    }
}
