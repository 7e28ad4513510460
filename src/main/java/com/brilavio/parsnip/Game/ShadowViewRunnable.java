/*
 * Runnable that fades GameActivity's shadowView out when classId is 0 and in for any other value,
 * reaching the activity through the gameActivity field of its GameActivity$1 owner.
 */
package com.brilavio.parsnip.Game;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.brilavio.parsnip.R;

public final class ShadowViewRunnable implements Runnable {

    public final GameActivity$1 owner;
    public final int classId;

    public ShadowViewRunnable(GameActivity$1 owner, int classId) {
        this.classId = classId;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (classId) {
            case 0: {
                GameActivity activity = owner.gameActivity;
                // Skipping when the view is already gone keeps a repeated hide from replaying the
                // fade-out animation.
                if (activity.shadowView.getVisibility() != View.GONE) {
                    activity.shadowView.setVisibility(View.GONE);
                    activity.shadowView.startAnimation(AnimationUtils.loadAnimation(activity,
                            R.anim.fade_out_anim));
                }
                break;
            }
            default: {
                GameActivity activity = owner.gameActivity;
                // Mirrors the hide branch: the fade-in starts only when the view was gone or
                // invisible.
                if (activity.shadowView.getVisibility() != View.VISIBLE) {
                    activity.shadowView.setVisibility(View.VISIBLE);
                    activity.shadowView.startAnimation(AnimationUtils.loadAnimation(activity,
                            R.anim.fade_in_anim));
                }
                break;
            }
        }
    }

}
