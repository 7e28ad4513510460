// Stand-in for androidx.recyclerview ItemTouchHelper$ItemTouchHelperGestureListener: starts dragging
// the item under a long press, while mShouldReactToLongPress is set.
package androidx.recyclerview.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class ItemTouchHelper$ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {

    public boolean mShouldReactToLongPress = true;
    private final ItemTouchHelper helper;

    public ItemTouchHelper$ItemTouchHelperGestureListener(ItemTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (!mShouldReactToLongPress || helper.mRecyclerView == null || helper.mSelected != null) {
            return;
        }
        View child = helper.findChildView(e);
        RecyclerView.ViewHolder holder = child == null ? null : helper.mRecyclerView.getChildViewHolder(child);
        if (holder == null) {
            return;
        }
        // No isLongPressDragEnabled check gates the drag here, unlike the library: any holder with
        // a drag bit in the third byte starts one.
        int flags = helper.mCallback.getMovementFlags(helper.mRecyclerView, holder);
        if ((flags & 0xff0000) == 0) {
            return;
        }
        helper.mInitialTouchX = e.getX();
        helper.mInitialTouchY = e.getY();
        helper.mDx = 0f;
        helper.mDy = 0f;
        helper.select(holder, ItemTouchHelper.ACTION_STATE_DRAG);
    }
}
