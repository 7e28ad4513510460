/*
 * Sizes and styles the bottom sheet when its dialog is shown. It finds the sheet's container view,
 * sets its height from the screen height, opens it fully expanded and gives it a custom
 * background. The fragment registers it as the dialog's show listener.
 */
package com.brilavio.parsnip.Game;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brilavio.parsnip.R;

public final class CommentOnQuestionBottomSheetDialogFragment$$ExternalSyntheticLambda2 implements DialogInterface.OnShowListener {
    public final CommentOnQuestionBottomSheetDialogFragment fragment;

    public CommentOnQuestionBottomSheetDialogFragment$$ExternalSyntheticLambda2(CommentOnQuestionBottomSheetDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        fragment.getClass();
        // The cast needs the dialog to be a BottomSheetDialog. design_bottom_sheet is the Material
        // sheet container, and if it is not found nothing is changed.
        View sheet = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        if (sheet != null) {
            FrameLayout frameLayout = (FrameLayout) sheet;
            BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            // Sheet takes three quarters of the screen height
            int sheetHeight = (int) Math.round(fragment.requireContext().getResources().getDisplayMetrics().heightPixels * 0.75d);
            // Example: a screen 2400 pixels tall gives 2400 × 0.75 = 1800. Math.round returns a
            // long, hence the int cast.
            if (layoutParams != null) {
                layoutParams.height = sheetHeight;
            }
            // Setting the params back is what makes the sheet lay out again with the new height.
            frameLayout.setLayoutParams(layoutParams);
            // With skipCollapsed and STATE_EXPANDED, the sheet opens fully and a
            // downward drag dismisses it instead of stopping halfway.
            behavior.skipCollapsed = true;
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // The background drawable is loaded only while an activity is attached.
            if (fragment.getActivity() != null) {
                sheet.setBackground(ContextCompat.getDrawable(fragment.getActivity(), R.drawable.bottom_sheet_rate_bg));
            }
        }
    }
}
