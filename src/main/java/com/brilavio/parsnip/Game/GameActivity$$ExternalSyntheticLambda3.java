package com.brilavio.parsnip.Game;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Shows or hides one bottom sheet. Id 0 drives the quit sheet and any other id drives the result
 * sheet. f$1 true expands it (state 3), and false hides it (state 5).
 */
public final class GameActivity$$ExternalSyntheticLambda3 implements Runnable {
    public final int $r8$classId;
    public final GameActivity f$0;
    public final boolean f$1;

    public GameActivity$$ExternalSyntheticLambda3(GameActivity gameActivity, boolean z, int i) {
        this.$r8$classId = i;
        this.f$0 = gameActivity;
        this.f$1 = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.$r8$classId;
        boolean z = this.f$1;
        GameActivity gameActivity = this.f$0;
        switch (i) {
            case 0:
                if (z) {
                    BottomSheetBehavior bottomSheetBehavior = gameActivity.sheetBehaviorQuit;
                    // setState is called only when the sheet is not already in the requested
                    // state.
                    if (bottomSheetBehavior.state != 3) {
                        bottomSheetBehavior.setState(3);
                    }
                } else {
                    BottomSheetBehavior bottomSheetBehavior2 = gameActivity.sheetBehaviorQuit;
                    if (bottomSheetBehavior2.state != 5) {
                        bottomSheetBehavior2.setState(5);
                    }
                }
                return;
            default:
                if (z) {
                    BottomSheetBehavior bottomSheetBehavior3 = gameActivity.sheetBehaviorResult;
                    if (bottomSheetBehavior3.state != 3) {
                        bottomSheetBehavior3.setState(3);
                    }
                } else {
                    BottomSheetBehavior bottomSheetBehavior4 = gameActivity.sheetBehaviorResult;
                    if (bottomSheetBehavior4.state != 5) {
                        bottomSheetBehavior4.setState(5);
                    }
                }
                return;
        }
    }
}
