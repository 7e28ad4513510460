/*
 * Waits for a Play services Task to finish and, only if it succeeded, schedules a badge popup one
 * second later. Each classId from 0 to 9, and the default branch for every other value, builds a
 * BadgePopupRunnable with the same context and badge but a different classId, then posts it on a
 * new Handler. A failed task posts nothing.
 */
package com.brilavio.parsnip.DataLayer.Repositories;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.brilavio.parsnip.DataLayer.Models.Badge;

/**
 * context and badge pass unchanged to the popup runnable; classId only chooses the classId the
 * runnable receives, e.g. 0 gives 2 and 6 gives 1.
 */
public record BadgeCompletionListener(Context context, Badge badge, int classId) implements OnCompleteListener {

    @Override
    public final void onComplete(Task task) {
        // new Handler() with no arguments binds to the Looper of the thread running onComplete, so
        // this callback has to run on a thread that has one, such as the main thread.
        switch (classId) {
            case 0:
                // The 1000 ms delay is the same in every branch; an unsuccessful task, including a
                // cancelled one, schedules nothing.
                if (task.isSuccessful()) {
                    (new Handler()).postDelayed(new BadgePopupRunnable(context, badge, 2), 1000L);
                }
                break;
            case 1:
                if (task.isSuccessful()) {
                    (new Handler()).postDelayed(new BadgePopupRunnable(context, badge, 0), 1000L);
                }
                break;
            case 2:
                if (task.isSuccessful()) {
                    (new Handler()).postDelayed(new BadgePopupRunnable(context, badge, 6), 1000L);
                }
                break;
            case 3:
                if (task.isSuccessful()) {
                    (new Handler()).postDelayed(new BadgePopupRunnable(context, badge, 8), 1000L);
                }
                break;
            case 4:
                if (task.isSuccessful()) {
                    (new Handler()).postDelayed(new BadgePopupRunnable(context, badge, 10), 1000L);
                }
                break;
            case 5:
                if (task.isSuccessful()) {
                    (new Handler()).postDelayed(new BadgePopupRunnable(context, badge, 5), 1000L);
                }
                break;
            case 6:
                if (task.isSuccessful()) {
                    (new Handler()).postDelayed(new BadgePopupRunnable(context, badge, 1), 1000L);
                }
                break;
            case 7:
                if (task.isSuccessful()) {
                    (new Handler()).postDelayed(new BadgePopupRunnable(context, badge, 4), 1000L);
                }
                break;
            case 8:
                if (task.isSuccessful()) {
                    (new Handler()).postDelayed(new BadgePopupRunnable(context, badge, 3), 1000L);
                }
                break;
            case 9:
                if (task.isSuccessful()) {
                    (new Handler()).postDelayed(new BadgePopupRunnable(context, badge, 9), 1000L);
                }
                break;
            // Any classId outside 0 to 9, negative values included, lands here and passes 7 on.
            default:
                if (task.isSuccessful()) {
                    (new Handler()).postDelayed(new BadgePopupRunnable(context, badge, 7), 1000L);
                }
                break;
        }
    }
}
