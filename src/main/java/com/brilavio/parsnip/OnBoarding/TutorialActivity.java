/*
 * Hosts the tutorial: one fragment container swapped between named screens, a row of four progress
 * dots, and a result bottom sheet. onCreate binds the views, starts the sheet hidden with a
 * callback attached, and on a fresh start shows the welcome screen and logs a start_onboarding
 * event for non-admin users. setupFragments and switchToTutorialFragment replace the container
 * and, once the transaction commits, set the dots: the four info screens light 1 to 4 dots and the
 * other screens hide the row. isClicked is a short click lock that the sheet callback and the
 * listener classes also read, and back or an unknown screen name leaves the tutorial.
 */
package com.brilavio.parsnip.OnBoarding;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.Misc.WelcomeActivity;
import com.brilavio.parsnip.Misc.WrapContentLinearLayoutManager;
import com.brilavio.parsnip.R;

import io.customer.sdk.util.Seconds$Companion;

import java.util.Calendar;

import okhttp3.Request;

public class TutorialActivity extends AppCompatActivity {
    /**
     * Support fragment manager, set in onCreate before the first setupFragments call, which needs
     * it.
     */
    public FragmentManager fm;

    /**
     * Progress dots, tinted gold up to the current info screen and white after it.
     */
    public View progressOne, progressTwo, progressThree, progressFour;
    public LinearLayoutCompat progressViews;

    /**
     * Stays null when the layout has no bottomSheetResult view; the result-sheet views below are
     * then also left null.
     */
    public BottomSheetBehavior sheetBehaviorResult;
    public AppCompatImageView imgSnippyReaction;
    public AppCompatTextView tvTitle, tvDescription;
    public LinearLayoutCompat linearKnowledgeAnswer, linearMultiselectAnswer, linearMatchingAnswer;
    public RecyclerView recyclerVIewMultipleAnswers, recyclerVIewMatchingAnswers;

    public FrameLayout frmResultBottomColor;
    public AppCompatButton btnResult;

    /**
     * True for 500 ms after disableNextButtonAfterClick; while true, the result sheet hides on its
     * next non-drag state change.
     */
    public boolean isClicked;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        progressViews = findViewById(R.id.linearProgressViews);
        progressOne = findViewById(R.id.progressOne);
        progressTwo = findViewById(R.id.progressTwo);
        progressThree = findViewById(R.id.progressThree);
        progressFour = findViewById(R.id.progressFour);

        fm = getSupportFragmentManager();

        //Result//////////////////////////////////////////////////////////////////////////////////////////////////////////////
        LinearLayoutCompat bottomSheetResultView = findViewById(R.id.bottomSheetResult);
        if (bottomSheetResultView != null) {
            sheetBehaviorResult = BottomSheetBehavior.from(bottomSheetResultView);
            // Skipping the collapsed state makes a closing sheet go straight to hidden instead of
            // stopping at its peek height.
            sheetBehaviorResult.setSkipCollapsed(true);
            // Starts hidden until an answer result is shown.
            sheetBehaviorResult.setState(BottomSheetBehavior.STATE_HIDDEN);

            imgSnippyReaction = bottomSheetResultView.findViewById(R.id.imgSnippy);
            tvTitle = bottomSheetResultView.findViewById(R.id.tvAnswerTitle);
            tvDescription = bottomSheetResultView.findViewById(R.id.tvAnswerDescription);

            LinearLayoutCompat linearBottomPost = bottomSheetResultView.findViewById((R.id.linearBottomPost));
            // The post area in the shared sheet layout is not used in the tutorial.
            linearBottomPost.setVisibility(View.GONE);

            //Knowledge
            linearKnowledgeAnswer = bottomSheetResultView.findViewById((R.id.linearKnowledgeAnswer));

            //Multiple
            linearMultiselectAnswer = bottomSheetResultView.findViewById((R.id.linearMultiselectAnswer));
            recyclerVIewMultipleAnswers = bottomSheetResultView.findViewById((R.id.listCorrectMultiselectAnswers));
            // Both answer lists are vertical, and their item animators are removed so rows change
            // without animation.
            recyclerVIewMultipleAnswers.setLayoutManager(new WrapContentLinearLayoutManager(LinearLayoutManager.VERTICAL));
            recyclerVIewMultipleAnswers.setItemAnimator(null);

            //Matching
            linearMatchingAnswer = bottomSheetResultView.findViewById(R.id.linearMatchingAnswer);
            recyclerVIewMatchingAnswers = bottomSheetResultView.findViewById((R.id.listCorrectMatchingAnswers));
            recyclerVIewMatchingAnswers.setLayoutManager(new WrapContentLinearLayoutManager(LinearLayoutManager.VERTICAL));
            recyclerVIewMatchingAnswers.setItemAnimator(null);

            frmResultBottomColor = bottomSheetResultView.findViewById(R.id.frmBottomColor);
            btnResult = bottomSheetResultView.findViewById(R.id.btnResult);
        }
        //End result//////////////////////////////////////////////////////////////////////////////////////////////////////////////

