// Stand-in for androidx.coordinatorlayout.widget CoordinatorLayout: a FrameLayout (children are placed by their own gravity and margins; the
// app uses only ViewGroup members) that saves and restores the state of its bottom sheets, as the library does.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class CoordinatorLayout extends FrameLayout {

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("superState", super.onSaveInstanceState());
        // Saves only the state int of BottomSheetBehavior children that have an id. The library
        // asks the behavior of each child with an id, of any kind, for its own saved Parcelable.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            BottomSheetBehavior behavior = BottomSheetBehavior.peek(child);
            if (behavior != null && child.getId() != View.NO_ID) {
                state.putInt("sheet" + child.getId(), behavior.getState());
            }
        }
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable saved) {
        if (!(saved instanceof Bundle)) {
            super.onRestoreInstanceState(saved);
            return;
        }
        Bundle state = (Bundle) saved;
        super.onRestoreInstanceState(state.getParcelable("superState"));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            BottomSheetBehavior behavior = BottomSheetBehavior.peek(child);
            if (behavior != null && state.containsKey("sheet" + child.getId())) {
                behavior.restoreState(state.getInt("sheet" + child.getId()));
            }
        }
    }
}
