package com.brilavio.parsnip.Misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView whose scrolling can be switched off with setScrollingEnabled.
 */
public class LockableScrollView extends ScrollView {

  // true if we can scroll (not locked)
  // false if we cannot scroll (locked)
  public boolean mScrollable = true;

  public LockableScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent ev) {
    // Don't do anything with intercepted touch events if
    // we are not scrollable
    return mScrollable && super.onInterceptTouchEvent(ev);
  }

  @Override
  public final boolean onTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      // Locking only changes ACTION_DOWN. Returning false there declines the gesture, so its later
      // events normally don't reach this view.
      case MotionEvent.ACTION_DOWN:
        // if we can scroll pass the event to the superclass
        if (mScrollable) return super.onTouchEvent(ev);
        // only continue to handle the touch event
        // if scrolling enabled
        return mScrollable;
      default:
        return super.onTouchEvent(ev);
    }
  }

  /**
   * A gesture already under way keeps scrolling; the new value applies from the next touch.
   */
  public void setScrollingEnabled(boolean enabled) {
    mScrollable = enabled;
  }
}
