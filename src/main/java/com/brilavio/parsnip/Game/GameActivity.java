/*
 * Runs one level of a question game. It builds a fragment for the current question and shows a
 * result bottom sheet once an answer is reported. At the end of the level it moves on to the level
 * completed, streak or dish completed screen. Answer handling reads the current question from the
 * shared object behind Request.getInstance().url and writes back the index, the wrong-answer count
 * and the queue, where a wrongly answered question is appended to be asked again. The result
 * methods post the advance to the next question before they post the sheet's opening, so the next
 * question's fragment is requested before the sheet appears over it. The arguments of the last
 * result layout are kept so a recreated activity can redraw the sheet without repeating counters,
 * analytics or the advance.
 */
package com.brilavio.parsnip.Game;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.DataLayer.Models.Level;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Models.Question;
import com.brilavio.parsnip.DataLayer.Models.UserHistory;
import com.brilavio.parsnip.DataLayer.Repositories.DishRepository;
import com.brilavio.parsnip.DataLayer.ViewModels.QuestionCommentsViewModel;
import com.brilavio.parsnip.Home.DishesFragment$FiltersAdapter;
import com.brilavio.parsnip.Home.HomeFragment$SkillsAdapter;
import com.brilavio.parsnip.Misc.FullyExpandedRecyclerVIew;
import com.brilavio.parsnip.Misc.Utils;
import com.brilavio.parsnip.Misc.WrapContentLinearLayoutManager;
import com.brilavio.parsnip.R;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;
import io.customer.sdk.util.Seconds$Companion;
import io.grpc.NameResolver$Args$Builder;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import okhttp3.Request;
import okhttp3.internal.connection.ExchangeFinder;

import pl.droidsonroids.gif.GifImageView;

/**
 * Hosts one level. Each question is shown as its own fragment, with result, quit and feedback
 * bottom sheets laid over it. Level state lives in the shared object reached through
 * Request.getInstance(): currentLevel, questionsInPlay, currentQuestionIndex and wrongAnswerCount.
 * This activity reads and writes all four.
 */
public class GameActivity extends AppCompatActivity {

    public Toolbar toolbar;
    /**
     * Works on a scale of 100 units per question in play. increaseProgressBar adds one 100-unit
     * step for each applied answer.
     */
    public ProgressBar progressBar;
    public AppCompatTextView tvTitle, tvDescription, txtBottomPostComment;
    public AppCompatButton btnContinue, btnLeave, btnResult, btnSendFeedback;
    public AppCompatImageView imgSnippyReaction, imgShare, imgFeedbackClose, imgPictureAnswer,
            imgTutorialScreens, imgTutorialCategories;
    public AppCompatEditText txtFeedback;
    public LinearLayoutCompat linearKnowledgeAnswer, linearPictureAnswer , linearMultiselectAnswer , linearMatchingAnswer, linearOrderingAnswer;
    public MaterialCardView cardPictureAnswer,cardVideoViewResult;
    /**
     * All three sheets start hidden in onCreate, and each one's callback fades shadowView in or
     * out. The result sheet's state after recreation decides whether onRestoreInstanceState
     * redraws it.
     */
    public BottomSheetBehavior sheetBehaviorResult , sheetBehaviorQuit , sheetBehaviorFeedback;
    public View shadowView;
    public FullyExpandedRecyclerVIew recyclerOrderingAnswers , recyclerVIewMultipleAnswers ,recyclerVIewMatchingAnswers;
    public FrameLayout videoViewPlaceholder , frmResultBottomColor ;
    public StyledPlayerView playerView;
    public GifImageView videoImgProgress, photoImgProgress;
    /**
     * Built once in onCreate and bound to playerView. Knowledge results with a video load their
     * media into it, and onDestroy releases it.
     */
    public ExoPlayerImpl player;
    /**
     * Taken from the "SKILLS" intent extra, or from the saved Bundle on recreation. It picks the
     * source label passed to levelStart. In moveToNextLevel it decides whether the next level
     * comes from the current category or from the target dish.
     */
    public boolean skills;
    /**
     * Fragment manager behind every question and completion screen swap in this activity.
     */
    public FragmentManagerImpl fm;
    /**
     * Question that the share icon and the feedback sheet act on. It is null, with feedbackSource
     * set to "LEVEL_COMPLETE", when set from the completion screen. It is reset whenever the
     * feedback sheet hides or is closed.
     */
    public Question currentFeedbackQuestion = null;
    public String feedbackSource = "";
    /**
     * isCurrentAnswerCorrect holds the outcome of the last answer and is read by the quit sheet's
     * Continue button. targetDishAlreadyCompleted is a snapshot taken in onCreate, so
     * moveToNextLevel can tell a dish finished by this level from one finished earlier.
     */
    public boolean isCurrentAnswerCorrect = false, targetDishAlreadyCompleted = false;
    /**
     * questionType through wrongAttempts form the snapshot written by saveResultLayoutState. They
     * are written to the Bundle in onSaveInstanceState, so the last result sheet can be redrawn
     * after recreation.
     */
    public String questionType;
    public Answer answer;
    public ArrayList<Answer> answers, correctAnswers;
    public ArrayList<String> titles, images;
    /**
     * Boxed so that result types without an attempt count can store null. onSaveInstanceState
     * writes it only when it is set.
     */
    public Integer wrongAttempts;
    /**
     * While true, hiding the quit sheet leaves shadowView showing. disableNextButtonAfterClick
     * raises it for 500 ms; tapping the shadow and the Continue button both clear it.
     */
    public boolean isClicked = false;

