// Stand-in for androidx.recyclerview ItemTouchHelper$2: the ItemTouchHelper's touch listener on the
// RecyclerView; it takes over the touch stream while an item is selected.
package androidx.recyclerview.widget;

import android.view.MotionEvent;

public class ItemTouchHelper$2 implements RecyclerView.OnItemTouchListener {

    private final ItemTouchHelper helper;

    public ItemTouchHelper$2(ItemTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (helper.mGestureDetector != null) {
            helper.mGestureDetector.onTouchEvent(e);
        }
        // No swipe is started from a move here, unlike the library, which checks each move for a
        // swipe before anything is selected.
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            helper.mInitialTouchX = e.getX();
            helper.mInitialTouchY = e.getY();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (helper.mSelected != null) {
                helper.onRelease();
            }
            return false;
        }
        return helper.mSelected != null;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (helper.mGestureDetector != null) {
            helper.mGestureDetector.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // No edge auto-scroll follows the move, unlike the library, which scrolls the list
                // while the dragged item nears its edge.
                helper.onDragMove(e);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                helper.onRelease();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (disallowIntercept && helper.mSelected != null) {
            helper.select(null, ItemTouchHelper.ACTION_STATE_IDLE);
        }
    }
}
