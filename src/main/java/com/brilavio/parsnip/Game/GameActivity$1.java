/*
 * Keeps GameActivity's bottom sheets from being dragged closed and fades the shared shadow view as
 * the quit and feedback sheets hide or show. classId picks the sheet, and each branch resets that
 * sheet's BottomSheetBehavior state in response to its own state changes.
 */
package com.brilavio.parsnip.Game;

import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brilavio.parsnip.R;

/**
 * Bottom sheet callbacks for GameActivity. classId selects the result (0), quit (1) or
 * feedback (default) sheet.
 */
public final class GameActivity$1 extends BottomSheetBehavior.BottomSheetCallback {
    /**
     * 0 is the result sheet, 1 the quit sheet, and any other value the feedback sheet.
     */
    public final int classId;
    public final GameActivity gameActivity;

    public GameActivity$1(GameActivity gameActivity, int classId) {
        this.classId = classId;
        this.gameActivity = gameActivity;
    }

    /**
     * Slide progress is ignored; only whole state changes are handled.
     */
    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        switch (this.classId) {
            case 0:
                // A user drag snaps the result sheet back open, so it cannot be swiped away.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    gameActivity.sheetBehaviorResult.setState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                } else if (gameActivity.isClicked) {
                    gameActivity.sheetBehaviorResult.setState(BottomSheetBehavior.STATE_HIDDEN);
                    return;
                } else {
                    return;
                }
            case 1:
                // A drag snaps the quit sheet open again. That drag state is not hidden, so the
                // shadow runnable with 1 is also posted.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    gameActivity.sheetBehaviorQuit.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // Posting through a Handler runs the shadow update after this callback
                    // returns, on the looper of the current thread.
                    new Handler().post(new ShadowViewRunnable(this, 0));
                    return;
                } else {
                    new Handler().post(new ShadowViewRunnable(this, 1));
                    return;
                }
            default:
                // A drag snaps the feedback sheet back open, so only code can hide it.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    gameActivity.sheetBehaviorFeedback.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // The visibility check stops the fade animation from replaying when the shadow
                    // is already in the target state.
                    if (gameActivity.shadowView.getVisibility() != View.GONE) {
                        gameActivity.shadowView.setVisibility(View.GONE);
                        gameActivity.shadowView.startAnimation(AnimationUtils.loadAnimation(gameActivity, R.anim.fade_out_anim));
                        return;
                    }
                    return;
                } else if (gameActivity.shadowView.getVisibility() != View.VISIBLE) {
                    gameActivity.shadowView.setVisibility(View.VISIBLE);
                    gameActivity.shadowView.startAnimation(AnimationUtils.loadAnimation(gameActivity, R.anim.fade_in_anim));
                    return;
                } else {
                    return;
                }
        }
    }
}
