package com.brilavio.parsnip.Misc;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose height grows to hold all its items instead of scrolling inside a bounded
 * height.
 */
public class FullyExpandedRecyclerVIew extends RecyclerView {

  public FullyExpandedRecyclerVIew(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The height cap is Integer.MAX_VALUE >> 2 (536870911), which fits MeasureSpec's 30-bit size
   * field and leaves the two mode bits clear.
   */
  @Override
  public final void onMeasure(int widthSpec, int heightSpec) {
    // Measure with an effectively unbounded height so every item is laid out
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthSpec, expandSpec);
  }
}
