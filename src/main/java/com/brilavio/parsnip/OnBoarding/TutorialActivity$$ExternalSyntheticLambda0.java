package com.brilavio.parsnip.OnBoarding;

import com.brilavio.parsnip.Misc.Utils;
import com.brilavio.parsnip.R;

/**
 * Runnable shared by several callers. classId picks the action: 0/2/4/6 light dots 1/2/3/4,
 * 1/3/5/7 hide the bar, 8–12 play the right or wrong answer sound, and any other value clears
 * isClicked.
 */
public final class TutorialActivity$$ExternalSyntheticLambda0 implements Runnable {
    public final int classId;
    public final TutorialActivity activity;

    public TutorialActivity$$ExternalSyntheticLambda0(TutorialActivity tutorialActivity, int classId) {
        this.classId = classId;
        this.activity = tutorialActivity;
    }

    @Override
    public final void run() {
        int id = this.classId;
        TutorialActivity tutorialActivity = this.activity;
        switch (id) {
            case 0:
                tutorialActivity.setupProgressViews(1);
                return;
            case 1:
                tutorialActivity.setupProgressViews(0);
                return;
            case 2:
                tutorialActivity.setupProgressViews(2);
                return;
            case 3:
                tutorialActivity.setupProgressViews(0);
                return;
            case 4:
                tutorialActivity.setupProgressViews(3);
                return;
            case 5:
                tutorialActivity.setupProgressViews(0);
                return;
            case 6:
                tutorialActivity.setupProgressViews(4);
                return;
            case 7:
                tutorialActivity.setupProgressViews(0);
                return;
            case 8:
                Utils.playAudio(tutorialActivity, R.raw.right_answer);
                return;
            case 9:
                Utils.playAudio(tutorialActivity, R.raw.wrong_answer);
                return;
            case 10:
                Utils.playAudio(tutorialActivity, R.raw.right_answer);
                return;
            case 11:
                Utils.playAudio(tutorialActivity, R.raw.right_answer);
                return;
            case 12:
                Utils.playAudio(tutorialActivity, R.raw.wrong_answer);
                return;
            default:
                // Same effect as the 500 ms reset in disableNextButtonAfterClick.
                tutorialActivity.isClicked = false;
                return;
        }
    }
}
