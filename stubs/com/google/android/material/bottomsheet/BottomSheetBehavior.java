// Stand-in for Material's BottomSheetBehavior: one per sheet view (from(view)). setState moves the sheet at once:
// a hidden sheet is made invisible, any other state shows it, and the callbacks hear the new state and the slide
// offset (1 expanded, 0.5 half expanded, 0 collapsed, -1 hidden). Nothing is dragged here, so skipCollapsed and
// draggable are only kept.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class BottomSheetBehavior {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_HALF_EXPANDED = 6;

    private static final Map<View, BottomSheetBehavior> BEHAVIORS = new WeakHashMap<>();

    public int state = STATE_COLLAPSED;
    public boolean skipCollapsed;
    private boolean draggable = true;
    private final View sheet;
    private final List<BottomSheetCallback> callbacks = new ArrayList<>();

    private BottomSheetBehavior(View sheet) {
        this.sheet = sheet;
    }

    public static BottomSheetBehavior from(View view) {
        BottomSheetBehavior behavior = BEHAVIORS.get(view);
        if (behavior == null) {
            behavior = new BottomSheetBehavior(view);
            BEHAVIORS.put(view, behavior);
        }
        return behavior;
    }

    /** The behavior set on the view, or null; CoordinatorLayout saves and restores its state. */
    public static BottomSheetBehavior peek(View view) {
        return BEHAVIORS.get(view);
    }

    /** Puts a saved state back without telling the callbacks, as a restored sheet is laid out. */
    public void restoreState(int savedState) {
        state = savedState == STATE_DRAGGING || savedState == STATE_SETTLING ? STATE_COLLAPSED : savedState;
        sheet.setVisibility(state == STATE_HIDDEN ? View.INVISIBLE : View.VISIBLE);
    }

    public int getState() {
        return state;
    }

    public void setState(int newState) {
        if (newState == state) {
            return;
        }
        state = newState;
        sheet.setVisibility(newState == STATE_HIDDEN ? View.INVISIBLE : View.VISIBLE);
        for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
            callback.onStateChanged(sheet, newState);
        }
        float offset = newState == STATE_EXPANDED ? 1f : newState == STATE_HALF_EXPANDED ? 0.5f
                : newState == STATE_HIDDEN ? -1f : 0f;
        if (newState != STATE_DRAGGING && newState != STATE_SETTLING) {
            for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
                callback.onSlide(sheet, offset);
            }
        }
    }

    public void setSkipCollapsed(boolean skipCollapsed) {
        this.skipCollapsed = skipCollapsed;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void addBottomSheetCallback(BottomSheetCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /** Hears a sheet's state changes and slides. */
    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }
}