    /**
     * The order of steps matters here. Saved state goes back into the shared object before the
     * guard that needs a level and questions. Views and sheets are found before any listener
     * touches them. The first question fragment is built last, once the fragment manager and
     * progress bar are ready.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        Intent intent = getIntent();
        // Default false means the level was opened from home; a saved Bundle overrides the value
        // just below.
        skills = intent.getBooleanExtra("SKILLS", false);

        // On recreation, including after the process was killed, the four shared level fields come
        // back from the keys written in onSaveInstanceState. The question list is copied into a
        // new ArrayList, so later appends of wrongly answered questions go to the copy rather than
        // to the Bundle's list.
        if (savedInstanceState != null) {
            skills = savedInstanceState.getBoolean("SKILLS");
            ((ExchangeFinder) Request.getInstance().url).currentLevel = (Level) savedInstanceState.getParcelable("CURRENT_LEVEL");
            ArrayList<Question> levelQuestions = savedInstanceState.getParcelableArrayList("CURRENT_LEVEL_QUESTIONS");
            ((ExchangeFinder) Request.getInstance().url).questionsInPlay = new ArrayList<>(levelQuestions);
            ((ExchangeFinder) Request.getInstance().url).currentQuestionIndex = savedInstanceState.getInt("QUESTIONS_COUNT");
            ((ExchangeFinder) Request.getInstance().url).wrongAnswerCount = savedInstanceState.getInt("WRONG_ANSWERS");
        }

        // Nothing below can run without a level and at least one question. A gap in either shows a
        // toast and closes the screen with the slide used on every other exit, and the return
        // skips all setup, including the player.
        if (((ExchangeFinder) Request.getInstance().url).currentLevel == null
                || ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).isEmpty()) {
            Toast.makeText(this, R.string.error_while_getting_questions, Toast.LENGTH_LONG).show();
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return;
        }

        // Read before any answer of this level is recorded; moveToNextLevel compares it with the
        // live flag later.
        targetDishAlreadyCompleted = ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().isCompleted();

        toolbar = findViewById(R.id.toolbarQuestion);

        AppCompatTextView tvLevelTitle = findViewById(R.id.tv_header);
        AppCompatImageView imgClose = findViewById(R.id.imgClose);
        imgShare = findViewById(R.id.imgShare);
        frmResultBottomColor = findViewById(R.id.frmBottomColor);

        shadowView = findViewById(R.id.shadowView);
        progressBar = findViewById(R.id.pbQuestion);

        // Each sheet behavior is created and configured only when its view is found in the layout.
        LinearLayoutCompat linearResult = findViewById(R.id.bottomSheetResult);
        if (linearResult != null) {
            sheetBehaviorResult = BottomSheetBehavior.from(linearResult);
        }
        if (sheetBehaviorResult != null) {
            // With collapsed skipped, hiding the sheet after it was expanded goes straight to
            // hidden. The sheet then starts hidden until a result is shown.
            sheetBehaviorResult.setSkipCollapsed(true);
            sheetBehaviorResult.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        if (linearResult != null) {
            imgSnippyReaction = linearResult.findViewById(R.id.imgSnippy);
            tvTitle = linearResult.findViewById(R.id.tvAnswerTitle);
            tvDescription = linearResult.findViewById(R.id.tvAnswerDescription);

            linearKnowledgeAnswer = linearResult.findViewById(R.id.linearKnowledgeAnswer);
            linearPictureAnswer = linearResult.findViewById(R.id.linearPictureAnswer);
            linearMultiselectAnswer = linearResult.findViewById(R.id.linearMultiselectAnswer);
            linearMatchingAnswer = linearResult.findViewById(R.id.linearMatchingAnswer);
            linearOrderingAnswer = linearResult.findViewById(R.id.linearOrderingAnswer);
            cardPictureAnswer = linearResult.findViewById(R.id.cardPictureAnswer);
            imgPictureAnswer = linearResult.findViewById(R.id.imgPictureAnswer);

            imgTutorialScreens = linearResult.findViewById(R.id.imgTutorialScreens);
            imgTutorialCategories = linearResult.findViewById(R.id.imgTutorialCategories);

            recyclerVIewMultipleAnswers = linearResult.findViewById(R.id.listCorrectMultiselectAnswers);
            // Item animators are switched off, so rows appear without animation when each result
            // sets a new adapter.
            recyclerVIewMultipleAnswers.setLayoutManager(new WrapContentLinearLayoutManager(LinearLayoutManager.VERTICAL));
            recyclerVIewMultipleAnswers.setItemAnimator(null);

            recyclerVIewMatchingAnswers = linearResult.findViewById(R.id.listCorrectMatchingAnswers);
            recyclerVIewMatchingAnswers.setLayoutManager(new WrapContentLinearLayoutManager(LinearLayoutManager.VERTICAL));
            recyclerVIewMatchingAnswers.setItemAnimator(null);

            recyclerOrderingAnswers = linearResult.findViewById(R.id.listCorrectOrderingAnswers);
            recyclerOrderingAnswers.setLayoutManager(new WrapContentLinearLayoutManager(LinearLayoutManager.VERTICAL));
            recyclerOrderingAnswers.setItemAnimator(null);

            cardVideoViewResult = linearResult.findViewById(R.id.cardVideoAnswer);
            // The player view is looked up in the whole activity, not inside the sheet. One player
            // instance serves every video result until onDestroy releases it.
            playerView = findViewById(R.id.exoPlayerVIew);
            player = new ExoPlayer.Builder(this).build();
            playerView.setPlayer(player);
            videoViewPlaceholder = linearResult.findViewById(R.id.frmPlaceholder);
            videoImgProgress = linearResult.findViewById(R.id.gifProgress);
            photoImgProgress = linearResult.findViewById(R.id.imgGifProgress);

            btnResult = linearResult.findViewById(R.id.btnResult);
            txtBottomPostComment = linearResult.findViewById(R.id.txtPostComment);
        }

        if (sheetBehaviorResult != null) {
            // The shadow follows this sheet only on hide and drag. Opening it through
            // showQuestionResultBottomSheet moves it to collapsed, which this callback ignores.
            sheetBehaviorResult.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        shadowView.setVisibility(View.GONE);
                        shadowView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out_anim));
                    } else if(newState == BottomSheetBehavior.STATE_DRAGGING) {
                        shadowView.setVisibility(View.VISIBLE);
                        shadowView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_anim));
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        }

        // Tapping the dimmed area asks whether to quit. isClicked is cleared first, so the later
        // hide of the quit sheet removes the shadow again.
        shadowView.setOnClickListener(v -> {
            isClicked = false;
            showQuitBottomSheet(true);
        });

        RelativeLayout rlQuit = findViewById(R.id.bottomSheetLeave);
        if (rlQuit != null) {
            sheetBehaviorQuit = BottomSheetBehavior.from(rlQuit);
        }
        if (sheetBehaviorQuit != null) {
            sheetBehaviorQuit.setState(BottomSheetBehavior.STATE_HIDDEN);
        }

        if (rlQuit != null) {
            btnContinue = rlQuit.findViewById(R.id.btnContinue);
            btnLeave = rlQuit.findViewById(R.id.btnLeave);
            // These two texts are looked up in the whole activity, while the buttons come from the
            // quit sheet itself.
            AppCompatTextView tvQuitTitle = findViewById(R.id.tvBottomSheetQuitTitle);
            AppCompatTextView tvQuitDescription = findViewById(R.id.tvBottomSheetQuitDescription);
            // On tutorial levels the quit sheet's title, description and leave button are
            // reworded.
            if (((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).isTutorialLevel()) {
                tvQuitTitle.setText(R.string.bottom_sheet_quit_tutorial_title);
                tvQuitDescription.setText(R.string.bottom_sheet_quit_tutorial_description);
                btnLeave.setText(R.string.leave_the_tutorial);
            }
        }

        if (sheetBehaviorQuit != null) {
            sheetBehaviorQuit.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // isClicked suppresses the fade-out, so the shadow stays up while the 500 ms
                    // window of disableNextButtonAfterClick is open.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN && !isClicked) {
                        shadowView.setVisibility(View.GONE);
                        shadowView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out_anim));
                    } else if(newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        shadowView.setVisibility(View.VISIBLE);
                        shadowView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_anim));
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        }

        RelativeLayout rlLinearFeedback = findViewById(R.id.bottomSheetFeedback);
        if (rlLinearFeedback != null) {
            sheetBehaviorFeedback = BottomSheetBehavior.from(rlLinearFeedback);
        }
        if (sheetBehaviorFeedback != null) {
            sheetBehaviorFeedback.setState(BottomSheetBehavior.STATE_HIDDEN);
        }

        if (rlLinearFeedback != null) {
            txtFeedback = rlLinearFeedback.findViewById(R.id.txtFeedback);
            btnSendFeedback = rlLinearFeedback.findViewById(R.id.btnSendFeedback);
            imgFeedbackClose = rlLinearFeedback.findViewById(R.id.imgFeedbackClose);
        }

        if (sheetBehaviorFeedback != null) {
            sheetBehaviorFeedback.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Clearing the source and question here means that any way of closing the
                    // sheet, including a swipe, drops the feedback target.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        feedbackSource = "";
                        currentFeedbackQuestion = null;
                        shadowView.setVisibility(View.GONE);
                        shadowView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out_anim));
                    } else if(newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        shadowView.setVisibility(View.VISIBLE);
                        shadowView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_anim));
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        }

        // Opens CommentsActivity with no extras; which question's comments it shows is left to
        // that screen.
        txtBottomPostComment.setOnClickListener(v -> {
            Intent i = new Intent(getApplicationContext(), CommentsActivity.class);
            startActivity(i);
        });

        fm = mFragments.getSupportFragmentManager();

        // Each question is worth 100 units, so 5 questions give a maximum of 500.
        // increaseProgressBar recomputes the maximum on every answer because wrong answers make
        // the list longer.
        progressBar.setMax(((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).size() * 100);
        progressBar.setProgress(0);

        // Comments are fetched only on a fresh start. After recreation, the view model below still
        // holds the LiveData it was given.
        if (savedInstanceState == null) {
            if (((ExchangeFinder) Request.getInstance().url).getCurrentQuestion() != null) {
                ((ExchangeFinder) Request.getInstance().url).fetchCurrentQuestionComments();
            }
        }
        QuestionCommentsViewModel commentsViewModel = new ViewModelProvider(this).get(QuestionCommentsViewModel.class);
        // The view model outlives configuration changes. The shared LiveData is attached only the
        // first time, and later instances of this activity reuse the same reference.
        if (commentsViewModel.commentMutableLiveData == null) {
            commentsViewModel.commentMutableLiveData = (MutableLiveData) ((ExchangeFinder) Request.getInstance().url).questionCommentsLiveData;
        }
        // A null list changes nothing. One comment shows "1 person" with "commented", three show
        // "3 people" with "commented", and an empty list hides the post-comment row.
        commentsViewModel.commentMutableLiveData.observe(this, (androidx.lifecycle.Observer<ArrayList<?>>) comments -> {
            if (txtBottomPostComment != null) {
                if (comments != null) {
                    if (txtBottomPostComment.getVisibility() == View.GONE) {
                        txtBottomPostComment.setVisibility(View.VISIBLE);
                    }
                    AppCompatTextView tvCommentersCount = findViewById(R.id.tvCommentersCount);
                    AppCompatTextView  tvComments = findViewById(R.id.tvComments);
                    String commentersCount = "";
                    if (comments.size() == 1) {
                        commentersCount = comments.size() + " person";
                        tvCommentersCount.setText(commentersCount);
                        tvCommentersCount.setTextColor(ContextCompat.getColor(this, R.color.gray));
                        tvComments.setText("commented");
                    }
                    else if (comments.size() > 1) {
                        commentersCount = comments.size() + " people";
                        tvCommentersCount.setText(commentersCount);
                        tvCommentersCount.setTextColor(ContextCompat.getColor(this, R.color.gray));
                        tvComments.setText("commented");
                    }
                    else {
                        txtBottomPostComment.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Tutorial levels show the category as stored. Other levels show it with one capital
        // letter, followed by the title: category "SAUCES" and title "Roux" read "Sauces: Roux".
        // substring(0,1) needs a category at least one character long.
        if(((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).isTutorialLevel()) {
            tvLevelTitle.setText(((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).getCategory());
        }
        else {
            String levelTitle = ((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).getCategory().substring(0,1).toUpperCase()
                    + ((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).getCategory().substring(1).toLowerCase()
                    + ": " + ((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).getTitle();
            tvLevelTitle.setText(levelTitle);
        }


        // The close icon runs the same decision tree as the back button.
        imgClose.setOnClickListener(v -> exitLevel());

        // Shares currentFeedbackQuestion through a generated short link.
        imgShare.setOnClickListener(v -> setupBranchLinkForSharing(currentFeedbackQuestion, "link"));

        // Sending stores the text as a new feedback document; an empty text only shows a toast.
        btnSendFeedback.setOnClickListener(new GameActivity$$ExternalSyntheticLambda2(this, 4));

        // Closing discards any typed text and the feedback target before hiding the sheet.
        imgFeedbackClose.setOnClickListener(v -> {
            if (txtFeedback.getText() != null && !txtFeedback.getText().toString().isEmpty()) {
                txtFeedback.setText("");
            }
            feedbackSource = "";
            currentFeedbackQuestion = null;
            sheetBehaviorFeedback.setState(BottomSheetBehavior.STATE_HIDDEN);
        });

        // Continue hides the quit sheet. After 300 ms it reopens the result sheet, but only when
        // the last answer was wrong.
        btnContinue.setOnClickListener(v -> {
            isClicked = false;
            sheetBehaviorQuit.setState(BottomSheetBehavior.STATE_HIDDEN);
            new Handler().postDelayed(()->{
                if (!isCurrentAnswerCorrect) {
                    if (sheetBehaviorResult != null) {
                        sheetBehaviorResult.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }
            }, 300);
        });

        // Leave closes the level after a 300 ms delay that lets the quit sheet hide first. Nothing
        // about the level is written before finishing.
        btnLeave.setOnClickListener(v -> {
            sheetBehaviorQuit.setState(BottomSheetBehavior.STATE_HIDDEN);
            new Handler().postDelayed(() -> {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }, 300);
        });

        // Tutorial starts are tracked with Segment Analytics for non-admin users. The event
        // carries the current time in milliseconds and, as the session ID, the value from
        // Seconds$Companion.getAppOpenedTime.
        if (((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).isTutorialLevel()) {
            if(!((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getAdmin()) {
                Properties eventTrack = new Properties();
                eventTrack.put("timestamp", Calendar.getInstance().getTimeInMillis());
                eventTrack.put("session ID", Seconds$Companion.getAppOpenedTime(this));

                Analytics.with(this)
                        .track("tutorial_level_start", eventTrack);
            }
        }

        // The last argument records where the level was opened from, "home" or "skills". The level
        // id, title and category come from the shared current level.
        if (!skills) {
            Seconds$Companion.levelStart(this, ((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).getLevelId(), ((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).getTitle(), ((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).getCategory(), "home");
        }
        else {
            Seconds$Companion.levelStart(this, ((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).getLevelId(), ((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).getTitle(), ((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).getCategory(), "skills");
        }

        // After recreation the index may point anywhere in the list, so the fragment for that
        // question is rebuilt. The guard skips this once the index has run past the end.
        if (((ExchangeFinder) Request.getInstance().url).currentQuestionIndex < ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).size()) {
            createQuestionFragment(((ArrayList<Question>) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).get(((ExchangeFinder) Request.getInstance().url).currentQuestionIndex));
        }
    }

    /**
     * The question only picks the fragment class through its type string; the fragment receives no
     * arguments. Each case first removes a fragment already holding the same tag, then replaces
     * the container with a new instance under that tag, so two questions of one type in a row
     * still get fresh fragments. commitAllowingStateLoss lets the swap go ahead even after the
     * state has been saved. An unrecognised type builds nothing.
     */
    public void createQuestionFragment(Question question) {
        switch (question.getType()) {

            case "knowledge_question":

                // The lookup by tag finds a fragment left over from an earlier question of this
                // type, or one the fragment manager restored after recreation.
                KnowledgeQuestionFragment questionFragment = (KnowledgeQuestionFragment) fm.findFragmentByTag("KnowledgeQuestion");
                if (questionFragment != null) {
                    FragmentTransaction ft = fm.beginTransaction();
                    // Arguments are enter, exit, pop enter and pop exit: the new question slides
                    // in from the right and the old one out to the left.
                    ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                            R.anim.slide_out_right);
                    ft.remove(questionFragment);
                    ft.commitAllowingStateLoss();
                }

                FragmentTransaction knowledgeTransaction = fm.beginTransaction();
                knowledgeTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                        R.anim.slide_out_right);
                knowledgeTransaction.replace(R.id.fragment_container, new KnowledgeQuestionFragment(), "KnowledgeQuestion");
                knowledgeTransaction.commitAllowingStateLoss();
                break;

