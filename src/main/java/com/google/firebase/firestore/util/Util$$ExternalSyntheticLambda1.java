package com.google.firebase.firestore.util;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ScrollView;

import com.brilavio.parsnip.Game.GameCompletableObserver;
import com.brilavio.parsnip.Game.KnowledgeQuestionFragment$AnswersAdapter;
import com.brilavio.parsnip.Game.MultiSelectQuestionFragment;
import com.brilavio.parsnip.Game.PictureAnswerQuestionFragment$AnswersAdapter;
import com.brilavio.parsnip.Home.BadgesFragment$1;
import com.brilavio.parsnip.Home.CommentOnRecipesBottomSheetDialogFragment;
import com.brilavio.parsnip.Home.HomeFragment$DishesAdapter;
import com.brilavio.parsnip.Home.SettingsFragment;
import com.brilavio.parsnip.Home.SplashMainLoadingActivity;
import com.brilavio.parsnip.OnBoarding.TutorialMultiselectFragment;
import com.brilavio.parsnip.R;

/**
 * Posted follow-up work; classId picks the task and the type of target. 8, 10 and 18 take a tap
 * guard off an answers adapter, 14 redraws the home dish grid, 12 reveals the recipe comments,
 * 15 reloads the app after a progress reset, and 9 and 19 set the bottom shadow of a multi-select
 * screen after a layout pass.
 */
public final class Util$$ExternalSyntheticLambda1 implements Runnable {
    public final int classId;
    public final Object target;

    public Util$$ExternalSyntheticLambda1(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 8:
            case 18:
                // 500 ms after a tap the answer cards accept taps again.
                ((KnowledgeQuestionFragment$AnswersAdapter) this.target).isClicked = false;
                return;
            case 10:
                ((PictureAnswerQuestionFragment$AnswersAdapter) this.target).isClicked = false;
                return;
            case 12: {
                // Reveals the recipe comments once, replacing the loading animation.
                CommentOnRecipesBottomSheetDialogFragment fragment = (CommentOnRecipesBottomSheetDialogFragment) this.target;
                if (fragment.recyclerViewComments.getVisibility() != View.VISIBLE) {
                    if (fragment.lottieLoading.getVisibility() == View.VISIBLE) {
                        fragment.lottieLoading.setVisibility(View.GONE);
                    }
                    fragment.recyclerViewComments.setVisibility(View.VISIBLE);
                    if (fragment.getActivity() != null) {
                        fragment.recyclerViewComments.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.fade_in_anim));
                    }
                }
                return;
            }
            case 14:
                // A new target dish changes the stroke of the tagged rows too, so every row is
                // bound again.
                ((HomeFragment$DishesAdapter) this.target).notifyDataSetChanged();
                return;
            case 15: {
                // The guest's progress was cleared: the app starts again from the loading screen,
                // which reads the user afresh (fetchAppData replaces the old listeners).
                SettingsFragment fragment = (SettingsFragment) ((GameCompletableObserver) this.target).owner;
                if (fragment.getActivity() != null) {
                    fragment.startActivity(new Intent(fragment.getActivity(), SplashMainLoadingActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    fragment.getActivity().finishAffinity();
                }
                return;
            }
            case 9: {
                MultiSelectQuestionFragment fragment = (MultiSelectQuestionFragment) ((BadgesFragment$1) this.target).host;
                updateBottomShadow(fragment.scrollView, fragment.bottomShadowView);
                return;
            }
            default: {
                // 19, the tutorial's multi-select screen.
                TutorialMultiselectFragment fragment = (TutorialMultiselectFragment) ((BadgesFragment$1) this.target).host;
                updateBottomShadow(fragment.scrollView, fragment.bottomShadowView);
                return;
            }
        }
    }

    /**
     * The bottom shadow shows while the page can still scroll down, and follows later scrolls.
     */
    private static void updateBottomShadow(ScrollView scrollView, View bottomShadowView) {
        if (scrollView == null || bottomShadowView == null) {
            return;
        }
        bottomShadowView.setVisibility(scrollView.canScrollVertically(1) ? View.VISIBLE : View.GONE);
        scrollView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) ->
                bottomShadowView.setVisibility(scrollView.canScrollVertically(1) ? View.VISIBLE : View.GONE));
    }
}
