/*
 * Runnable whose action is picked by classId, fixed at construction. Ids 0 to 7 set the activity's
 * progress dots: even ids 0, 2, 4 and 6 light 1 to 4 dots, and odd ids hide the row. Ids 8 to 12
 * play an answer sound. Any other id clears the activity's isClicked flag.
 */
package com.brilavio.parsnip.OnBoarding;

import com.brilavio.parsnip.Misc.Utils;
import com.brilavio.parsnip.R;

public final class TutorialActivity$$ExternalSyntheticLambda0 implements Runnable {
    /**
     * Selects the action. For example, 4 calls setupProgressViews(3), so three dots turn gold and
     * the fourth turns white.
     */
    public final int classId;
    public final TutorialActivity activity;

    public TutorialActivity$$ExternalSyntheticLambda0(TutorialActivity tutorialActivity, int classId) {
        this.classId = classId;
        this.activity = tutorialActivity;
    }

    @Override
    public final void run() {
        switch (classId) {
            case 0:
                activity.setupProgressViews(1);
                return;
            case 1:
                activity.setupProgressViews(0);
                return;
            case 2:
                activity.setupProgressViews(2);
                return;
            case 3:
                activity.setupProgressViews(0);
                return;
            case 4:
                activity.setupProgressViews(3);
                return;
            case 5:
                activity.setupProgressViews(0);
                return;
            case 6:
                activity.setupProgressViews(4);
                return;
            case 7:
                activity.setupProgressViews(0);
                return;
            // Ids 8, 10 and 11 play the right-answer sound; 9 and 12 play the wrong-answer sound.
            case 8:
                Utils.playAudio(activity, R.raw.right_answer);
                return;
            case 9:
                Utils.playAudio(activity, R.raw.wrong_answer);
                return;
            case 10:
                Utils.playAudio(activity, R.raw.right_answer);
                return;
            case 11:
                Utils.playAudio(activity, R.raw.right_answer);
                return;
            case 12:
                Utils.playAudio(activity, R.raw.wrong_answer);
                return;
            // Negative ids and ids above 12 end the click lock by setting isClicked to false.
            default:
                activity.isClicked = false;
                return;
        }
    }
}
