/*
 * Cancels the dialog whose button was clicked, for use as an AlertDialog button handler.
 */
package com.brilavio.parsnip.Misc;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.cancel();
    }
}