            // Type strings must match exactly, including the plural forms "multiselect_questions"
            // and "matching_questions"; any other spelling falls through the switch.
            case "multiselect_questions":

                MultiSelectQuestionFragment multiSelectQuestionFragment = (MultiSelectQuestionFragment) fm.findFragmentByTag("MultiSelectQuestion");
                if (multiSelectQuestionFragment != null) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                            R.anim.slide_out_right);
                    ft.remove(multiSelectQuestionFragment);
                    ft.commitAllowingStateLoss();
                }

                FragmentTransaction multiSelectTransaction = fm.beginTransaction();
                multiSelectTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                        R.anim.slide_out_right);
                multiSelectTransaction.replace(R.id.fragment_container, new MultiSelectQuestionFragment(), "MultiSelectQuestion");
                multiSelectTransaction.commitAllowingStateLoss();
                break;

            case "picture_answer":

                PictureAnswerQuestionFragment pictureAnswerQuestionFragment = (PictureAnswerQuestionFragment) fm.findFragmentByTag("PictureQuestion");
                if (pictureAnswerQuestionFragment != null) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                            R.anim.slide_out_right);
                    ft.remove(pictureAnswerQuestionFragment);
                    ft.commitAllowingStateLoss();
                }

                FragmentTransaction pictureTransaction = fm.beginTransaction();
                pictureTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                        R.anim.slide_out_right);
                pictureTransaction.replace(R.id.fragment_container, new PictureAnswerQuestionFragment(), "PictureQuestion");
                pictureTransaction.commitAllowingStateLoss();
                break;

            case "ordering_question":

                OrderingQuestionFragment orderingQuestionFragment = (OrderingQuestionFragment) fm.findFragmentByTag("OrderingQuestion");
                if (orderingQuestionFragment != null) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                            R.anim.slide_out_right);
                    ft.remove(orderingQuestionFragment);
                    ft.commitAllowingStateLoss();
                }

                FragmentTransaction orderingTransaction = fm.beginTransaction();
                orderingTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                        R.anim.slide_out_right);
                orderingTransaction.replace(R.id.fragment_container, new OrderingQuestionFragment(), "OrderingQuestion");
                orderingTransaction.commitAllowingStateLoss();
                break;

            case "matching_questions":

                MatchingQuestionFragment matchingQuestionFragment = (MatchingQuestionFragment) fm.findFragmentByTag("MatchingQuestion");
                if (matchingQuestionFragment != null) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                            R.anim.slide_out_right);
                    ft.remove(matchingQuestionFragment);
                    ft.commitAllowingStateLoss();
                }

                FragmentTransaction matchingTransaction = fm.beginTransaction();
                matchingTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                        R.anim.slide_out_right);
                matchingTransaction.replace(R.id.fragment_container, new MatchingQuestionFragment(), "MatchingQuestion");
                matchingTransaction.commitAllowingStateLoss();
                break;

            case "fast_question":

                FastQuestionFragment fastQuestionFragment = (FastQuestionFragment) fm.findFragmentByTag("FastQuestion");
                if (fastQuestionFragment != null) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                            R.anim.slide_out_right);
                    ft.remove(fastQuestionFragment);
                    ft.commitAllowingStateLoss();
                }

                FragmentTransaction fastTransaction = fm.beginTransaction();
                fastTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                        R.anim.slide_out_right);
                fastTransaction.replace(R.id.fragment_container, new FastQuestionFragment(), "FastQuestion");
                fastTransaction.commitAllowingStateLoss();
                break;
        }
    }

    /**
     * Fills the result sheet for a single-answer question and applies the answer to the level.
     * With restoredState true it only redraws. The analytics call, the wrong-attempt and
     * wrong-answer counters, the re-queue, the progress step and the advance are skipped, because
     * they already ran before the activity was recreated.
     */
    public void loadKnowledgeQuestionResultLayout(Answer answer, boolean restoredState) {

        // The snapshot is taken first, so onSaveInstanceState can store exactly the arguments
        // needed to call this method again.
        saveResultLayoutState("knowledge", answer, null, null, null, null, null);

        // Every other result section is hidden, because the sheet is shared by all question types
        // and still shows whatever the previous result left visible.
        linearPictureAnswer.setVisibility(View.GONE);
        linearMultiselectAnswer.setVisibility(View.GONE);
        linearMatchingAnswer.setVisibility(View.GONE);
        cardPictureAnswer.setVisibility(View.GONE);
        linearOrderingAnswer.setVisibility(View.GONE);
        cardVideoViewResult.setVisibility(View.GONE);
        imgTutorialScreens.setVisibility(View.GONE);
        imgTutorialCategories.setVisibility(View.GONE);
        linearKnowledgeAnswer.setVisibility(View.VISIBLE);
        imgSnippyReaction.setVisibility(View.VISIBLE);
        tvDescription.setVisibility(View.VISIBLE);
        Question question = ((ExchangeFinder) Request.getInstance().url).getCurrentQuestion();
        // Read later by the Continue button of the quit sheet.
        isCurrentAnswerCorrect = answer.getCorrect();
        if (isCurrentAnswerCorrect) {
            // The strip behind the sheet is green for a right answer and red for a wrong one.
            frmResultBottomColor.setBackgroundColor(ContextCompat.getColor(this, R.color.light_green));
        }
        else {
            frmResultBottomColor.setBackgroundColor(ContextCompat.getColor(this, R.color.light_red));
        }
        // The one-time hint dialog is posted 1 s later, well after the posted sheet opening.
        if (!answer.getCorrect() && Utils.showFirstWrongAnswer(this)) {

            new Handler().postDelayed(
                    GameActivity.this::firstWrongAnswerDialog,
                    1000
            );
        }
        // Reported once per answer, so a redraw after recreation doesn't report it again.
        if (question != null && !restoredState) {
            Seconds$Companion.answerQuestion(this, (Level) ((ExchangeFinder) Request.getInstance().url).currentLevel, answer.getCorrect(), question, 0);
        }

        tvTitle.setText(answer.getExplainTitle());
        tvDescription.setText(answer.getExplainDescription());

        AppCompatTextView tvAnswer = linearKnowledgeAnswer.findViewById(R.id.tvHeader);
        AppCompatTextView tvExplainAnswer = linearKnowledgeAnswer.findViewById(R.id.tvAnswer);
        AppCompatImageView imgKnowledgeAnswer = linearKnowledgeAnswer.findViewById(R.id.imgKnowledgeAnswer);
        MaterialCardView cardExplainAnswer = findViewById(R.id.layoutKnowledgeAnswer);

        // In this layout the answer row shows a check or cross icon with the chosen answer's
        // title, and the header text stays hidden.
        imgKnowledgeAnswer.setVisibility(View.VISIBLE);
        tvAnswer.setVisibility(View.GONE);
        tvExplainAnswer.setText(answer.getTitle());

        // On tutorial levels, a correct answer to one particular question id shows the categories
        // illustration. Any other correct tutorial answer hides it.
        if (((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).isTutorialLevel()) {
            if (isCurrentAnswerCorrect) {
                cardPictureAnswer.setVisibility(View.GONE);
                if (question != null && question.getId().equalsIgnoreCase("u9vCLeLAmN3sfx8ocbT1")) {
                    imgTutorialCategories.setVisibility(View.VISIBLE);
                    imgTutorialCategories.setImageResource(R.drawable.tutorial_categories);
                }
                else {
                    imgTutorialCategories.setVisibility(View.GONE);
                }
            }
        }

        // A correct answer clears the question's firstShownAnswers and posts the advance. Because
        // it is posted, the advance runs after this method returns but before the sheet's own
        // posted opening, which comes later in the queue.
        if (answer.getCorrect() && question != null) {
            question.setFirstShownAnswers(null);
            imgKnowledgeAnswer.setImageResource(R.drawable.checked);
            cardExplainAnswer.setStrokeColor(getColor(R.color.green));

            if (!restoredState) {
                new Handler().post(
                        GameActivity.this::loadLevelCompletedScreenAfterAnswer
                );
            }
        }
        else {
            // A wrong answer raises the question's own wrong-attempt count and marks the answer.
            // It appends the question to the end of questionsInPlay so it is asked again, and adds
            // one to the level's wrong-answer count before posting the advance.
            if (question != null) {
                if (!restoredState) {
                    question.setWrongAttempts(question.getWrongAttempts() + 1);
                }
                // The incorrect mark is applied on a redraw too, so the restored answer looks the
                // same as before.
                answer.setMarkedIncorrect(true);
                if (!restoredState) {
                    ((ArrayList<Question>) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).add(question);
                }

                imgKnowledgeAnswer.setImageResource(R.drawable.wrong_answer);
                cardExplainAnswer.setStrokeColor(getColor(R.color.red));

                if (!restoredState) {
                    ((ExchangeFinder) Request.getInstance().url).wrongAnswerCount = ((ExchangeFinder) Request.getInstance().url).wrongAnswerCount + 1;
                }

                if (!restoredState) {
                    new Handler().post(
                            GameActivity.this::loadLevelCompletedScreenAfterAnswer
                    );
                }
            }
        }

        if (!restoredState) {
            increaseProgressBar();
        }
        // The advance is still pending here, so the index still points at the answered question.
        // With 3 questions at index 2, a right answer leaves 3 < 3 false and shows "complete"; a
        // wrong one has just grown the list to 4, so 3 < 4 shows "next".
        if (((ExchangeFinder) Request.getInstance().url).currentQuestionIndex + 1 < ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).size()) {
            btnResult.setText(R.string.next);
        }
        else {
            btnResult.setText(R.string.complete);
        }
        // The button only hides the sheet, because the next question's fragment was already built
        // by the posted advance. The premium hunt alert for the answered question is posted to run
        // after the hide.
        btnResult.setOnClickListener(v -> {
            showQuestionResultBottomSheet(false);
            new Handler().post(
                    ()-> {
                        if(question != null) {
                            Seconds$Companion.premiumHuntAlert(getApplicationContext(), question);
                        }
                    }
            );
        });

        // Media order: a check-answer video first. Then, for correct answers outside tutorials,
        // the answer image, then the check-answer image. Then a named reaction image, and
        // otherwise no image at all.
        if (answer.getCheckAnswerMedia() != null && answer.getCheckAnswerMedia().getMediaType().equalsIgnoreCase("video")) {
            imgSnippyReaction.setVisibility(View.GONE);
            cardVideoViewResult.setVisibility(View.VISIBLE);
            videoViewPlaceholder.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.VISIBLE);
            // A media source kept in Utils.cachedVideoMediaSource is used when present; otherwise
            // the video is built from the answer's media link.
            if (Utils.cachedVideoMediaSource != null) {
                player.setMediaSources(Collections.singletonList(Utils.cachedVideoMediaSource));
            }
            else {
                Uri uri = Uri.parse(answer.getCheckAnswerMedia().getMediaLink());
                MediaItem mediaItem = MediaItem.fromUri(uri);
                player.setMediaItem(mediaItem);
            }
            // The clip loops with no sound, using media audio attributes.
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
            AudioAttributes audioAttributes = new AudioAttributes(C.CONTENT_TYPE_MUSIC, 0, C.USAGE_MEDIA, C.ALLOW_CAPTURE_BY_ALL, 0);
            player.setAudioAttributes(audioAttributes);
            player.setVolume(0f);
            // The placeholder and loading gif stay up in every playback state except ready, and
            // they come back on a playback error.
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    if (state == Player.STATE_READY) {
                        videoViewPlaceholder.setVisibility(View.GONE);
                        videoImgProgress.setVisibility(View.GONE);
                    }
                    else {
                        videoViewPlaceholder.setVisibility(View.VISIBLE);
                        videoImgProgress.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPlayerError(@NonNull PlaybackException error) {
                    videoViewPlaceholder.setVisibility(View.VISIBLE);
                    videoImgProgress.setVisibility(View.VISIBLE);
                }
            });
            player.prepare();
            player.play();
        }
        else if (answer.getCorrect() && answer.getAnswerImage() != null &&
                !((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).isTutorialLevel()) {
            cardPictureAnswer.setVisibility(View.VISIBLE);
            imgSnippyReaction.setVisibility(View.GONE);
            photoImgProgress.setVisibility(View.VISIBLE);
            // Returning false from both listener methods lets Glide set the drawable or the error
            // itself. The progress gif is hidden only on success, so it stays visible if the load
            // fails.
            Glide.with(getApplicationContext()).load(answer.getAnswerImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            photoImgProgress.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(imgPictureAnswer);
        }
        else if (answer.getCorrect() && answer.getCheckAnswerImage() != null &&
                !((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).isTutorialLevel()) {
            // Same load as above with the check-answer image, used when the answer has no answer
            // image of its own.
            cardPictureAnswer.setVisibility(View.VISIBLE);
            imgSnippyReaction.setVisibility(View.GONE);
            photoImgProgress.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext()).load(answer.getCheckAnswerImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            photoImgProgress.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(imgPictureAnswer);
        }
        else if (answer.getImageName() != null) {
            cardPictureAnswer.setVisibility(View.GONE);
            // The reaction image is skipped when the tutorial categories picture already fills the
            // slot.
            if (imgTutorialCategories.getVisibility() == View.GONE) {
                imgSnippyReaction.setVisibility(View.VISIBLE);
                loadSnippyReactionImage(answer.getImageName());
            }
        }
        else {
            imgSnippyReaction.setVisibility(View.GONE);
        }

        // Posted after the advance, so the sheet opens over the next question's fragment.
        showQuestionResultBottomSheet(true);
    }

    /**
     * Fills the sheet for a pick-several question. The pick is right when it has the same size as
     * correctAnswers and every picked answer is among them. restoredState has the same meaning as
     * in the knowledge result: with true, only the drawing happens.
     */
    public void loadMultiselectQuestionResultLayout(ArrayList<Answer> answers, ArrayList<Answer> correctAnswers, boolean restoredState) {

        saveResultLayoutState("multiselect", null, answers, correctAnswers, null, null, null);

        linearKnowledgeAnswer.setVisibility(View.GONE);
        linearPictureAnswer.setVisibility(View.GONE);
        cardPictureAnswer.setVisibility(View.GONE);
        linearOrderingAnswer.setVisibility(View.GONE);
        linearMatchingAnswer.setVisibility(View.GONE);
        tvDescription.setVisibility(View.GONE);
        cardVideoViewResult.setVisibility(View.GONE);
        imgTutorialScreens.setVisibility(View.GONE);
        imgTutorialCategories.setVisibility(View.GONE);
        linearMultiselectAnswer.setVisibility(View.VISIBLE);
        imgSnippyReaction.setVisibility(View.VISIBLE);
        // The strip behind the sheet stays transparent for this type; the reaction image and title
        // carry the outcome.
        frmResultBottomColor.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        Question multiselectQuestion = ((ExchangeFinder) Request.getInstance().url).getCurrentQuestion();
        if (multiselectQuestion != null && !restoredState) {
            Seconds$Companion.answerQuestion(this, (Level) ((ExchangeFinder) Request.getInstance().url).currentLevel, true, multiselectQuestion, 0);
        }
        boolean isCorrect = false;
        // Worked example with correct answers {A, B}: picking {B, A} is right, {A} fails the size
        // test, and {A, C} fails containsAll. The comparison uses Answer's equals.
        if (correctAnswers.containsAll(answers) && correctAnswers.size() == answers.size()) {
            isCorrect = true;
        }
        if (!isCorrect && Utils.showFirstWrongAnswer(this)) {

            new Handler().postDelayed(
                    GameActivity.this::firstWrongAnswerDialog,
                    1000
            );
        }

        isCurrentAnswerCorrect = isCorrect;

        if (isCorrect && multiselectQuestion != null) {
            multiselectQuestion.setFirstShownAnswers(null);
            imgSnippyReaction.setImageResource(R.drawable.answer_type_4);
            tvTitle.setText(R.string.you_nailed_it);
            tvDescription.setText("");
            if (!restoredState) {
                new Handler().post(
                        GameActivity.this::loadLevelCompletedScreenAfterAnswer
                );
            }
        }
        else {
            // Only the picked answers whose isCorrect is false get marked.
            for (Answer a : answers) {
                if (!a.isCorrect) {
                    a.setMarkedIncorrect(true);
                }
            }
            // A wrong pick counts once toward the level's wrong answers and re-queues the
            // question. The question's own wrong-attempt count is left unchanged here.
            if (!restoredState) {
                ((ExchangeFinder) Request.getInstance().url).wrongAnswerCount = ((ExchangeFinder) Request.getInstance().url).wrongAnswerCount + 1;
            }
            if (!restoredState) {
               ((ArrayList<Question>) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).add(multiselectQuestion);
            }
            imgSnippyReaction.setImageResource(R.drawable.answer_type_1);
            tvTitle.setText(R.string.sorry_got_it_wrong);
            tvDescription.setText("");
            if (!restoredState) {
                new Handler().post(
                        GameActivity.this::loadLevelCompletedScreenAfterAnswer
                );
            }
        }

        // A correct tutorial answer swaps the reaction image for the dish screens illustration,
        // with its own title and description. While that illustration shows, the picked-answers
        // list below is hidden.
        if (((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).isTutorialLevel() && isCurrentAnswerCorrect) {
            imgSnippyReaction.setVisibility(View.GONE);
            tvTitle.setText(getString(R.string.you_cracked_the_case));
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(R.string.tutorial_multiselect_description);
            imgTutorialScreens.setVisibility(View.VISIBLE);
            imgTutorialScreens.setImageResource(R.drawable.tutorial_dish_screens);
        }

        if (imgTutorialScreens.getVisibility() == View.VISIBLE) {
            linearMultiselectAnswer.setVisibility(View.GONE);
        }
        else {
            linearMultiselectAnswer.setVisibility(View.VISIBLE);
        }
        // The picked answers, not the correct ones, are handed to the list.
        HomeFragment$SkillsAdapter adapter = new HomeFragment$SkillsAdapter(2, this, answers);
        recyclerVIewMultipleAnswers.setAdapter(adapter);
        if (!restoredState) {
            increaseProgressBar();
        }
        // Same next/complete choice as in the knowledge result, made while the posted advance is
        // still pending.
        if (((ExchangeFinder) Request.getInstance().url).currentQuestionIndex + 1 < ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).size()) {
            btnResult.setText(R.string.next);
        }
        else {
            btnResult.setText(R.string.complete);
        }
        btnResult.setOnClickListener(v -> {
            showQuestionResultBottomSheet(false);
            new Handler().post(
                    ()-> {
                        if(multiselectQuestion != null) {
                            Seconds$Companion.premiumHuntAlert(getApplicationContext(), multiselectQuestion);
                        }
                    }
            );
        });

        showQuestionResultBottomSheet(true);
    }

    /**
     * Fills the sheet for an ordering question. The order is right only when userOrder equals
     * correctOrder element by element, so [A, B, C] against [A, C, B] is wrong. wrongAttempts can
     * add one more wrong answer on top of the one a wrong final order adds.
     */
    public void loadOrderingQuestionResultLayout(ArrayList<Answer> userOrder, ArrayList<Answer> correctOrder, int wrongAttempts, boolean restoredState) {

        // Both orders and the attempt count are kept, so a redraw rebuilds the same list.
        saveResultLayoutState("ordering", null, userOrder, correctOrder, null, null, wrongAttempts);

        linearKnowledgeAnswer.setVisibility(View.GONE);
        linearPictureAnswer.setVisibility(View.GONE);
        linearMultiselectAnswer.setVisibility(View.GONE);
        cardPictureAnswer.setVisibility(View.GONE);
        linearMatchingAnswer.setVisibility(View.GONE);
        imgSnippyReaction.setVisibility(View.GONE);
        tvDescription.setVisibility(View.GONE);
        cardVideoViewResult.setVisibility(View.GONE);
        imgTutorialScreens.setVisibility(View.GONE);
        imgTutorialCategories.setVisibility(View.GONE);
        linearOrderingAnswer.setVisibility(View.VISIBLE);
        frmResultBottomColor.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        Question orderingQuestion = ((ExchangeFinder) Request.getInstance().url).getCurrentQuestion();
        if (!restoredState) {
            // Reported with the attempt count, and skipped on a redraw.
            Seconds$Companion.answerQuestion(this, (Level) ((ExchangeFinder) Request.getInstance().url).currentLevel, true, orderingQuestion, wrongAttempts);
        }

        // The adapter receives both orders and is set before the outcome is known.
        DishesFragment$FiltersAdapter adapter = new DishesFragment$FiltersAdapter(this, userOrder, correctOrder, 2);
        recyclerOrderingAnswers.setAdapter(adapter);

        isCurrentAnswerCorrect = userOrder.equals(correctOrder);

        if (!isCurrentAnswerCorrect && Utils.showFirstWrongAnswer(this)) {
            new Handler().postDelayed(
                    GameActivity.this::firstWrongAnswerDialog,
                    1000
            );
        }

        if (isCurrentAnswerCorrect) {
            imgSnippyReaction.setImageResource(R.drawable.answer_type_4);
            imgSnippyReaction.setVisibility(View.VISIBLE);
            tvTitle.setText(R.string.you_cracked_the_case);
            tvDescription.setText("");
            if (!restoredState) {
                new Handler().post(
                        GameActivity.this::loadLevelCompletedScreenAfterAnswer
                );
            }
        }
        else if (orderingQuestion != null){
            tvTitle.setText(R.string.close_but_not_quite);
            if (orderingQuestion.getExplainDescription() != null) {
                tvDescription.setText(orderingQuestion.getExplainDescription());
            }
            orderingQuestion.setAnswers(correctOrder);
            if (!restoredState) {
                ((ArrayList<Question>) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).add(orderingQuestion);
            }
            if (!restoredState) {
                ((ExchangeFinder) Request.getInstance().url).wrongAnswerCount = ((ExchangeFinder) Request.getInstance().url).wrongAnswerCount + 1;
            }

            if (!restoredState) {
                new Handler().post(
                        GameActivity.this::loadLevelCompletedScreenAfterAnswer
                );
            }
        }

        // Earlier attempts add a single extra wrong answer however many there were. A wrong final
        // order after two failed attempts adds 2 in total; a right order after three failed
        // attempts adds 1.
        if (wrongAttempts > 0 && !restoredState) {
            ((ExchangeFinder) Request.getInstance().url).wrongAnswerCount = ((ExchangeFinder) Request.getInstance().url).wrongAnswerCount + 1;
        }

        if (!restoredState) {
            increaseProgressBar();
        }
        // Checked after any re-queue above, so a wrong last answer shows "next".
        if (((ExchangeFinder) Request.getInstance().url).currentQuestionIndex + 1 < ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).size()) {
            btnResult.setText(R.string.next);
        }
        else {
            btnResult.setText(R.string.complete);
        }
        btnResult.setOnClickListener(v -> {
            showQuestionResultBottomSheet(false);
            new Handler().post(
                    ()-> {
                        if(orderingQuestion != null) {
                            Seconds$Companion.premiumHuntAlert(getApplicationContext(), orderingQuestion);
                        }
                    }
            );
        });

        showQuestionResultBottomSheet(true);
    }

    /**
     * Fills the sheet for a picture-choice question. A wrong answer is marked, re-queued and
     * counted once toward the level's wrong answers, while the question's own wrong-attempt count
     * is left as it is. restoredState again limits the call to drawing.
     */
    public void loadPictureAnswerResultLayout(Answer answer, boolean restoredState) {

        saveResultLayoutState("picture", answer, null, null, null, null, null);

        linearKnowledgeAnswer.setVisibility(View.GONE);
        linearMultiselectAnswer.setVisibility(View.GONE);
        linearMatchingAnswer.setVisibility(View.GONE);
        linearOrderingAnswer.setVisibility(View.GONE);
        cardPictureAnswer.setVisibility(View.GONE);
        // Everything starts hidden; the image choice at the end decides which of the answer card,
        // explanation row and reaction image appear.
        imgSnippyReaction.setVisibility(View.GONE);
        cardVideoViewResult.setVisibility(View.GONE);
        imgTutorialScreens.setVisibility(View.GONE);
        imgTutorialCategories.setVisibility(View.GONE);
        tvDescription.setVisibility(View.VISIBLE);
        frmResultBottomColor.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        Question question = ((ExchangeFinder) Request.getInstance().url).getCurrentQuestion();
        // The hint dialog and the analytics call come before the sheet is filled, in the same
        // order as for knowledge results.
        if (!answer.getCorrect() && Utils.showFirstWrongAnswer(this)) {
            new Handler().postDelayed(
                    GameActivity.this::firstWrongAnswerDialog,
                    1000
            );
        }
        if (question != null && !restoredState) {
            Seconds$Companion.answerQuestion(this, (Level) ((ExchangeFinder) Request.getInstance().url).currentLevel, answer.getCorrect(), question, 0);
        }

        tvTitle.setText(answer.getExplainTitle());
        tvDescription.setText(answer.getExplainDescription());
        AppCompatImageView imgExplainAnswer = linearPictureAnswer.findViewById(R.id.imgAnswer);
        ConstraintLayout layoutExplainAnswer = findViewById(R.id.layoutPictureAnswer);
        MaterialCardView cardExplainAnswer = layoutExplainAnswer.findViewById(R.id.cardPicAnswer);

        // Read later by the Continue button and by the background choice below.
        isCurrentAnswerCorrect = answer.getCorrect();
        if (answer.getCorrect() ) {
            cardExplainAnswer.setStrokeColor(getColor(R.color.green));
            if (!restoredState) {
                new Handler().post(
                        GameActivity.this::loadLevelCompletedScreenAfterAnswer
                );
            }
        }
        else {
            answer.setMarkedIncorrect(true);
            if (!restoredState) {
                ((ArrayList<Question>) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).add(question);
            }
            cardExplainAnswer.setStrokeColor(getColor(R.color.red));

            if (!restoredState) {
                ((ExchangeFinder) Request.getInstance().url).wrongAnswerCount = ((ExchangeFinder) Request.getInstance().url).wrongAnswerCount + 1;
            }
            if (!restoredState) {
                new Handler().post(
                        GameActivity.this::loadLevelCompletedScreenAfterAnswer
                );
            }
        }

        if(!restoredState) {
            increaseProgressBar();
        }

        if (((ExchangeFinder) Request.getInstance().url).currentQuestionIndex + 1 < ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).size()) {
            btnResult.setText(R.string.next);
        }
        else {
            btnResult.setText(R.string.complete);
        }
        btnResult.setOnClickListener(v -> {
            showQuestionResultBottomSheet(false);
            new Handler().post(
                    ()-> {
                        if(question != null) {
                            Seconds$Companion.premiumHuntAlert(getApplicationContext(), question);
                        }
                    }
            );
        });

        // A correct answer with an answer image or a check-answer image shows it large and hides
        // the explanation row. Otherwise, a named reaction shows the explanation row, loading the
        // answer image into it when there is one, with a red background for a wrong answer.
        if (answer.getCorrect() && answer.getAnswerImage() != null) {
            cardPictureAnswer.setVisibility(View.VISIBLE);
            imgSnippyReaction.setVisibility(View.GONE);
            linearPictureAnswer.setVisibility(View.GONE);
            photoImgProgress.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext()).load(answer.getAnswerImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            photoImgProgress.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(imgPictureAnswer);
        }
        else if (answer.getCorrect() && answer.getCheckAnswerImage() != null) {
            cardPictureAnswer.setVisibility(View.VISIBLE);
            imgSnippyReaction.setVisibility(View.GONE);
            linearPictureAnswer.setVisibility(View.GONE);
            photoImgProgress.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext()).load(answer.getCheckAnswerImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            photoImgProgress.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(imgPictureAnswer);
        }
        else if (answer.getImageName() != null) {
            linearPictureAnswer.setVisibility(View.VISIBLE);
            cardPictureAnswer.setVisibility(View.GONE);
            imgSnippyReaction.setVisibility(View.VISIBLE);
            // Only this load writes into the explanation row's own image view; the two loads above
            // fill the large answer card.
            if (answer.getAnswerImage() != null) {
                Glide.with(getApplicationContext()).load(answer.getAnswerImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .centerCrop()
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                photoImgProgress.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(imgExplainAnswer);
            }
            if (!isCurrentAnswerCorrect) {
                frmResultBottomColor.setBackgroundColor(ContextCompat.getColor(this, R.color.light_red));
            }
            else {
                frmResultBottomColor.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            }
            loadSnippyReactionImage(answer.getImageName());
        }
        else {
            imgSnippyReaction.setVisibility(View.GONE);
        }

        showQuestionResultBottomSheet(true);
    }

    /**
     * Fills the sheet for a matching question, which is always recorded as right. Nothing is
     * re-queued, and the advance is posted on every call except a redraw. Any earlier wrong
     * attempts add one to the level's wrong answers.
     */
    public void loadMatchingQuestionLayout(ArrayList<String> titles, ArrayList<String> images, int wrongAttempts, boolean restoredState) {

        saveResultLayoutState("matching", null, null, null, titles, images, wrongAttempts);

        // Tutorial levels show the reaction image and description instead of the list. Other
        // levels show the list and hide the description.
        if (((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).isTutorialLevel()) {
            linearKnowledgeAnswer.setVisibility(View.GONE);
            linearPictureAnswer.setVisibility(View.GONE);
            linearMultiselectAnswer.setVisibility(View.GONE);
            cardPictureAnswer.setVisibility(View.GONE);
            linearOrderingAnswer.setVisibility(View.GONE);
            linearMatchingAnswer.setVisibility(View.GONE);
            cardVideoViewResult.setVisibility(View.GONE);
            imgTutorialScreens.setVisibility(View.GONE);
            imgTutorialCategories.setVisibility(View.GONE);
            tvDescription.setVisibility(View.VISIBLE);
            imgSnippyReaction.setVisibility(View.VISIBLE);
            imgSnippyReaction.setImageResource(R.drawable.answer_type_4);
        }
        else {
            linearKnowledgeAnswer.setVisibility(View.GONE);
            linearPictureAnswer.setVisibility(View.GONE);
            linearMultiselectAnswer.setVisibility(View.GONE);
            cardPictureAnswer.setVisibility(View.GONE);
            linearOrderingAnswer.setVisibility(View.GONE);
            imgSnippyReaction.setVisibility(View.GONE);
            tvDescription.setVisibility(View.GONE);
            cardVideoViewResult.setVisibility(View.GONE);
            imgTutorialScreens.setVisibility(View.GONE);
            imgTutorialCategories.setVisibility(View.GONE);
            linearMatchingAnswer.setVisibility(View.VISIBLE);
        }
        frmResultBottomColor.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        Question matchingQuestion = ((ExchangeFinder) Request.getInstance().url).getCurrentQuestion();
        if (matchingQuestion != null && !restoredState) {
            Seconds$Companion.answerQuestion(this, (Level) ((ExchangeFinder) Request.getInstance().url).currentLevel, true, matchingQuestion, wrongAttempts);
        }

        // Both texts are set on every level, but the description is visible only on tutorial
        // levels, where it was made visible above.
        tvTitle.setText(R.string.you_cracked_the_case);
        tvDescription.setText(R.string.tutorial_matching_description);

        // The titles and images are handed to the list adapter as they arrived.
        DishesFragment$FiltersAdapter adapter = new DishesFragment$FiltersAdapter(this, titles, images, 1);
        recyclerVIewMatchingAnswers.setAdapter(adapter);

        if (!restoredState) {
            new Handler().post(
                    GameActivity.this::loadLevelCompletedScreenAfterAnswer
            );
        }

        // One extra wrong answer whatever the attempt count: 1 attempt adds 1, and 4 attempts also
        // add 1.
        if (wrongAttempts > 0 && !restoredState) {
            ((ExchangeFinder) Request.getInstance().url).wrongAnswerCount = ((ExchangeFinder) Request.getInstance().url).wrongAnswerCount + 1;
        }
        isCurrentAnswerCorrect = true;
        if (!restoredState) {
            increaseProgressBar();
        }
        // No re-queue happens here, so "complete" shows whenever the answered question is the last
        // one in the list.
        if (((ExchangeFinder) Request.getInstance().url).currentQuestionIndex + 1 < ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).size()) {
            btnResult.setText(R.string.next);
        }
        else {
            btnResult.setText(R.string.complete);
        }
        btnResult.setOnClickListener(v -> {
            showQuestionResultBottomSheet(false);
            new Handler().post(
                    ()-> {
                        if(matchingQuestion != null) {
                            Seconds$Companion.premiumHuntAlert(getApplicationContext(), matchingQuestion);
                        }
                    }
            );
        });

        showQuestionResultBottomSheet(true);
    }

    /**
     * Shown once (the hint is then marked as seen), and not on tutorial levels. The transparent
     * window background lets the layout's own shape show. Showing is posted so it happens after
     * the current frame's work.
     */
    public void firstWrongAnswerDialog() {
        // Marking comes before the tutorial check, so a wrong answer in a tutorial uses up the
        // single showing without displaying anything.
        Utils.setShowFirstWrongAnswer(this);
        if (((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).isTutorialLevel()) {
            return;
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(true);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent; the dialog supplies the window it sits in.
        View dialogView = inflater.inflate(R.layout.first_wrong_answer_layout, null);
        dialogBuilder.setView(dialogView);

        AppCompatImageView imgFirstWrongAnswerClose = dialogView.findViewById(R.id.imgClose);

        AlertDialog alertDialog = dialogBuilder.create();
        // The layout's close icon dismisses the dialog; because the dialog is cancelable, back or
        // an outside tap also closes it.
        imgFirstWrongAnswerClose.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        new Handler().post(
                () -> alertDialog.show()
        );
    }

    /**
     * Keeps the arguments of the last result layout. Every field is overwritten, so slots the
     * current type doesn't use become null instead of holding data from an earlier question. For
     * ordering questions, answers holds the user's order and correctAnswers the correct order.
     */
    public void saveResultLayoutState(String type, Answer answer, ArrayList<Answer> userOrder, ArrayList<Answer> correctOrder, ArrayList<String> titles, ArrayList<String> images, Integer wrongAttempts) {
        this.questionType = type;
        this.answer = answer;
        this.answers = userOrder;
        this.correctAnswers = correctOrder;
        this.titles = titles;
        this.images = images;
        this.wrongAttempts = wrongAttempts;
    }

    /**
     * Maps a reaction name to the drawable of the same name. A name outside the fifteen listed
     * leaves the previous image in place.
     */
    public void loadSnippyReactionImage(String imageName) {
        switch (imageName) {
            case "answer_type_1":
                imgSnippyReaction.setImageResource(R.drawable.answer_type_1);
                break;
            case "answer_type_2":
                imgSnippyReaction.setImageResource(R.drawable.answer_type_2);
                break;
            case "answer_type_3":
                imgSnippyReaction.setImageResource(R.drawable.answer_type_3);
                break;
            case "answer_type_4":
                imgSnippyReaction.setImageResource(R.drawable.answer_type_4);
                break;
            case "answer_type_5":
                imgSnippyReaction.setImageResource(R.drawable.answer_type_5);
                break;
            case "answer_type_6":
                imgSnippyReaction.setImageResource(R.drawable.answer_type_6);
                break;
            case "answer_type_7":
                imgSnippyReaction.setImageResource(R.drawable.answer_type_7);
                break;
            case "answer_type_8":
                imgSnippyReaction.setImageResource(R.drawable.answer_type_8);
                break;
            case "answer_type_9":
                imgSnippyReaction.setImageResource(R.drawable.answer_type_9);
                break;
            case "answer_type_10":
                imgSnippyReaction.setImageResource(R.drawable.answer_type_10);
                break;
            case "answer_type_11":
                imgSnippyReaction.setImageResource(R.drawable.answer_type_11);
                break;
            case "answer_type_12":
                imgSnippyReaction.setImageResource(R.drawable.answer_type_12);
                break;
            case "answer_type_13":
                imgSnippyReaction.setImageResource(R.drawable.answer_type_13);
                break;
            case "answer_type_14":
                imgSnippyReaction.setImageResource(R.drawable.answer_type_14);
                break;
            case "answer_type_15":
                imgSnippyReaction.setImageResource(R.drawable.answer_type_15);
                break;
        }
    }

    /**
     * Puts the chosen level into the shared state, then restarts the flow through
     * SplashLoadingLevelActivity with the same skills flag. FLAG_ACTIVITY_CLEAR_TOP closes
     * activities above an existing instance of that screen, and finish() closes this one, so the
     * game screen is built again for the new level.
     */
    public void loadNextLevel(Level level) {
        ((ExchangeFinder) Request.getInstance().url).currentLevel = level;
        Intent intent = new Intent(GameActivity.this, SplashLoadingLevelActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("SKILLS", skills);
        startActivity(intent);
        finish();
    }

    /**
     * Advances the index past the answered question and builds the question now current. When no
     * question follows, it opens the level-completed screen instead.
     */
    private void loadLevelCompletedScreenAfterAnswer() {
        ((ExchangeFinder) Request.getInstance().url).currentQuestionIndex++;
        // Worked example with 4 questions in play: answering index 2 moves to 3 and builds its
        // fragment. Answering index 3 moves to 4, past the end, so the completion screen is
        // posted.
        if (((ExchangeFinder) Request.getInstance().url).currentQuestionIndex < ((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).size()) {
            createQuestionFragment(((ArrayList<Question>) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).get(((ExchangeFinder) Request.getInstance().url).currentQuestionIndex));
        }
        else {
            new Handler().post(this::openLevelCompletedFragment);
        }
    }

    /**
     * The maximum is recomputed first, because a wrong answer may just have lengthened the list.
     * Example: 5 questions with the first answer wrong grows the list to 6, so the bar reads 100
     * of 600 rather than 100 of 500.
     */
    public void increaseProgressBar() {
        progressBar.setMax(((ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).size() * 100);
        progressBar.setProgress(progressBar.getProgress() + 100);
    }

    /**
     * Picks the level after this one, from the current category's levels for skills and from the
     * target dish's levels otherwise. The first level, in list order, whose id matches no entry in
     * the user's history is loaded; ids are compared ignoring case. When every level has been
     * played, the screen closes.
     */
    public void moveToNextLevel() {
        ArrayList<Level> levels;
        if (!skills) {
            levels = new ArrayList<>(((DishRepository) Request.getInstance().body).getTargetDishLevels());
        }
        else {
            levels = new ArrayList<>(((DishRepository) Request.getInstance().body).getCategoryLevels(((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).getCategory()));
        }

        // A level matching several history entries is added more than once; this makes no
        // difference, because the list is only asked with contains.
        if (skills) {
            ArrayList<Level> usedLevels = new ArrayList<>();
            for (Level l : levels) {
                for (UserHistory userHistory : ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getUserHistory()) {
                    if (userHistory.getLevel().equalsIgnoreCase(l.getLevelId())) {
                        usedLevels.add(l);
                    }
                }
            }
            Level level = null;
            for (Level l : levels) {
                if (!usedLevels.contains(l)) {
                    level = l;
                    break;
                }
            }
            if (level != null) {
                loadNextLevel(level);
            }
            else {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
            return;
        }
        // For a dish, the search runs only while the dish is still open. A dish that became
        // complete during this level opens the dish completed screen; one already complete when
        // the level started just closes.
        if (!((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().isCompleted()) {
            ArrayList<Level> usedLevels = new ArrayList<>();
            for (Level l : levels) {
                for (UserHistory userHistory : ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getUserHistory()) {
                    if (userHistory.getLevel().equalsIgnoreCase(l.getLevelId())) {
                        usedLevels.add(l);
                    }
                }
            }
            Level level = null;
            for (Level l : levels) {
                if (!usedLevels.contains(l)) {
                    level = l;
                    break;
                }
            }
            if (level != null) {
                loadNextLevel(level);
            }
            else {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }
        else {
            if (!targetDishAlreadyCompleted) {
                openDishCompletedFragment();
            }
            else {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }
    }

    /**
     * Posted rather than set at once, so the change runs after the main thread's current work.
     * Requests made in a row take effect in the order they were made.
     */
    public void showQuitBottomSheet(boolean show) {
        new Handler().post(
                () -> {
                    if (show) {
                        sheetBehaviorQuit.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                    else {
                        sheetBehaviorQuit.setState(BottomSheetBehavior.STATE_HIDDEN);
                    }
                }
        );
    }

    /**
     * Also posted. The result methods post the advance before calling this with true, so the next
     * question's transaction is requested before the sheet opens.
     */
    public void showQuestionResultBottomSheet(boolean show) {
        new Handler().post(
                () -> {
                    if (show) {
                        sheetBehaviorResult.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                    else {
                        sheetBehaviorResult.setState(BottomSheetBehavior.STATE_HIDDEN);
                    }
                }
        );
    }

    /**
     * Same remove-then-replace swap as for question fragments, but with commit(), which throws
     * IllegalStateException if called after the activity's state has been saved.
     */
    public void openDishCompletedFragment() {
        DishCompletedFragment dishCompletedFragment = (DishCompletedFragment) fm.findFragmentByTag("DISH_COMPLETED");
        if (dishCompletedFragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                    R.anim.slide_out_right);
            ft.remove(dishCompletedFragment);
            ft.commit();
        }

        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                R.anim.slide_out_right);
        ft.replace(R.id.fragment_container, new DishCompletedFragment(), "DISH_COMPLETED");
        ft.commit();
    }

    /**
     * The share icon is hidden on the level completed screen and shown again by
     * openStreakFragment.
     */
    public void openLevelCompletedFragment() {
        if (imgShare.getVisibility() != View.GONE) {
            imgShare.setVisibility(View.GONE);
        }

        LevelCompletedFragment levelCompletedFragment = (LevelCompletedFragment) fm.findFragmentByTag("LEVEL_COMPLETED");
        if (levelCompletedFragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                    R.anim.slide_out_right);
            ft.remove(levelCompletedFragment);
            ft.commit();
        }

        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                R.anim.slide_out_right);
        ft.replace(R.id.fragment_container, new LevelCompletedFragment(), "LEVEL_COMPLETED");
        ft.commit();
    }

    /**
     * Same swap as the other completion screens, under the tag "STREAK_FRAGMENT", with the share
     * icon made visible first.
     */
    public void openStreakFragment() {
        if (imgShare.getVisibility() != View.VISIBLE) {
            imgShare.setVisibility(View.VISIBLE);
        }
        StreakFragment streakFragment = (StreakFragment) fm.findFragmentByTag("STREAK_FRAGMENT");
        if (streakFragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                    R.anim.slide_out_right);
            ft.remove(streakFragment);
            ft.commit();
        }

        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                R.anim.slide_out_right);
        ft.replace(R.id.fragment_container, new StreakFragment(), "STREAK_FRAGMENT");
        ft.commit();
    }

    /**
     * Replays the current level through loadNextLevel, unless the target dish is complete but not
     * yet in the user's completed dishes list; in that case the dish completed screen comes first.
     * Without a completed dishes list, the dish's own completed flag alone decides.
     */
    public void restartLevel() {
        if (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getCompletedDishes() != null) {
            if (!((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().isCompleted()
                    && !((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getCompletedDishes().contains(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().getId())) {
                loadNextLevel((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel);
            }
            else if (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().isCompleted()
                    && !((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getCompletedDishes().contains(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().getId())) {
                openDishCompletedFragment();
            }
            else {
                loadNextLevel((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel);
            }
        }
        else if (!((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().isCompleted()) {
            loadNextLevel((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel);
        }
        else {
            openDishCompletedFragment();
        }
    }

    /**
     * Decides what the close icon and back do, going by the fragment on screen. The tags are
     * checked in order: level completed, then streak, then dish completed. Otherwise a question is
     * showing and the sheets are handled.
     */
    public void exitLevel() {

        if (fm.findFragmentByTag("LEVEL_COMPLETED") != null) {
            LevelCompletedFragment levelCompletedFragment = (LevelCompletedFragment) fm.findFragmentByTag("LEVEL_COMPLETED");

            // With no streak screen pending, a newly completed dish (complete but not yet in the
            // completed dishes list) gets its screen, and any other case closes. With a streak
            // screen pending, that screen comes next.
            if (levelCompletedFragment != null && !levelCompletedFragment.showStreakScreen) {

                if (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().isCompleted()) {
                    if (!((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getCompletedDishes().contains(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().getId())) {
                        openDishCompletedFragment();
                    }
                    else {
                        finish();
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    }
                }
                else {
                    finish();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            } else {
                openStreakFragment();
            }
        } else if (fm.findFragmentByTag("STREAK_FRAGMENT") != null) {

            // From the streak screen the same rule applies: a dish already listed or still
            // unfinished closes the screen, and a newly completed one opens the dish screen.
            if (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().isCompleted()) {

                if (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getCompletedDishes().contains(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().getId())) {
                    finish();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
                else {
                    openDishCompletedFragment();
                }
            }
            else {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }
        else if (fm.findFragmentByTag("DISH_COMPLETED") != null) {
            ((NameResolver$Args$Builder) Request.getInstance().tags).applyStreakActionAfterDish(this, false)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        // The streak action after the dish runs on the io scheduler, and the
                        // screen closes once it finishes.
                        @Override
                        public void onComplete() {
                            finish();
                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // A failure closes the screen just like success, so an error doesn't
                            // keep the dish screen open.
                            finish();
                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        }
                    });

        } else {
            // During a question, an open feedback sheet closes first; otherwise an open quit sheet
            // closes; otherwise the quit sheet opens. The second test already catches every
            // non-hidden quit state, so the third is reached only with the quit sheet hidden.
            if (sheetBehaviorFeedback != null && sheetBehaviorFeedback.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                sheetBehaviorFeedback.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            else if (sheetBehaviorQuit != null && sheetBehaviorQuit.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                showQuitBottomSheet(false);
            }
            else if (sheetBehaviorQuit != null && sheetBehaviorQuit.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                showQuitBottomSheet(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        exitLevel();
    }


    /**
     * A null question means feedback about the whole level, labelled "LEVEL_COMPLETE"; otherwise
     * the question's type string is the label.
     */
    public void setCurrentQuestionForFeedback(Question currentQuestion) {
        currentFeedbackQuestion = currentQuestion;
        if (currentQuestion != null) {
            feedbackSource = currentQuestion.getType();
        }
        else {
            feedbackSource = "LEVEL_COMPLETE";
        }
    }

    /**
     * Fast questions show no result sheet. The result is applied at once, and the posted advance
     * moves on to the next question.
     */
    public void setupFastQuestion(Answer answer) {
        // No restoredState flag here: each call applies the answer's effects directly.
        Question question = ((ExchangeFinder) Request.getInstance().url).getCurrentQuestion();
        isCurrentAnswerCorrect = answer.getCorrect();
        if (isCurrentAnswerCorrect && question != null) {
            question.setFirstShownAnswers(null);
            new Handler().post(
                    GameActivity.this::loadLevelCompletedScreenAfterAnswer
            );
        }
        else if (question != null) {
            // A wrong fast answer is handled like a wrong knowledge answer: its attempts are
            // raised, the answer is marked, the question is re-queued and one wrong answer is
            // added.
            question.setWrongAttempts(question.getWrongAttempts() + 1);
            answer.setMarkedIncorrect(true);
            ((ArrayList<Question>) ((ExchangeFinder) Request.getInstance().url).questionsInPlay).add(question);
            ((ExchangeFinder) Request.getInstance().url).wrongAnswerCount = ((ExchangeFinder) Request.getInstance().url).wrongAnswerCount + 1;
            new Handler().post(
                    GameActivity.this::loadLevelCompletedScreenAfterAnswer
            );
        }
        // The progress step runs synchronously, after any re-queue above has already lengthened
        // the list.
        increaseProgressBar();
        // The premium hunt alert runs 2 s later, after the posted advance.
        new Handler().postDelayed(
                () -> {
                    if (question != null) {
                        Seconds$Companion.premiumHuntAlert(getApplicationContext(), question);
                    }
                },
                2000
        );
    }

    /**
     * Raises isClicked for 500 ms. During that window, hiding the quit sheet leaves the shadow
     * showing.
     */
    public void disableNextButtonAfterClick() {
        isClicked = true;
        new Handler().postDelayed(
                () -> {
                    isClicked = false;
                },
                500
        );
    }

    /**
     * Each view is toggled only when its visibility differs, so repeated calls don't replay the
     * slide. Hiding slides out to the left, and showing slides in from the right.
     */
    public void hideToolbar(boolean hide) {
        if (hide) {
            if (toolbar != null && toolbar.getVisibility() == View.VISIBLE) {
                toolbar.setVisibility(View.GONE);
                toolbar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_left));
            }
            if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
                progressBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_left));
            }
        }
        else {
            if (toolbar != null && toolbar.getVisibility() != View.VISIBLE) {
                toolbar.setVisibility(View.VISIBLE);
                toolbar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
            }
            if (progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
            }
        }
    }

    @Override
    public void onDestroy () {
        // The null check covers an activity closed by the guard in onCreate before any player was
        // built.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    /**
     * Runs after onCreate and onStart. super restores the view hierarchy state first, and the
     * checks below read the sheet states that come back with it.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Rebuild the result sheet if it was showing before the state was saved
        if (sheetBehaviorResult.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            // These keys match the ones written in onSaveInstanceState. getInt yields 0 when no
            // attempt count was stored.
            questionType = savedInstanceState.getString("CURRENT_QUESTION_TYPE");
            answer = savedInstanceState.getParcelable("CURRENT_ANSWER");
            answers = savedInstanceState.getParcelableArrayList("CURRENT_ANSWERS");
            correctAnswers = savedInstanceState.getParcelableArrayList("CURRENT_CORRECT_ANSWERS");
            titles = savedInstanceState.getStringArrayList("CURRENT_TITLES");
            images = savedInstanceState.getStringArrayList("CURRENT_IMAGES");
            wrongAttempts = savedInstanceState.getInt("CURRENT_WRONG_ATTEMPTS");
            // The cases match the type strings passed to saveResultLayoutState. Each call passes
            // restoredState true, so nothing is counted twice.
            switch (questionType) {
                case "picture":
                    loadPictureAnswerResultLayout(answer, true);
                    break;
                case "matching":
                    loadMatchingQuestionLayout(titles, images, wrongAttempts, true);
                    break;
                case "multiselect":
                    loadMultiselectQuestionResultLayout(answers, correctAnswers, true);
                    break;
                case "ordering":
                    loadOrderingQuestionResultLayout(answers, correctAnswers, wrongAttempts, true);
                    break;
                case "knowledge":
                    loadKnowledgeQuestionResultLayout(answer, true);
                    break;
            }
        }
        // After recreation, the shadow shows only while the feedback or the quit sheet is open.
        if (sheetBehaviorFeedback.getState() == BottomSheetBehavior.STATE_HIDDEN
                && sheetBehaviorQuit.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            shadowView.setVisibility(View.GONE);
            shadowView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out_anim));
        }
        else {
            shadowView.setVisibility(View.VISIBLE);
            shadowView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in_anim));
        }
    }

    /**
     * Stores the shared level state under the keys onCreate reads back, plus the last result
     * snapshot for onRestoreInstanceState. The attempt count is written only when set, because
     * putInt takes a primitive and a null Integer can't be unboxed.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("SKILLS", skills);
        outState.putParcelable("CURRENT_LEVEL", (Level) ((ExchangeFinder) Request.getInstance().url).currentLevel);
        outState.putParcelableArrayList("CURRENT_LEVEL_QUESTIONS", (ArrayList) ((ExchangeFinder) Request.getInstance().url).questionsInPlay);
        outState.putInt("QUESTIONS_COUNT", ((ExchangeFinder) Request.getInstance().url).currentQuestionIndex);
        outState.putInt("WRONG_ANSWERS", ((ExchangeFinder) Request.getInstance().url).wrongAnswerCount);
        outState.putString("CURRENT_QUESTION_TYPE", questionType);
        outState.putParcelable("CURRENT_ANSWER", answer);
        outState.putParcelableArrayList("CURRENT_ANSWERS", answers);
        outState.putParcelableArrayList("CURRENT_CORRECT_ANSWERS", correctAnswers);
        outState.putStringArrayList("CURRENT_TITLES", titles);
        outState.putStringArrayList("CURRENT_IMAGES", images);
        if (wrongAttempts != null) {
            outState.putInt("CURRENT_WRONG_ATTEMPTS", wrongAttempts);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds a Branch short link for the question. The canonical identifier is "/" followed by its
     * id, the campaign is question sharing, and the stage is the id. Every platform's redirect
     * points at the same web page built from that id, with web-only set.
     */
    public void setupBranchLinkForSharing(Question currentFQ, String shareType) {

        BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                .setCanonicalIdentifier("/" + currentFQ.getId());

        String questionShareUrl = "https://links.example/" + currentFQ.getId();
        LinkProperties linkProperties = new LinkProperties()
                .setChannel("app")
                .setFeature("sharing")
                .setCampaign("share_question")
                .setStage(currentFQ.getId())
                .addControlParameter("$desktop_url", questionShareUrl)
                .addControlParameter("$ios_url", questionShareUrl)
                .addControlParameter("$ipad_url", questionShareUrl)
                .addControlParameter("$android_url", questionShareUrl)
                .addControlParameter("$web_only", "true")
                .addControlParameter("$match_duration", "2000");

        Branch.BranchLinkCreateListener branchLinkCreateListener = new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                // On success, the link and the share type go to Seconds$Companion.shareContent; an
                // error leaves nothing shared.
                if (error == null) {
                    Seconds$Companion.shareContent(getApplicationContext(), currentFQ, shareType, url);
                }
            }
        };

        branchUniversalObject.generateShortUrl(this, linkProperties, branchLinkCreateListener);
    }

    /**
     * Makes the fragment slot visible and sets its bottom margin; a negative value means none,
     * for full-screen results such as the streak screen.
     */
    public void showSlotAndSetMarginBot(int marginBottom) {
        View slot = findViewById(R.id.fragment_container);
        // Without the container view there is nothing to show or adjust.
        if (slot == null) {
            return;
        }
        slot.setVisibility(View.VISIBLE);
        if (slot.getLayoutParams() instanceof android.view.ViewGroup.MarginLayoutParams) {
            android.view.ViewGroup.MarginLayoutParams params = (android.view.ViewGroup.MarginLayoutParams) slot.getLayoutParams();
            // Worked example: -20 becomes 0 and 32 stays 32. Layout params without margins are
            // left unchanged.
            params.bottomMargin = Math.max(marginBottom, 0);
            slot.setLayoutParams(params);
        }
    }
}
