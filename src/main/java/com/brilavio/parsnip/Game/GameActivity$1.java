package com.brilavio.parsnip.Game;

import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brilavio.parsnip.R;

/**
 * Bottom sheet callbacks for GameActivity. $r8$classId selects the result (0), quit (1) or
 * feedback (default) sheet.
 */
public final class GameActivity$1 extends BottomSheetBehavior.BottomSheetCallback {
    public final int $r8$classId;
    public final GameActivity this$0;

    public GameActivity$1(GameActivity gameActivity, int i) {
        this.$r8$classId = i;
        this.this$0 = gameActivity;
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onSlide(View view, float f) {
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onStateChanged(View view, int i) {
        int callbackType = this.$r8$classId;
        GameActivity gameActivity = this.this$0;
        switch (callbackType) {
            case 0:
                // 1 is STATE_DRAGGING and 3 is STATE_EXPANDED. A user drag snaps the result sheet
                // back open, so it cannot be swiped away.
                if (i == 1) {
                    gameActivity.sheetBehaviorResult.setState(3);
                    return;
                } else if (gameActivity.isClicked) {
                    // Outside a drag, the result sheet is hidden only once isClicked is set.
                    gameActivity.sheetBehaviorResult.setState(5);
                    return;
                } else {
                    return;
                }
            case 1:
                if (i == 1) {
                    gameActivity.sheetBehaviorQuit.setState(3);
                }
                if (i == 5) {
                    // New Handler() binds to the calling thread's looper. Posting defers the work
                    // until after this state change finishes. Lambda 0 runs on hidden and lambda 1
                    // on every other state.
                    new Handler().post(new ShadowViewRunnable(this, 0));
                    return;
                } else {
                    new Handler().post(new ShadowViewRunnable(this, 1));
                    return;
                }
            default:
                if (i == 1) {
                    gameActivity.sheetBehaviorFeedback.setState(3);
                }
                if (i == 5) {
                    // 8 is GONE and 0 is VISIBLE. The visibility check stops the fade animation
                    // from replaying when the shadow is already in the target state.
                    if (gameActivity.shadowView.getVisibility() != 8) {
                        gameActivity.shadowView.setVisibility(8);
                        gameActivity.shadowView.startAnimation(AnimationUtils.loadAnimation(gameActivity, R.anim.fade_out_anim));
                        return;
                    }
                    return;
                } else if (gameActivity.shadowView.getVisibility() != 0) {
                    gameActivity.shadowView.setVisibility(0);
                    gameActivity.shadowView.startAnimation(AnimationUtils.loadAnimation(gameActivity, R.anim.fade_in_anim));
                    return;
                } else {
                    return;
                }
        }
    }
}