        if (sheetBehaviorResult != null) {
            // Callback case 0 keeps the user from dragging the sheet away and hides it during the
            // click lock.
            sheetBehaviorResult.addBottomSheetCallback(new TutorialActivity$1(this, 0));
        }



        // Only on a fresh start; after recreation the fragment manager restores the current
        // screen, so the welcome screen is not added again and the event is not logged twice.
        if (savedInstanceState == null) {
            //Set the first fragment
            setupFragments("TUTORIAL_WELCOME_FRAGMENT");
            // Users whose ParsnipUser, read through this chain, reports admin are left out of
            // analytics.
            if (!((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getAdmin()) {
                //Track event
                Properties properties = new Properties();
                // The timestamp is in milliseconds since the epoch, and the session ID is the
                // app-opened time.
                properties.put("timestamp", Calendar.getInstance().getTimeInMillis());
                properties.put("session ID", Seconds$Companion.getAppOpenedTime(this));
                Analytics.with(this).track("start_onboarding", properties);
            }
        }
    }

    /**
     * Sets the lock and clears it 500 ms later through a Handler on the calling thread's looper.
     * Overlapping calls each schedule their own reset: calls at 0 ms and 300 ms unlock at 500 ms,
     * not 800 ms.
     */
    public final void disableNextButtonAfterClick() {
        isClicked = true;

        Handler handler = new Handler();
        handler.postDelayed(() -> isClicked = false, 500);
    }

    /**
     * Back leaves the tutorial: CLEAR_TOP removes any activities above an existing
     * WelcomeActivity, and this activity finishes.
     */
    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(TutorialActivity.this, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * An index n from 1 to 4 shows the row and lights the first n dots gold, leaving the rest
     * white. Any other value, including 0, hides the row. For example, 2 makes dots one and two
     * gold and dots three and four white.
     */
    public final void setupProgressViews(int currentFragmentIndex) {
        switch (currentFragmentIndex) {
            case 1:
                progressViews.setVisibility(View.VISIBLE);
                progressOne.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gold)));
                progressTwo.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
                progressThree.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
                progressFour.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
                break;
            case 2:
                progressViews.setVisibility(View.VISIBLE);
                progressOne.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gold)));
                progressTwo.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gold)));
                progressThree.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
                progressFour.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
                break;
            case 3:
                progressViews.setVisibility(View.VISIBLE);
                progressOne.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gold)));
                progressTwo.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gold)));
                progressThree.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gold)));
                progressFour.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
                break;
            case 4:
                progressViews.setVisibility(View.VISIBLE);
                progressOne.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gold)));
                progressTwo.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gold)));
                progressThree.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gold)));
                progressFour.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gold)));
                break;
            default:
                progressViews.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * For each known name, removes any fragment already under that tag in its own transaction,
     * then replaces the container with a new instance under the same tag. The progress dots change
     * in runOnCommit, so they update only when the replace commits. commitAllowingStateLoss lets
     * this run even after state is saved, at the risk of losing the change on restore.
     */
    public final void setupFragments(String fragmentName) {
        Fragment fragment;
        FragmentTransaction ft;

        switch (fragmentName) {
            case "TUTORIAL_WELCOME_FRAGMENT":
                fragment = fm.findFragmentByTag("TUTORIAL_WELCOME_FRAGMENT");
                // Removing the old instance first leaves the new one as the only fragment holding
                // this tag.
                if (fragment != null) {
                    ft = fm.beginTransaction();
                    ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                    ft.remove(fragment);
                    ft.commitAllowingStateLoss();
                }

                ft = fm.beginTransaction();
                // Custom animations apply only to operations added after them, so they are set
                // before replace.
                ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                ft.runOnCommit(() -> setupProgressViews(1));
                ft.replace(R.id.fragment_container, new TutorialWelcomeFragment(), "TUTORIAL_WELCOME_FRAGMENT");
                ft.commitAllowingStateLoss();
                break;

            case "TUTORIAL_WHY_QUIZZES_FRAGMENT":
                fragment = fm.findFragmentByTag("TUTORIAL_WHY_QUIZZES_FRAGMENT");
                if (fragment != null) {
                    ft = fm.beginTransaction();
                    ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                    ft.remove(fragment);
                    ft.commitAllowingStateLoss();
                }

                ft = fm.beginTransaction();
                ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                ft.runOnCommit(() -> setupProgressViews(2));
                ft.replace(R.id.fragment_container, new TutorialWhyQuizzesFragment(), "TUTORIAL_WHY_QUIZZES_FRAGMENT");
                ft.commitAllowingStateLoss();
                break;

            case "TUTORIAL_MAKING_MISTAKES_FRAGMENT":
                fragment = fm.findFragmentByTag("TUTORIAL_MAKING_MISTAKES_FRAGMENT");
                if (fragment != null) {
                    ft = fm.beginTransaction();
                    ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                    ft.remove(fragment);
                    ft.commitAllowingStateLoss();
                }

                ft = fm.beginTransaction();
                ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                ft.runOnCommit(() -> setupProgressViews(3));
                ft.replace(R.id.fragment_container, new TutorialMakingMistakesFragment(), "TUTORIAL_MAKING_MISTAKES_FRAGMENT");
                ft.commitAllowingStateLoss();
                break;

            case "TUTORIAL_LEVELS_CARRY_OVER_FRAGMENT":
                fragment = fm.findFragmentByTag("TUTORIAL_LEVELS_CARRY_OVER_FRAGMENT");
                if (fragment != null) {
                    ft = fm.beginTransaction();
                    ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                    ft.remove(fragment);
                    ft.commitAllowingStateLoss();
                }

                ft = fm.beginTransaction();
                ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                ft.runOnCommit(() -> setupProgressViews(4));
                ft.replace(R.id.fragment_container, new TutorialLevelsCarryOverFragment(), "TUTORIAL_LEVELS_CARRY_OVER_FRAGMENT");
                ft.commitAllowingStateLoss();
                break;

            // The question screens pass 0, which hides the progress row.
            case "TUTORIAL_MULTIPLE_FRAGMENT":
                fragment = fm.findFragmentByTag("TUTORIAL_MULTIPLE_FRAGMENT");
                if (fragment != null) {
                    ft = fm.beginTransaction();
                    ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                    ft.remove(fragment);
                    ft.commitAllowingStateLoss();
                }

                ft = fm.beginTransaction();
                ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                ft.runOnCommit(() -> setupProgressViews(0));
                ft.replace(R.id.fragment_container, new TutorialMultipleFragment(), "TUTORIAL_MULTIPLE_FRAGMENT");
                ft.commitAllowingStateLoss();
                break;

            case "TUTORIAL_MATCHING_FRAGMENT":
                fragment = fm.findFragmentByTag("TUTORIAL_MATCHING_FRAGMENT");
                if (fragment != null) {
                    ft = fm.beginTransaction();
                    ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                    ft.remove(fragment);
                    ft.commitAllowingStateLoss();
                }

                ft = fm.beginTransaction();
                ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                ft.runOnCommit(() -> setupProgressViews(0));
                ft.replace(R.id.fragment_container, new TutorialMatchingFragment(), "TUTORIAL_MATCHING_FRAGMENT");
                ft.commitAllowingStateLoss();
                break;

            case "TUTORIAL_MULTISELECT_FRAGMENT":
                fragment = fm.findFragmentByTag("TUTORIAL_MULTISELECT_FRAGMENT");
                if (fragment != null) {
                    ft = fm.beginTransaction();
                    ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                    ft.remove(fragment);
                    ft.commitAllowingStateLoss();
                }

                ft = fm.beginTransaction();
                ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                ft.runOnCommit(() -> setupProgressViews(0));
                ft.replace(R.id.fragment_container, new TutorialMultiselectFragment(), "TUTORIAL_MULTISELECT_FRAGMENT");
                ft.commitAllowingStateLoss();
                break;

            // The celebration screen hides the progress row too.
            case "TUTORIAL_CELEBRATION_FRAGMENT":
                fragment = fm.findFragmentByTag("TUTORIAL_CELEBRATION_FRAGMENT");
                if (fragment != null) {
                    ft = fm.beginTransaction();
                    ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                    ft.remove(fragment);
                    ft.commitAllowingStateLoss();
                }

                ft = fm.beginTransaction();
                ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                ft.runOnCommit(() -> setupProgressViews(0));
                ft.replace(R.id.fragment_container, new TutorialCelebrationFragment(), "TUTORIAL_CELEBRATION_FRAGMENT");
                ft.commitAllowingStateLoss();
                break;

            // Any other name, including a misspelled one, ends the tutorial: it opens
            // OnBoardingActivity with CLEAR_TOP and finishes this activity.
            default:
                Intent intent = new Intent(TutorialActivity.this, OnBoardingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Posts the state change to the current looper so it runs after the work already queued. true
     * half-expands the sheet and false hides it, so sheetBehaviorResult must be set.
     */
    public final void showQuestionResultBottomSheet(boolean show) {
        Handler handler = new Handler();
        handler.post(() -> {
            if (show) {
                sheetBehaviorResult.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
            } else {
                sheetBehaviorResult.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
    }

    /**
     * Shows fragment as the next tutorial screen, under the tag setupFragments uses for its class
     * (e.g. TutorialMultiselectFragment is "TUTORIAL_MULTISELECT_FRAGMENT"). The info screens
     * light their progress dots; the others hide them.
     */
    public final void switchToTutorialFragment(Fragment fragment, boolean animate) {
        // Puts an underscore between each lower-case letter and the capital after it, then
        // upper-cases using the root locale so the tag does not depend on the device language. For
        // example, TutorialLevelsCarryOverFragment becomes TUTORIAL_LEVELS_CARRY_OVER_FRAGMENT.
        String tag = fragment.getClass().getSimpleName().replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase(java.util.Locale.ROOT);
        int progressIndex;
        // instanceof also matches subclasses, which get the same dot count as their parent screen.
        if (fragment instanceof TutorialWelcomeFragment) {
            progressIndex = 1;
        } else if (fragment instanceof TutorialWhyQuizzesFragment) {
            progressIndex = 2;
        } else if (fragment instanceof TutorialMakingMistakesFragment) {
            progressIndex = 3;
        } else if (fragment instanceof TutorialLevelsCarryOverFragment) {
            progressIndex = 4;
        } else {
            progressIndex = 0;
        }

        // Unlike setupFragments, this locks clicks itself and does not first remove an old
        // fragment with the same tag; the slide animation is optional.
        disableNextButtonAfterClick();
        FragmentTransaction ft = fm.beginTransaction();
        if (animate) {
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        }
        // As in setupFragments, the dots are set only after the transaction commits.
        ft.runOnCommit(() -> setupProgressViews(progressIndex));
        ft.replace(R.id.fragment_container, fragment, tag);
        ft.commitAllowingStateLoss();
    }
}
