/*
 * Each run compares the chosen sheet's current state with the target and calls setState only when
 * they differ, so repeated runs with the same show value change nothing further.
 */
package com.brilavio.parsnip.Game;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Shows or hides one bottom sheet. Id 0 drives the quit sheet and any other id drives the result
 * sheet. show true expands it, and false hides it.
 */
public final class GameActivity$$ExternalSyntheticLambda3 implements Runnable {
    /**
     * Only 0 selects the quit sheet; every other value, negative included, selects the result
     * sheet.
     */
    public final int classId;
    public final GameActivity gameActivity;
    /**
     * Fixed at construction, so an instance always drives its sheet toward the same state, and the
     * opposite move needs a second instance.
     */
    public final boolean show;

    public GameActivity$$ExternalSyntheticLambda3(GameActivity gameActivity, boolean show, int classId) {
        this.classId = classId;
        this.gameActivity = gameActivity;
        this.show = show;
    }

    @Override
    public final void run() {
        // Neither branch checks for a null behavior, so the chosen sheetBehaviorQuit or
        // sheetBehaviorResult has to be set before run() is called.
        switch (this.classId) {
            case 0:
                if (show) {
                    if (gameActivity.sheetBehaviorQuit.state != BottomSheetBehavior.STATE_EXPANDED) {
                        gameActivity.sheetBehaviorQuit.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                } else {
                    if (gameActivity.sheetBehaviorQuit.state != BottomSheetBehavior.STATE_HIDDEN) {
                        gameActivity.sheetBehaviorQuit.setState(BottomSheetBehavior.STATE_HIDDEN);
                    }
                }
                return;
            default:
                if (show) {
                    if (gameActivity.sheetBehaviorResult.state != BottomSheetBehavior.STATE_EXPANDED) {
                        gameActivity.sheetBehaviorResult.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                } else {
                    if (gameActivity.sheetBehaviorResult.state != BottomSheetBehavior.STATE_HIDDEN) {
                        gameActivity.sheetBehaviorResult.setState(BottomSheetBehavior.STATE_HIDDEN);
                    }
                }
                return;
        }
    }
}
