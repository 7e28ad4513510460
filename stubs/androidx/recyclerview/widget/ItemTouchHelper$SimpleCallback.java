// Stand-in for androidx.recyclerview ItemTouchHelper$SimpleCallback: the drag/swipe directions an
// ItemTouchHelper allows, and the move/swipe hooks a subclass may override (both do nothing here).
package androidx.recyclerview.widget;

import android.view.View;

public class ItemTouchHelper$SimpleCallback {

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

    public ItemTouchHelper$SimpleCallback() {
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
