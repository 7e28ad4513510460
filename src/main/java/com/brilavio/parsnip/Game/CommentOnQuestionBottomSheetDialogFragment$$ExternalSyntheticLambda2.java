package com.brilavio.parsnip.Game;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brilavio.parsnip.R;

/**
 * Runs when the sheet is shown. It sets the sheet's height and opens it fully.
 */
public final class CommentOnQuestionBottomSheetDialogFragment$$ExternalSyntheticLambda2 implements DialogInterface.OnShowListener {
    public final CommentOnQuestionBottomSheetDialogFragment fragment;

    public CommentOnQuestionBottomSheetDialogFragment$$ExternalSyntheticLambda2(CommentOnQuestionBottomSheetDialogFragment commentOnQuestionBottomSheetDialogFragment) {
        this.fragment = commentOnQuestionBottomSheetDialogFragment;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        CommentOnQuestionBottomSheetDialogFragment commentOnQuestionBottomSheetDialogFragment = this.fragment;
        int flag = CommentOnQuestionBottomSheetDialogFragment.clinitFlag;
        commentOnQuestionBottomSheetDialogFragment.getClass();
        View findViewById = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        // Without the Material sheet container nothing is changed and the default sizing stays.
        if (findViewById != null) {
            FrameLayout frameLayout = (FrameLayout) findViewById;
            BottomSheetBehavior from = BottomSheetBehavior.from(frameLayout);
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            // Sheet takes three quarters of the screen height
            int round = (int) Math.round(commentOnQuestionBottomSheetDialogFragment.requireContext().getResources().getDisplayMetrics().heightPixels * 0.75d);
            // For example, a 2400 px tall display gives a 1800 px sheet.
            if (layoutParams != null) {
                layoutParams.height = round;
            }
            frameLayout.setLayoutParams(layoutParams);
            // With skipCollapsed and STATE_EXPANDED, the sheet opens fully and a
            // downward drag dismisses it instead of stopping halfway.
            from.skipCollapsed = true;
            from.setState(BottomSheetBehavior.STATE_EXPANDED);
            if (commentOnQuestionBottomSheetDialogFragment.getActivity() != null) {
                findViewById.setBackground(ContextCompat.getDrawable(commentOnQuestionBottomSheetDialogFragment.getActivity(), R.drawable.bottom_sheet_rate_bg));
            }
        }
    }
}
