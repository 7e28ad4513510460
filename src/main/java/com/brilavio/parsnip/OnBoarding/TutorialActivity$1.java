/*
 * Bottom sheet callback shared by four sheet owners, with classId deciding how target is cast and
 * what a state change does. 0 is the tutorial's result sheet, 1 is a BottomSheetDialog, 2 is a
 * BottomSheetDialogFragment, and any other value is OnBoardingActivity's notifications sheet.
 * Sliding is ignored.
 */
package com.brilavio.parsnip.OnBoarding;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class TutorialActivity$1 extends BottomSheetBehavior.BottomSheetCallback {
    public final int classId;
    /**
     * Must be the type that classId expects, or the cast in onStateChanged throws
     * ClassCastException.
     */
    public final Object target;

    public TutorialActivity$1(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        switch (classId) {
            case 0:
                // A user drag snaps the sheet back open.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    ((TutorialActivity) target).sheetBehaviorResult.setState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                } else {
                    // Any non-drag state change that arrives during the 500 ms click lock sends
                    // the result sheet to hidden.
                    if (((TutorialActivity) target).isClicked) {
                        ((TutorialActivity) target).sheetBehaviorResult.setState(BottomSheetBehavior.STATE_HIDDEN);
                        return;
                    }
                    return;
                }
            case 1:
                // A sheet that has become hidden cancels its dialog, so the dialog does not stay
                // open with nothing visible.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    ((BottomSheetDialog) target).cancel();
                    return;
                }
                return;
            case 2:
                // A hidden sheet dismisses its fragment.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    BottomSheetDialogFragment bottomSheetDialogFragment = (BottomSheetDialogFragment) target;
                    bottomSheetDialogFragment.dismissInternal(false, false);
                    return;
                }
                return;
            default:
                // As in case 0, a drag is undone by expanding the notifications sheet again.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    ((OnBoardingActivity) target).sheetBehaviorNotifications.setState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                }
                return;
        }
    }
}
