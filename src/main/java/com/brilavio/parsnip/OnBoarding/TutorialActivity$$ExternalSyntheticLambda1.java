/*
 * Click listener for the tutorial's next buttons. Every case first locks clicks for 500 ms, then
 * hides the result sheet, then shows a screen picked by classId: 0 shows why-quizzes, 1 shows
 * making-mistakes, and any other value shows levels-carry-over.
 */
package com.brilavio.parsnip.OnBoarding;

import android.view.View;

public final class TutorialActivity$$ExternalSyntheticLambda1 implements View.OnClickListener {
    public final int classId;
    public final TutorialActivity activity;

    public TutorialActivity$$ExternalSyntheticLambda1(TutorialActivity tutorialActivity, int classId) {
        this.classId = classId;
        this.activity = tutorialActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (classId) {
            case 0:
                // Locking first sets isClicked, which the result sheet's callback reads. While the
                // flag is set, the callback hides the sheet on its next non-drag state change.
                activity.disableNextButtonAfterClick();
                activity.showQuestionResultBottomSheet(false);
                activity.setupFragments("TUTORIAL_WHY_QUIZZES_FRAGMENT");
                return;
            case 1:
                activity.disableNextButtonAfterClick();
                activity.showQuestionResultBottomSheet(false);
                activity.setupFragments("TUTORIAL_MAKING_MISTAKES_FRAGMENT");
                return;
            default:
                activity.disableNextButtonAfterClick();
                activity.showQuestionResultBottomSheet(false);
                activity.setupFragments("TUTORIAL_LEVELS_CARRY_OVER_FRAGMENT");
                return;
        }
    }
}
