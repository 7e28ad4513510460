package com.brilavio.parsnip.Game;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brilavio.parsnip.R;

/**
 * Shown after a level finished with two stars: invites feedback on the level. "Give feedback"
 * opens the game's feedback sheet for the whole level (source complete_level).
 */
public class LooksGoodModal1Fragment extends DialogFragment {
    public static final String TAG = "LOOKS_GOOD_MODAL_1";

    public static void display(FragmentManager fragmentManager) {
        if (fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        new LooksGoodModal1Fragment().show(fragmentManager, TAG);
    }

    /**
     * Opens the feedback sheet of the level screen, for the level as a whole.
     */
    public static void openLevelFeedback(FragmentActivity activity) {
        if (activity instanceof GameActivity) {
            GameActivity gameActivity = (GameActivity) activity;
            gameActivity.setCurrentQuestionForFeedback(null);
            if (gameActivity.sheetBehaviorFeedback != null) {
                gameActivity.sheetBehaviorFeedback.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.looks_good_title)
                .setMessage(R.string.looks_good_message)
                .setPositiveButton(R.string.give_feedback, (dialog, which) -> openLevelFeedback(getActivity()))
                .setNegativeButton(R.string.not_now, (dialog, which) -> dialog.cancel())
                .create();
    }
}
