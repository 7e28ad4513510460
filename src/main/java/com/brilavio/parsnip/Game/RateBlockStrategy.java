package com.brilavio.parsnip.Game;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Decides whether the "do you enjoy Parsnip?" modal may be shown. A level finished with the
 * lowest result meets the block threshold: the modal is not shown again for the rest of the
 * session, so a struggling player is not asked to rate the app.
 */
public final class RateBlockStrategy {
    private static RateBlockStrategy instance;

    public boolean blocked = false;

    public static synchronized RateBlockStrategy getInstance() {
        if (instance == null) {
            instance = new RateBlockStrategy();
        }
        return instance;
    }

    public void thresholdMet(AppCompatActivity activity) {
        blocked = true;
        // A modal that is already up for this result is closed.
        RateModal1Fragment shown = (RateModal1Fragment) activity.getSupportFragmentManager().findFragmentByTag(RateModal1Fragment.TAG);
        if (shown != null) {
            shown.dismissAllowingStateLoss();
        }
    }

    public boolean isBlocked() {
        return blocked;
    }
}
