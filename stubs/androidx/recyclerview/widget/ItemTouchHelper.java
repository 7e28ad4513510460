// Stand-in for androidx.recyclerview ItemTouchHelper: drags a selected item view with the finger over
// its RecyclerView, asks the callback to move it past the item it is dragged over, and animates it
// back into place on release. The app attaches it itself, so its working fields are public.
package androidx.recyclerview.widget;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewParent;

import androidx.core.view.GestureDetectorCompat;

import java.util.ArrayList;

public class ItemTouchHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnChildAttachStateChangeListener {

    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_SWIPE = 1;
    public static final int ACTION_STATE_DRAG = 2;

    public ItemTouchHelper.SimpleCallback mCallback;
    public RecyclerView mRecyclerView;
    public final ItemTouchHelper$2 mOnItemTouchListener = new ItemTouchHelper$2(this);
    public final ArrayList<ItemTouchHelper$3> mRecoverAnimations = new ArrayList<>();
    public View mOverdrawChild;
    public int mOverdrawChildPosition = -1;
    public VelocityTracker mVelocityTracker;
    public ItemTouchHelper$ItemTouchHelperGestureListener mItemTouchHelperGestureListener;
    public GestureDetectorCompat mGestureDetector;
    public float mSwipeEscapeVelocity;
    public float mMaxSwipeVelocity;
    public int mSlop;
    public float mDx;
    public float mDy;

    RecyclerView.ViewHolder mSelected;
    int mActionState = ACTION_STATE_IDLE;
    float mInitialTouchX;
    float mInitialTouchY;
    private int mSelectedStartLeft;
    private int mSelectedStartTop;
    private int mSelectedFlags;

    public ItemTouchHelper(ItemTouchHelper.SimpleCallback callback) {
        mCallback = callback;
    }

    /** Starts (viewHolder non-null) or ends the drag or swipe of an item. */
    public void select(RecyclerView.ViewHolder selected, int actionState) {
        if (selected == mSelected && actionState == mActionState) {
            return;
        }
        RecyclerView.ViewHolder previous = mSelected;
        if (previous != null) {
            mSelected = null;
            View view = previous.itemView;
            if (view.getTranslationX() != 0f || view.getTranslationY() != 0f) {
                ItemTouchHelper$3 recover = new ItemTouchHelper$3(this, previous, view.getTranslationX(), view.getTranslationY());
                mRecoverAnimations.add(recover);
                recover.start();
            } else {
                ItemTouchHelper.SimpleCallback.clearView(previous);
            }
        }
        // No onSelectedChanged call is made, unlike the library, which reports each new selection
        // and each return to idle to the callback.
        mActionState = selected == null ? ACTION_STATE_IDLE : actionState;
        if (selected != null && mRecyclerView != null) {
            mSelected = selected;
            mSelectedStartLeft = selected.itemView.getLeft();
            mSelectedStartTop = selected.itemView.getTop();
            mSelectedFlags = ItemTouchHelper.SimpleCallback.convertToAbsoluteDirection(
                    mCallback.getMovementFlags(mRecyclerView, selected), mRecyclerView.getLayoutDirection())
                    >> (actionState * 8) & 0xff;
            ViewParent parent = mRecyclerView.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        if (mRecyclerView != null) {
            mRecyclerView.invalidate();
        }
    }

    /** Follows the finger and moves the dragged item past the item it now covers. */
    void onDragMove(MotionEvent e) {
        if (mSelected == null || mRecyclerView == null) {
            return;
        }
        mDx = e.getX() - mInitialTouchX;
        mDy = e.getY() - mInitialTouchY;
        if ((mSelectedFlags & (ItemTouchHelper.SimpleCallback.LEFT | ItemTouchHelper.SimpleCallback.RIGHT)) == 0) {
            mDx = 0f;
        }
        if ((mSelectedFlags & (ItemTouchHelper.SimpleCallback.UP | ItemTouchHelper.SimpleCallback.DOWN)) == 0) {
            mDy = 0f;
        }
        if (mVelocityTracker != null) {
            mVelocityTracker.addMovement(e);
        }
        View view = mSelected.itemView;
        // As in the library, no further move is asked for until the last one has been laid out.
        if (mActionState == ACTION_STATE_DRAG && !mRecyclerView.isLayoutRequested()) {
            float centerX = mSelectedStartLeft + mDx + view.getWidth() / 2f;
            float centerY = mSelectedStartTop + mDy + view.getHeight() / 2f;
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                View child = mRecyclerView.getChildAt(i);
                if (child == view || centerX < child.getLeft() || centerX >= child.getRight()
                        || centerY < child.getTop() || centerY >= child.getBottom()) {
                    continue;
                }
                RecyclerView.ViewHolder target = mRecyclerView.getChildViewHolder(child);
                if (target != null) {
                    // onMove's result is ignored, and the target is any child under the dragged
                    // view's centre; the library picks it with chooseDropTarget and canDropOver,
                    // and calls onMoved only when onMove returns true.
                    mCallback.onMove(mRecyclerView, mSelected, target);
                }
                break;
            }
        }
        // Translation is set directly on the view; the library applies it while drawing, through
        // the callback's overridable onChildDraw.
        view.setTranslationX(mSelectedStartLeft + mDx - view.getLeft());
        view.setTranslationY(mSelectedStartTop + mDy - view.getTop());
    }

