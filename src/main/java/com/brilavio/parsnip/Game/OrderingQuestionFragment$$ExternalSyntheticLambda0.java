/*
 * Routes a touch to one of three handlers chosen by kind. A press on the answers list locks the
 * fragment's scroll view, and a press on the scroll view unlocks it. On a dropdown end icon, a
 * finger lift toggles the popup. Every branch returns false, so the touched view still handles the
 * event.
 */
package com.brilavio.parsnip.Game;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.textfield.DropdownMenuEndIconDelegate;

public final class OrderingQuestionFragment$$ExternalSyntheticLambda0 implements View.OnTouchListener {
    // 0: answers list touched, 1: scroll view touched, otherwise: dropdown end icon touched
    public final int kind;
    /**
     * Cast by kind: the fragment for 0 and 1, and a DropdownMenuEndIconDelegate otherwise, so a
     * mismatched pair throws ClassCastException.
     */
    public final Object target;

    public OrderingQuestionFragment$$ExternalSyntheticLambda0(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0: {
                OrderingQuestionFragment fragment = (OrderingQuestionFragment) target;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    fragment.scrollView.setScrollingEnabled(false);
                }
                return false;
            }
            case 1: {
                OrderingQuestionFragment fragment = (OrderingQuestionFragment) target;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    fragment.scrollView.setScrollingEnabled(true);
                }
                return false;
            }
            default: {
                DropdownMenuEndIconDelegate delegate = (DropdownMenuEndIconDelegate) target;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long elapsed = System.currentTimeMillis() - delegate.dropdownPopupActivatedAt;
                    // A lift within 0 to 300 ms of the last activation keeps dropdownPopupDirty as
                    // it was; at 120 ms it stays true. At 500 ms, or with a negative gap if the
                    // wall clock moved back, it is cleared before the toggle.
                    if (elapsed < 0L || elapsed > 300L) {
                        delegate.dropdownPopupDirty = false;
                    }
                    delegate.showHideDropdown();
                    delegate.dropdownPopupDirty = true;
                    // Stamping the time after the toggle starts the next 300 ms window.
                    delegate.dropdownPopupActivatedAt = System.currentTimeMillis();
                }
                return false;
            }
        }
    }
}
