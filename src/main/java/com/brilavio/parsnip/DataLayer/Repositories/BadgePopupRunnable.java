/*
 * Runs as the delayed step posted by BadgeCompletionListener and shows the badge popup through
 * Utils.newBadgePopup.
 */
package com.brilavio.parsnip.DataLayer.Repositories;

import android.content.Context;

import com.brilavio.parsnip.DataLayer.Models.Badge;
import com.brilavio.parsnip.Misc.Utils;

/**
 * The record keeps references to context and badge until run is called, so the captured context
 * stays reachable for the whole posting delay.
 */
public record BadgePopupRunnable(Context context, Badge badge, int classId) implements Runnable {

    @Override
    public final void run() {
        // Every case, default included, performs the same null check and call, so the popup shows
        // for any classId as long as context is non-null; a null context makes run do nothing
        // instead of passing null on.
        switch (classId) {
            case 0:
                if (context != null)
                    Utils.newBadgePopup(context, badge);
                break;
            case 1:
                if (context != null)
                    Utils.newBadgePopup(context, badge);
                break;
            case 2:
                if (context != null)
                    Utils.newBadgePopup(context, badge);
                break;
            case 3:
                if (context != null)
                    Utils.newBadgePopup(context, badge);
                break;
            case 4:
                if (context != null)
                    Utils.newBadgePopup(context, badge);
                break;
            case 5:
                if (context != null)
                    Utils.newBadgePopup(context, badge);
                break;
            case 6:
                if (context != null)
                    Utils.newBadgePopup(context, badge);
                break;
            case 7:
                if (context != null)
                    Utils.newBadgePopup(context, badge);
                break;
            case 8:
                if (context != null)
                    Utils.newBadgePopup(context, badge);
                break;
            case 9:
                if (context != null)
                    Utils.newBadgePopup(context, badge);
                break;
            default:
                if (context != null)
                    Utils.newBadgePopup(context, badge);
                break;
        }
    }
}
