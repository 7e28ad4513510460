package com.brilavio.parsnip.OnBoarding;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet callback shared by several owners. classId fixes the target's type: 0
 * TutorialActivity, 1 BottomSheetDialog, 2 BottomSheetDialogFragment, any other value
 * OnBoardingActivity. A mismatched target fails with ClassCastException.
 */
public final class TutorialActivity$1 extends BottomSheetBehavior.BottomSheetCallback {
    public final int classId;
    public final Object target;

    public TutorialActivity$1(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onSlide(View view, float f) {
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        int id = this.classId;
        Object owner = this.target;
        switch (id) {
            case 0:
                // State 1 is dragging and 3 is expanded, so a user drag snaps the sheet back open.
                // State 5 is hidden.
                if (newState == 1) {
                    ((TutorialActivity) owner).sheetBehaviorResult.setState(3);
                    return;
                } else {
                    if (((TutorialActivity) owner).isClicked) {
                        ((TutorialActivity) owner).sheetBehaviorResult.setState(5);
                        return;
                    }
                    return;
                }
            case 1:
                // Once the sheet is hidden, the dialog is cancelled so it does not stay as an
                // empty window.
                if (newState == 5) {
                    ((BottomSheetDialog) owner).cancel();
                    return;
                }
                return;
            case 2:
                if (newState == 5) {
                    BottomSheetDialogFragment bottomSheetDialogFragment = (BottomSheetDialogFragment) owner;
                    bottomSheetDialogFragment.dismissInternal(false, false);
                    return;
                }
                return;
            default:
                if (newState == 1) {
                    ((OnBoardingActivity) owner).sheetBehaviorNotifications.setState(3);
                    return;
                }
                return;
        }
    }
}
