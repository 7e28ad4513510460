// Stand-in for androidx.recyclerview ItemTouchHelper$3: the animation that slides a released item view
// back to its place, then clears it.
package androidx.recyclerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

public class ItemTouchHelper$3 {

    public final ValueAnimator mValueAnimator;
    public final RecyclerView.ViewHolder mViewHolder;

    public ItemTouchHelper$3(ItemTouchHelper helper, RecyclerView.ViewHolder viewHolder, float startDx, float startDy) {
        mViewHolder = viewHolder;
        mValueAnimator = ValueAnimator.ofFloat(1f, 0f);
        mValueAnimator.setDuration(250);
        View view = viewHolder.itemView;
        mValueAnimator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            view.setTranslationX(startDx * fraction);
            view.setTranslationY(startDy * fraction);
        });
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                helper.mRecoverAnimations.remove(ItemTouchHelper$3.this);
                // This only zeroes the translation; the library calls the callback's own
                // overridable clearView(RecyclerView, ViewHolder) here.
                ItemTouchHelper.SimpleCallback.clearView(viewHolder);
            }
        });
    }

    void start() {
        mValueAnimator.start();
    }
}
