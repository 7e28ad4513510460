package com.brilavio.parsnip.Game;

import com.brilavio.parsnip.Misc.Utils;
import com.brilavio.parsnip.R;

/**
 * Runnable whose action is fixed by $r8$classId. Ids with the same body do the same thing, so only
 * the id given at construction changes what runs.
 */
public final class GameActivity$$ExternalSyntheticLambda0 implements Runnable {
    public final int $r8$classId;
    public final GameActivity f$0;

    public GameActivity$$ExternalSyntheticLambda0(GameActivity gameActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = gameActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.$r8$classId;
        GameActivity gameActivity = this.f$0;
        switch (i) {
            case 0:
                int i2 = GameActivity.$r8$clinit;
                gameActivity.getClass();
                Utils.playAudio(gameActivity, R.raw.right_answer);
                return;
            case 1:
                int i3 = GameActivity.$r8$clinit;
                // Shows the dialog first, then calls Utils.setShowFirstWrongAnswer. Ids 1, 4, 7
                // and 10 are the only ones that reach either call.
                gameActivity.firstWrongAnswerDialog();
                Utils.setShowFirstWrongAnswer(gameActivity);
                return;
            case 2:
                int i4 = GameActivity.$r8$clinit;
                gameActivity.getClass();
                Utils.playAudio(gameActivity, R.raw.right_answer);
                return;
            case 3:
                int i5 = GameActivity.$r8$clinit;
                gameActivity.getClass();
                Utils.playAudio(gameActivity, R.raw.wrong_answer);
                return;
            case 4:
                int i6 = GameActivity.$r8$clinit;
                gameActivity.firstWrongAnswerDialog();
                Utils.setShowFirstWrongAnswer(gameActivity);
                return;
            case 5:
                int i7 = GameActivity.$r8$clinit;
                gameActivity.getClass();
                Utils.playAudio(gameActivity, R.raw.right_answer);
                return;
            case 6:
                int i8 = GameActivity.$r8$clinit;
                gameActivity.getClass();
                Utils.playAudio(gameActivity, R.raw.wrong_answer);
                return;
            case 7:
                int i9 = GameActivity.$r8$clinit;
                gameActivity.firstWrongAnswerDialog();
                Utils.setShowFirstWrongAnswer(gameActivity);
                return;
            case 8:
                int i10 = GameActivity.$r8$clinit;
                gameActivity.getClass();
                Utils.playAudio(gameActivity, R.raw.right_answer);
                return;
            case 9:
                int i11 = GameActivity.$r8$clinit;
                gameActivity.getClass();
                Utils.playAudio(gameActivity, R.raw.wrong_answer);
                return;
            case 10:
                int i12 = GameActivity.$r8$clinit;
                gameActivity.firstWrongAnswerDialog();
                Utils.setShowFirstWrongAnswer(gameActivity);
                return;
            case 11:
                int i13 = GameActivity.$r8$clinit;
                gameActivity.getClass();
                Utils.playAudio(gameActivity, R.raw.right_answer);
                return;
            case 12:
                int i14 = GameActivity.$r8$clinit;
                gameActivity.getClass();
                Utils.playAudio(gameActivity, R.raw.wrong_answer);
                return;
            case 13:
                // Id 13 is the only id that changes activity state instead of playing a sound or
                // showing a dialog. It sets isClicked back to false.
                gameActivity.isClicked = false;
                return;
            case 14:
                int i15 = GameActivity.$r8$clinit;
                gameActivity.getClass();
                Utils.playAudio(gameActivity, R.raw.right_answer);
                return;
            // Every id not listed falls through to the wrong-answer sound, including negative ids
            // and ids above 14.
            default:
                int i16 = GameActivity.$r8$clinit;
                gameActivity.getClass();
                Utils.playAudio(gameActivity, R.raw.wrong_answer);
                return;
        }
    }
}
