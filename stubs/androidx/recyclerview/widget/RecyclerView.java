// Stand-in for androidx.recyclerview RecyclerView: a ViewGroup that creates and binds one view holder
// per adapter item (no recycling), re-binds on the adapter's notify calls, lets its LayoutManager
// measure and place the item views (linear in either orientation, or a grid), applies item
// decorations, scrolls its content, and passes touches to item touch listeners first.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;

    /** Listeners offered each touch before the list itself (ItemTouchHelper registers here). */
    public final List<OnItemTouchListener> mOnItemTouchListeners = new ArrayList<>();
    public OnItemTouchListener mInterceptingOnItemTouchListener;
    public ArrayList<OnChildAttachStateChangeListener> mOnChildAttachStateListeners;

    Adapter mAdapter;
    LayoutManager mLayout;
    ItemAnimator mItemAnimator;
    final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    /** One holder per adapter position, in adapter order; child i is mHolders.get(i).itemView. */
    final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    final State mState = new State();
    private boolean mBinding;
    private boolean mRebindPosted;
    private int mPendingScrollPosition = NO_POSITION;
    private boolean mFirstLayoutDone;
    int mContentWidth;
    int mContentHeight;
    private float mLastTouchX;
    private float mLastTouchY;
    private boolean mDragging;
    private final int mTouchSlop;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Of the XML attributes, only those read by the ViewGroup constructor are used; a
     * layoutManager named in XML is not created here, as the library would create it, so one must
     * be set in code.
     */
    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- adapter -----------------------------------------------------------------------------

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerViews.remove(this);
        }
        removeAllHolders();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerViews.add(this);
            dataSetChanged();
        }
        requestLayout();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        if (layout != null) {
            layout.mRecyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /**
     * The animator is only stored and never run, so item changes show at once; the library
     * animates them, using DefaultItemAnimator unless another animator is set.
     */
    public void setItemAnimator(ItemAnimator animator) {
        mItemAnimator = animator;
    }

    /**
     * Ignored here; the library uses the flag to skip a full relayout after adapter changes that
     * cannot alter the list's size.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addItemDecoration(ItemDecoration decor) {
        mItemDecorations.add(decor);
        requestLayout();
        invalidate();
    }

    public void removeItemDecoration(ItemDecoration decor) {
        mItemDecorations.remove(decor);
        requestLayout();
        invalidate();
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < mHolders.size() ? mHolders.get(position) : null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder == null ? NO_POSITION : holder.mPosition;
    }

    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder holder : mHolders) {
            if (holder.itemView == child) {
                return holder;
            }
        }
        return null;
    }

    private void removeAllHolders() {
        for (int i = mHolders.size() - 1; i >= 0; i--) {
            removeHolderView(mHolders.get(i));
        }
        mHolders.clear();
    }

    @SuppressWarnings("unchecked")
    private ViewHolder createHolder(int position) {
        int viewType = mAdapter.getItemViewType(position);
        ViewHolder holder = mAdapter.onCreateViewHolder((ViewGroup) this, viewType);
        if (holder == null) {
            throw new IllegalStateException("onCreateViewHolder returned null");
        }
        holder.mItemViewType = viewType;
        holder.mOwnerRecyclerView = this;
        return holder;
    }

    private void addHolderView(ViewHolder holder, int index) {
        View view = holder.itemView;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            view.setLayoutParams(generateDefaultLayoutParams());
        } else if (!(lp instanceof LayoutParams)) {
            view.setLayoutParams(generateLayoutParams(lp));
        }
        addView(view, index);
        if (mOnChildAttachStateListeners != null) {
            for (OnChildAttachStateChangeListener listener : new ArrayList<>(mOnChildAttachStateListeners)) {
                listener.onChildViewAttachedToWindow(view);
            }
        }
    }

    private void removeHolderView(ViewHolder holder) {
        holder.mPosition = NO_POSITION;
        if (mOnChildAttachStateListeners != null) {
            for (OnChildAttachStateChangeListener listener : new ArrayList<>(mOnChildAttachStateListeners)) {
                listener.onChildViewDetachedFromWindow(holder.itemView);
            }
        }
        removeView(holder.itemView);
        holder.mOwnerRecyclerView = null;
    }

    @SuppressWarnings("unchecked")
    private void bind(ViewHolder holder, int position) {
        holder.mPosition = position;
        holder.mItemId = mAdapter.getItemId(position);
        mAdapter.onBindViewHolder(holder, position);
    }

    /** Runs a change now, or after the current bind pass if it came from inside a bind. */
    private boolean deferIfBinding() {
        if (!mBinding) {
            return false;
        }
        if (!mRebindPosted) {
            mRebindPosted = true;
            post(() -> {
                mRebindPosted = false;
                dataSetChanged();
            });
        }
        return true;
    }

    void dataSetChanged() {
        if (mAdapter == null || deferIfBinding()) {
            return;
        }
        mBinding = true;
        try {
            int count = mAdapter.getItemCount();
            while (mHolders.size() > count) {
                removeHolderView(mHolders.remove(mHolders.size() - 1));
            }
            for (int i = 0; i < count; i++) {
                ViewHolder holder = i < mHolders.size() ? mHolders.get(i) : null;
                if (holder == null || holder.mItemViewType != mAdapter.getItemViewType(i)) {
                    if (holder != null) {
                        removeHolderView(holder);
                        mHolders.remove(i);
                    }
                    holder = createHolder(i);
                    mHolders.add(i, holder);
                    addHolderView(holder, i);
                }
                bind(holder, i);
            }
        } finally {
            mBinding = false;
        }
        requestLayout();
    }

    void itemRangeChanged(int start, int count) {
        if (mAdapter == null || deferIfBinding()) {
            return;
        }
        // Changed rows are bound again on the next pass, as in the real list, so the binding reads
        // the state the caller has finished setting (e.g. a selection moved after the notify).
        post(() -> rebindRange(start, count));
    }

    private void rebindRange(int start, int count) {
        if (mAdapter == null || deferIfBinding()) {
            return;
        }
        mBinding = true;
        try {
            for (int i = Math.max(0, start); i < start + count && i < mHolders.size(); i++) {
                bind(mHolders.get(i), i);
            }
        } finally {
            mBinding = false;
        }
        requestLayout();
    }

    void itemRangeInserted(int start, int count) {
        if (mAdapter == null || deferIfBinding()) {
            return;
        }
        if (start < 0 || start > mHolders.size()) {
            dataSetChanged();
            return;
        }
        mBinding = true;
        try {
            for (int i = start; i < start + count; i++) {
                ViewHolder holder = createHolder(i);
                mHolders.add(i, holder);
                addHolderView(holder, i);
                bind(holder, i);
            }
            renumber();
        } finally {
            mBinding = false;
        }
        requestLayout();
    }

    void itemRangeRemoved(int start, int count) {
        if (mAdapter == null || deferIfBinding()) {
            return;
        }
        for (int i = 0; i < count && start >= 0 && start < mHolders.size(); i++) {
            removeHolderView(mHolders.remove(start));
        }
        renumber();
        requestLayout();
    }

    void itemMoved(int from, int to) {
        if (mAdapter == null || deferIfBinding()) {
            return;
        }
        if (from < 0 || to < 0 || from >= mHolders.size() || to >= mHolders.size()) {
            dataSetChanged();
            return;
        }
        ViewHolder holder = mHolders.remove(from);
        mHolders.add(to, holder);
        detachViewFromParent(holder.itemView);
        attachViewToParent(holder.itemView, to, holder.itemView.getLayoutParams());
        renumber();
        requestLayout();
        invalidate();
    }

    private void renumber() {
        for (int i = 0; i < mHolders.size(); i++) {
            mHolders.get(i).mPosition = i;
        }
    }

    // ---- measure and layout ------------------------------------------------------------------

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout == null) {
            setMeasuredDimension(LayoutManager.chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()),
                    LayoutManager.chooseSize(heightSpec, getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()));
            return;
        }
        mState.mItemCount = mAdapter == null ? 0 : mAdapter.getItemCount();
        mLayout.measureChildren(this, widthSpec, heightSpec);
        setMeasuredDimension(LayoutManager.chooseSize(widthSpec, mContentWidth + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()),
                LayoutManager.chooseSize(heightSpec, mContentHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout == null) {
            return;
        }
        mLayout.layoutChildren(this);
        boolean first = !mFirstLayoutDone;
        mFirstLayoutDone = true;
        if (mPendingScrollPosition != NO_POSITION) {
            int position = mPendingScrollPosition;
            mPendingScrollPosition = NO_POSITION;
            scrollToPositionNow(position);
        } else if (first && mLayout.startsAtEnd()) {
            scrollTo(maxScrollX(), maxScrollY());
        } else {
            scrollTo(Math.min(getScrollX(), maxScrollX()), Math.min(getScrollY(), maxScrollY()));
        }
        mLayout.onLayoutCompleted(mState);
    }

    Rect getItemDecorInsets(View child) {
        Rect insets = new Rect();
        Rect tmp = new Rect();
        for (ItemDecoration decoration : mItemDecorations) {
            tmp.setEmpty();
            decoration.getItemOffsets(tmp, child, this, mState);
            insets.left += tmp.left;
            insets.top += tmp.top;
            insets.right += tmp.right;
            insets.bottom += tmp.bottom;
        }
        return insets;
    }

    private int maxScrollX() {
        return Math.max(0, mContentWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    private int maxScrollY() {
        return Math.max(0, mContentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    // ---- scrolling ---------------------------------------------------------------------------

    public void smoothScrollToPosition(int position) {
        // Jumps straight to the item; the library animates the scroll through the layout manager's
        // SmoothScroller.
        scrollToPosition(position);
    }

    public void scrollToPosition(int position) {
        if (!mFirstLayoutDone || isLayoutRequested()) {
            mPendingScrollPosition = position;
            requestLayout();
            return;
        }
        scrollToPositionNow(position);
    }

    private void scrollToPositionNow(int position) {
        if (position < 0 || position >= mHolders.size() || mLayout == null) {
            return;
        }
        View child = mHolders.get(position).itemView;
        int x = getScrollX();
        int y = getScrollY();
        int visibleW = getWidth() - getPaddingLeft() - getPaddingRight();
        int visibleH = getHeight() - getPaddingTop() - getPaddingBottom();
        if (mLayout.canScrollVertically()) {
            int top = child.getTop() - getPaddingTop();
            int bottom = child.getBottom() - getPaddingTop();
            if (top < y) {
                y = top;
            } else if (bottom > y + visibleH) {
                y = bottom - visibleH;
            }
        }
        if (mLayout.canScrollHorizontally()) {
            int left = child.getLeft() - getPaddingLeft();
            int right = child.getRight() - getPaddingLeft();
            if (left < x) {
                x = left;
            } else if (right > x + visibleW) {
                x = right - visibleW;
            }
        }
        // Scrolling here changes the View's own scroll offset, so item views keep their laid-out
        // positions and getScrollX/getScrollY change; the library leaves both at zero and shifts
        // the item views instead.
        scrollTo(Math.max(0, Math.min(x, maxScrollX())), Math.max(0, Math.min(y, maxScrollY())));
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (mLayout == null || !mLayout.canScrollVertically()) {
            return false;
        }
        return direction < 0 ? getScrollY() > 0 : getScrollY() < maxScrollY();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (mLayout == null || !mLayout.canScrollHorizontally()) {
            return false;
        }
        return direction < 0 ? getScrollX() > 0 : getScrollX() < maxScrollX();
    }

    @Override
    protected int computeVerticalScrollRange() {
        return mContentHeight;
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return mContentWidth;
    }

    // ---- touch -------------------------------------------------------------------------------

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mInterceptingOnItemTouchListener = null;
            mLastTouchX = e.getX();
            mLastTouchY = e.getY();
            mDragging = false;
        }
        // requestDisallowInterceptTouchEvent is not overridden, so such requests are not passed on
        // to these listeners' onRequestDisallowInterceptTouchEvent, unlike the library, which
        // forwards them.
        for (OnItemTouchListener listener : new ArrayList<>(mOnItemTouchListeners)) {
            if (listener.onInterceptTouchEvent(this, e) && action != MotionEvent.ACTION_CANCEL) {
                mInterceptingOnItemTouchListener = listener;
                return true;
            }
        }
        if (action == MotionEvent.ACTION_MOVE && !mDragging && exceedsSlop(e)) {
            mDragging = true;
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (mInterceptingOnItemTouchListener == null && action != MotionEvent.ACTION_DOWN) {
            for (OnItemTouchListener listener : new ArrayList<>(mOnItemTouchListeners)) {
                if (listener.onInterceptTouchEvent(this, e)) {
                    mInterceptingOnItemTouchListener = listener;
                    break;
                }
            }
        }
        if (mInterceptingOnItemTouchListener != null) {
            mInterceptingOnItemTouchListener.onTouchEvent(this, e);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mInterceptingOnItemTouchListener = null;
            }
            return true;
        }
        if (mLayout == null) {
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = e.getX();
                mLastTouchY = e.getY();
                return mLayout.canScrollVertically() || mLayout.canScrollHorizontally();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && exceedsSlop(e)) {
                    mDragging = true;
                }
                if (mDragging) {
                    int dx = mLayout.canScrollHorizontally() ? (int) (mLastTouchX - e.getX()) : 0;
                    int dy = mLayout.canScrollVertically() ? (int) (mLastTouchY - e.getY()) : 0;
                    scrollTo(Math.max(0, Math.min(getScrollX() + dx, maxScrollX())),
                            Math.max(0, Math.min(getScrollY() + dy, maxScrollY())));
                    mLastTouchX = e.getX();
                    mLastTouchY = e.getY();
                }
                return true;
            // Scrolling stops when the finger lifts; the library flings on with the release
            // velocity and shows edge glows at the ends.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    private boolean exceedsSlop(MotionEvent e) {
        if (mLayout == null) {
            return false;
        }
        float dx = Math.abs(e.getX() - mLastTouchX);
        float dy = Math.abs(e.getY() - mLastTouchY);
        // A drag starts only when the content overflows on that axis; the library starts one past
        // the touch slop whenever the layout manager scrolls that way.
        return (mLayout.canScrollVertically() && dy > mTouchSlop && maxScrollY() > 0)
                || (mLayout.canScrollHorizontally() && dx > mTouchSlop && maxScrollX() > 0);
    }

    // ---- drawing -----------------------------------------------------------------------------

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration decoration : mItemDecorations) {
            decoration.onDraw(canvas, this, mState);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        for (ItemDecoration decoration : mItemDecorations) {
            decoration.onDrawOver(canvas, this, mState);
        }
    }

    // ---- layout params -----------------------------------------------------------------------

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // A view without params fills the list's cross axis under any linear or grid manager; in
        // the library only GridLayoutManager does this, and LinearLayoutManager gives WRAP_CONTENT
        // both ways.
        boolean horizontal = mLayout instanceof LinearLayoutManager && ((LinearLayoutManager) mLayout).getOrientation() == HORIZONTAL;
        return horizontal ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    // ---- nested types ------------------------------------------------------------------------

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public static class State {
        int mItemCount;

        public int getItemCount() {
            return mItemCount;
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType;
        long mItemId = NO_ID;
        RecyclerView mOwnerRecyclerView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getBindingAdapterPosition() {
            return mOwnerRecyclerView == null ? NO_POSITION : mPosition;
        }

        public final int getAbsoluteAdapterPosition() {
            return getBindingAdapterPosition();
        }

        /** Deprecated spelling of getBindingAdapterPosition. */
        public final int getAdapterPosition() {
            return getBindingAdapterPosition();
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

        public final long getItemId() {
            return mItemId;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{position=" + mPosition + " type=" + mItemViewType + "}";
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        final ArrayList<RecyclerView> mRecyclerViews = new ArrayList<>();
        private final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();

        public Adapter() {
        }

        /** The usual entry; delegates to the RecyclerView-typed form, which two app adapters override. */
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return onCreateViewHolder((RecyclerView) parent, viewType);
        }

        public VH onCreateViewHolder(RecyclerView parent, int viewType) {
            throw new UnsupportedOperationException(getClass().getName() + " does not implement onCreateViewHolder");
        }

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            if (mObservers.contains(observer)) {
                throw new IllegalStateException("Observer " + observer + " is already registered.");
            }
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) {
                rv.dataSetChanged();
            }
            for (AdapterDataObserver observer : new ArrayList<>(mObservers)) {
                observer.onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) {
                rv.itemRangeChanged(positionStart, itemCount);
            }
            for (AdapterDataObserver observer : new ArrayList<>(mObservers)) {
                observer.onItemRangeChanged(positionStart, itemCount);
            }
        }

        /** The app's one-argument form: every item from the first, given the item count. */
        public final void notifyItemRangeChanged(int itemCount) {
            notifyItemRangeChanged(0, itemCount);
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) {
                rv.itemRangeInserted(positionStart, itemCount);
            }
            for (AdapterDataObserver observer : new ArrayList<>(mObservers)) {
                observer.onItemRangeInserted(positionStart, itemCount);
            }
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) {
                rv.itemRangeRemoved(positionStart, itemCount);
            }
            for (AdapterDataObserver observer : new ArrayList<>(mObservers)) {
                observer.onItemRangeRemoved(positionStart, itemCount);
            }
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) {
                rv.itemMoved(fromPosition, toPosition);
            }
            for (AdapterDataObserver observer : new ArrayList<>(mObservers)) {
                observer.onItemRangeMoved(fromPosition, toPosition, 1);
            }
        }
    }

    /** Measures and places the item views; LinearLayoutManager and GridLayoutManager fill it in. */
    public abstract static class LayoutManager {

        RecyclerView mRecyclerView;

        public LayoutManager() {
        }

        public boolean canScrollVertically() {
            return false;
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        public void onLayoutCompleted(State state) {
        }

        public int getChildCount() {
            return mRecyclerView == null ? 0 : mRecyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return mRecyclerView == null ? null : mRecyclerView.getChildAt(index);
        }

        public View findViewByPosition(int position) {
            ViewHolder holder = mRecyclerView == null ? null : mRecyclerView.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        }

        /** Measures every item view and sets mContentWidth / mContentHeight on the list. */
        abstract void measureChildren(RecyclerView rv, int widthSpec, int heightSpec);

        /** Places every item view inside the list's padding. */
        abstract void layoutChildren(RecyclerView rv);

        /** Whether a fresh layout shows the end of the content (reverse or stacked-from-end lists). */
        boolean startsAtEnd() {
            return false;
        }

        static int chooseSize(int spec, int desired, int min) {
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            switch (mode) {
                case MeasureSpec.EXACTLY:
                    return size;
                case MeasureSpec.AT_MOST:
                    return Math.min(size, Math.max(desired, min));
                default:
                    return Math.max(desired, min);
            }
        }

        /** A child's measure spec along one axis; a scrolling axis lets wrap_content grow freely. */
        static int childMeasureSpec(int parentSize, int parentMode, int padding, int childDimension, boolean canScroll) {
            int size = Math.max(0, parentSize - padding);
            if (childDimension >= 0) {
                return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
            }
            if (canScroll) {
                if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT && parentMode != MeasureSpec.UNSPECIFIED) {
                    return MeasureSpec.makeMeasureSpec(size, parentMode);
                }
                return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
                return MeasureSpec.makeMeasureSpec(size, parentMode);
            }
            return MeasureSpec.makeMeasureSpec(size, parentMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
        }
    }

    public abstract static class ItemDecoration {

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }
    }

    /** Told of each change an adapter announces. */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    public abstract static class ItemAnimator {
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }
}
