// Stand-in for androidx.recyclerview GridLayoutManager: a LinearLayoutManager that puts spanCount
// equal-width items on each row.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Each item takes exactly one span here; the library also lets a SpanSizeLookup give items wider
 * spans.
 */
public class GridLayoutManager extends LinearLayoutManager {

    private int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        setSpanCount(spanCount);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        mSpanCount = spanCount;
        if (mRecyclerView != null) {
            mRecyclerView.requestLayout();
        }
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    @Override
    int spanCount() {
        return mSpanCount;
    }
}
