package com.brilavio.parsnip.Game;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.brilavio.parsnip.Misc.Utils;
import com.brilavio.parsnip.R;

/**
 * Shown after a finished level: asks whether the user enjoys Parsnip. "Yes" sets
 * SETTINGS.SHOW_RATE_DIALOG to 2, so the home screen offers the store rating once; "not really"
 * opens the level feedback sheet. It is asked only while SHOW_RATE_DIALOG is 1 (never asked) and
 * RateBlockStrategy does not block it.
 */
public class RateModal1Fragment extends DialogFragment {
    public static final String TAG = "RATE_MODAL_1";

    public static void display(FragmentManager fragmentManager) {
        if (RateBlockStrategy.getInstance().isBlocked() || fragmentManager.isStateSaved()
                || fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        new RateModal1Fragment().show(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        int showRateDialog = context.getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getInt("SHOW_RATE_DIALOG", 1);
        if (showRateDialog != 1 || RateBlockStrategy.getInstance().isBlocked()) {
            // Nothing to ask: the dialog closes as soon as it is shown.
            Dialog empty = new Dialog(context);
            empty.setOnShowListener(d -> dismissAllowingStateLoss());
            return empty;
        }
        return new AlertDialog.Builder(context)
                .setTitle(R.string.enjoying_parsnip)
                .setMessage(R.string.rate_modal_message)
                .setPositiveButton(R.string.yes_i_do, (dialog, which) -> Utils.saveShowRateDialog(context, 2))
                .setNegativeButton(R.string.not_really, (dialog, which) -> {
                    Utils.saveShowRateDialog(context, 0);
                    LooksGoodModal1Fragment.openLevelFeedback(getActivity());
                })
                .create();
    }
}
