/*
 * Runs one game-screen side effect chosen by an integer id. The effect is playing the right-answer
 * or wrong-answer sound, showing the first-wrong-answer dialog and then recording it through
 * Utils, or clearing the activity's isClicked flag. The id and the activity are fixed at
 * construction and run() only reads them, so one instance always repeats the same action.
 */
package com.brilavio.parsnip.Game;

import com.brilavio.parsnip.Misc.Utils;
import com.brilavio.parsnip.R;

/**
 * Runnable whose action is fixed by classId. Ids with the same body do the same thing, so only
 * the id given at construction changes what runs.
 */
public final class GameActivity$$ExternalSyntheticLambda0 implements Runnable {
    /**
     * Selects the branch in run(); ids 15 and above and negative ids fall to the default branch
     * and play the wrong-answer sound.
     */
    public final int classId;
    public final GameActivity gameActivity;

    public GameActivity$$ExternalSyntheticLambda0(GameActivity gameActivity, int classId) {
        this.classId = classId;
        this.gameActivity = gameActivity;
    }

    @Override
    public final void run() {
        // Ids 0, 2, 5, 8, 11 and 14 play right_answer. Ids 3, 6, 9 and 12 and the default play
        // wrong_answer. Ids 1, 4, 7 and 10 show the dialog, and 13 clears isClicked.
        switch (this.classId) {
            case 0:
                // getClass() only dereferences gameActivity, so a null activity throws
                // NullPointerException before any sound is requested.
                gameActivity.getClass();
                Utils.playAudio(gameActivity, R.raw.right_answer);
                return;
            case 1:
                // The dialog is requested first and Utils.setShowFirstWrongAnswer runs second, and
                // both receive the same activity.
                gameActivity.firstWrongAnswerDialog();
                Utils.setShowFirstWrongAnswer(gameActivity);
                return;
            case 2:
                gameActivity.getClass();
                Utils.playAudio(gameActivity, R.raw.right_answer);
                return;
            case 3:
                gameActivity.getClass();
                Utils.playAudio(gameActivity, R.raw.wrong_answer);
                return;
            case 4:
                gameActivity.firstWrongAnswerDialog();
                Utils.setShowFirstWrongAnswer(gameActivity);
                return;
            case 5:
                gameActivity.getClass();
                Utils.playAudio(gameActivity, R.raw.right_answer);
                return;
            case 6:
                gameActivity.getClass();
                Utils.playAudio(gameActivity, R.raw.wrong_answer);
                return;
            case 7:
                gameActivity.firstWrongAnswerDialog();
                Utils.setShowFirstWrongAnswer(gameActivity);
                return;
            case 8:
                gameActivity.getClass();
                Utils.playAudio(gameActivity, R.raw.right_answer);
                return;
            case 9:
                gameActivity.getClass();
                Utils.playAudio(gameActivity, R.raw.wrong_answer);
                return;
            case 10:
                gameActivity.firstWrongAnswerDialog();
                Utils.setShowFirstWrongAnswer(gameActivity);
                return;
            case 11:
                gameActivity.getClass();
                Utils.playAudio(gameActivity, R.raw.right_answer);
                return;
            case 12:
                gameActivity.getClass();
                Utils.playAudio(gameActivity, R.raw.wrong_answer);
                return;
            case 13:
                // Resets isClicked without playing a sound or showing a dialog.
                gameActivity.isClicked = false;
                return;
            case 14:
                gameActivity.getClass();
                Utils.playAudio(gameActivity, R.raw.right_answer);
                return;
            default:
                gameActivity.getClass();
                Utils.playAudio(gameActivity, R.raw.wrong_answer);
                return;
        }
    }
}