    void onRelease() {
        if (mSelected != null && mActionState == ACTION_STATE_SWIPE) {
            float dx = mDx;
            float dy = mDy;
            View view = mSelected.itemView;
            int direction = Math.abs(dx) > Math.abs(dy)
                    ? (dx > 0 ? ItemTouchHelper.SimpleCallback.RIGHT : ItemTouchHelper.SimpleCallback.LEFT)
                    : (dy > 0 ? ItemTouchHelper.SimpleCallback.DOWN : ItemTouchHelper.SimpleCallback.UP);
            float size = Math.abs(dx) > Math.abs(dy) ? view.getWidth() : view.getHeight();
            // A swipe counts only past half the view's width or height; the library also accepts a
            // fast enough fling and asks the callback for the threshold.
            if ((mSelectedFlags & direction) != 0 && Math.max(Math.abs(dx), Math.abs(dy)) > size / 2f) {
                RecyclerView.ViewHolder swiped = mSelected;
                // The view slides back to its place and onSwiped runs at once; the library
                // animates it off the list and calls onSwiped when that animation ends.
                select(null, ACTION_STATE_IDLE);
                mCallback.onSwiped(swiped, direction);
                return;
            }
        }
        select(null, ACTION_STATE_IDLE);
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    View findChildView(MotionEvent e) {
        if (mRecyclerView == null) {
            return null;
        }
        float x = e.getX() + mRecyclerView.getScrollX();
        float y = e.getY() + mRecyclerView.getScrollY();
        for (int i = mRecyclerView.getChildCount() - 1; i >= 0; i--) {
            View child = mRecyclerView.getChildAt(i);
            if (x >= child.getLeft() + child.getTranslationX() && x < child.getRight() + child.getTranslationX()
                    && y >= child.getTop() + child.getTranslationY() && y < child.getBottom() + child.getTranslationY()) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (mSelected != null && mSelected.itemView == view) {
            select(null, ACTION_STATE_IDLE);
        }
        for (int i = mRecoverAnimations.size() - 1; i >= 0; i--) {
            ItemTouchHelper$3 recover = mRecoverAnimations.get(i);
            if (recover.mViewHolder.itemView == view) {
                recover.mValueAnimator.cancel();
            }
        }
    }

    /**
     * The drag/swipe directions an ItemTouchHelper allows, and the move/swipe hooks a subclass may
     * override (both do nothing here).
     */
    public static class SimpleCallback {

        public static final int UP = 1;
        public static final int DOWN = 1 << 1;
        public static final int LEFT = 1 << 2;
        public static final int RIGHT = 1 << 3;
        public static final int START = LEFT << 2;
        public static final int END = RIGHT << 2;

        private static final int RELATIVE_DIR_FLAGS = START | END | ((START | END) << 8) | ((START | END) << 16);
        private static final int ABS_HORIZONTAL_DIR_FLAGS = LEFT | RIGHT | ((LEFT | RIGHT) << 8) | ((LEFT | RIGHT) << 16);

        public int mCachedMaxScrollSpeed = -1;
        public int mDefaultSwipeDirs;
        public int mDefaultDragDirs;

        /**
         * The library's SimpleCallback takes drag and swipe directions in its constructor; here
         * both start at zero, so getMovementFlags gives 0 until the fields are set.
         */
        public SimpleCallback() {
        }

        /** Swipe directions in the low and middle bytes, drag directions in the third byte. */
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return mDefaultSwipeDirs << 8 | (mDefaultSwipeDirs | mDefaultDragDirs) | mDefaultDragDirs << 16;
        }

        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        /** Puts the item view back where layout placed it. */
        public static void clearView(RecyclerView.ViewHolder viewHolder) {
            View view = viewHolder.itemView;
            view.setTranslationX(0f);
            view.setTranslationY(0f);
        }

        /** Turns START / END flags into LEFT / RIGHT for the given layout direction. */
        public static int convertToAbsoluteDirection(int flags, int layoutDirection) {
            int relative = flags & RELATIVE_DIR_FLAGS;
            if (relative == 0) {
                return flags;
            }
            flags &= ~relative;
            if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                return flags | (relative >> 2);
            }
            return flags | ((relative >> 1) & ~RELATIVE_DIR_FLAGS) | (((relative << 1) & RELATIVE_DIR_FLAGS) >> 2);
        }
    }
}
