// Stand-in for androidx.recyclerview LinearLayoutManager: stacks the item views in one column (or row
// when horizontal), optionally reversed or pushed to the end; GridLayoutManager reuses it with
// several spans per row.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.View.MeasureSpec;

import java.util.ArrayList;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    int mOrientation = VERTICAL;
    boolean mReverseLayout;
    boolean mStackFromEnd;
    private final ArrayList<Integer> mLineSizes = new ArrayList<>();
    private int mCellCross;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        setReverseLayout(reverseLayout);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        mOrientation = orientation;
        requestLayout();
    }

    /** The adapter position of the last item wholly inside the list's visible area, or -1. */
    public int findLastCompletelyVisibleItemPosition() {
        RecyclerView rv = mRecyclerView;
        if (rv == null) {
            return -1;
        }
        for (int i = rv.getChildCount() - 1; i >= 0; i--) {
            View child = rv.getChildAt(i);
            Rect visible = new Rect();
            boolean shown = child.getLocalVisibleRect(visible);
            if (shown && visible.width() == child.getWidth() && visible.height() == child.getHeight()) {
                return rv.getChildAdapterPosition(child);
            }
        }
        return -1;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setReverseLayout(boolean reverseLayout) {
        mReverseLayout = reverseLayout;
        requestLayout();
    }

    public boolean getReverseLayout() {
        return mReverseLayout;
    }

    public void setStackFromEnd(boolean stackFromEnd) {
        mStackFromEnd = stackFromEnd;
        requestLayout();
    }

    public boolean getStackFromEnd() {
        return mStackFromEnd;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    int spanCount() {
        return 1;
    }

    private void requestLayout() {
        if (mRecyclerView != null) {
            mRecyclerView.requestLayout();
        }
    }

    @Override
    boolean startsAtEnd() {
        return mReverseLayout ^ mStackFromEnd;
    }

    @Override
    void measureChildren(RecyclerView rv, int widthSpec, int heightSpec) {
        boolean vertical = mOrientation == VERTICAL;
        int span = Math.max(1, spanCount());
        int padCross = vertical ? rv.getPaddingLeft() + rv.getPaddingRight() : rv.getPaddingTop() + rv.getPaddingBottom();
        int padMain = vertical ? rv.getPaddingTop() + rv.getPaddingBottom() : rv.getPaddingLeft() + rv.getPaddingRight();
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossSize = Math.max(0, MeasureSpec.getSize(crossSpec) - padCross);
        int crossMode = MeasureSpec.getMode(crossSpec);
        boolean scrolls = vertical ? canScrollVertically() : canScrollHorizontally();
        mCellCross = span > 1 && crossMode != MeasureSpec.UNSPECIFIED ? crossSize / span : crossSize;
        mLineSizes.clear();
        int n = rv.mHolders.size();
        int mainTotal = 0;
        int crossMax = 0;
        // Every adapter item is measured and then laid out, because the list keeps a view for each
        // one; the library's LinearLayoutManager measures and lays out only the items that fill
        // the visible area.
        for (int first = 0; first < n; first += span) {
            int line = 0;
            int lineCross = 0;
            for (int i = first; i < first + span && i < n; i++) {
                View child = rv.mHolders.get(i).itemView;
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                Rect insets = rv.getItemDecorInsets(child);
                int usedH = insets.left + insets.right + lp.leftMargin + lp.rightMargin;
                int usedV = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
                int usedCross = vertical ? usedH : usedV;
                int usedMain = vertical ? usedV : usedH;
                int crossDim = vertical ? lp.width : lp.height;
                int mainDim = vertical ? lp.height : lp.width;
                int childCross = span > 1 && crossMode != MeasureSpec.UNSPECIFIED
                        ? childMeasureSpec(mCellCross, MeasureSpec.EXACTLY, usedCross, crossDim, false)
                        : childMeasureSpec(crossSize, crossMode, usedCross, crossDim, false);
                int childMain = childMeasureSpec(MeasureSpec.getSize(mainSpec), MeasureSpec.getMode(mainSpec),
                        padMain + usedMain, mainDim, scrolls);
                if (vertical) {
                    child.measure(childCross, childMain);
                } else {
                    child.measure(childMain, childCross);
                }
                int measuredMain = (vertical ? child.getMeasuredHeight() : child.getMeasuredWidth()) + usedMain;
                int measuredCross = (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight()) + usedCross;
                line = Math.max(line, measuredMain);
                lineCross += measuredCross;
            }
            mLineSizes.add(line);
            mainTotal += line;
            crossMax = Math.max(crossMax, lineCross);
        }
        int contentCross = span > 1 && crossMode != MeasureSpec.UNSPECIFIED ? crossSize : crossMax;
        if (vertical) {
            rv.mContentWidth = contentCross;
            rv.mContentHeight = mainTotal;
        } else {
            rv.mContentWidth = mainTotal;
            rv.mContentHeight = contentCross;
        }
    }

    @Override
    void layoutChildren(RecyclerView rv) {
        boolean vertical = mOrientation == VERTICAL;
        int span = Math.max(1, spanCount());
        int n = rv.mHolders.size();
        int lines = mLineSizes.size();
        int availMain = vertical ? rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom()
                : rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight();
        int content = vertical ? rv.mContentHeight : rv.mContentWidth;
        int main = startsAtEnd() && content < availMain ? availMain - content : 0;
        for (int v = 0; v < lines; v++) {
            // Layout direction is not consulted; the library reverses a horizontal list in
            // right-to-left layouts.
            int lineIndex = mReverseLayout ? lines - 1 - v : v;
            int lineSize = mLineSizes.get(lineIndex);
            int cross = 0;
            for (int i = lineIndex * span; i < lineIndex * span + span && i < n; i++) {
                View child = rv.mHolders.get(i).itemView;
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                Rect insets = rv.getItemDecorInsets(child);
                int cellStart = span > 1 ? (i - lineIndex * span) * mCellCross : cross;
                int left;
                int top;
                if (vertical) {
                    left = rv.getPaddingLeft() + cellStart + insets.left + lp.leftMargin;
                    top = rv.getPaddingTop() + main + insets.top + lp.topMargin;
                    cross = cellStart + child.getMeasuredWidth() + insets.left + insets.right + lp.leftMargin + lp.rightMargin;
                } else {
                    left = rv.getPaddingLeft() + main + insets.left + lp.leftMargin;
                    top = rv.getPaddingTop() + cellStart + insets.top + lp.topMargin;
                    cross = cellStart + child.getMeasuredHeight() + insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
                }
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            main += lineSize;
        }
    }
}
