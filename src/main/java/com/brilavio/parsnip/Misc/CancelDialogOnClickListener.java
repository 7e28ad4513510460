/*
 * Click listener for an ordinary view that cancels the AlertDialog handed to its constructor, so
 * buttons in custom dialog layouts can close the dialog.
 */
package com.brilavio.parsnip.Misc;

import android.app.AlertDialog;
import android.view.View;

public final class CancelDialogOnClickListener implements View.OnClickListener {
    private final AlertDialog alertDialog;

    public CancelDialogOnClickListener(final AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(final View view) {
        this.alertDialog.cancel();
    }
}
