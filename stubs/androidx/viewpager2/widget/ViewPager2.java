// Stand-in for androidx.viewpager2.widget ViewPager2: a horizontal RecyclerView of full-size pages that
// shows the current page; a horizontal swipe moves one page, and page-change callbacks are told.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ViewPager2 extends FrameLayout {

    public static final int SCROLL_STATE_IDLE = 0;

    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    private final RecyclerView mRecyclerView;
    private final ArrayList<OnPageChangeCallback> mCallbacks = new ArrayList<>();
    private int mCurrentItem;
    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mCurrentItem = 0;
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.scrollToPosition(0);
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecyclerView.getAdapter();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * The smoothScroll argument is ignored and the page jumps at once, unlike the library, which
     * animates when it is true; callbacks get only onPageSelected and then SCROLL_STATE_IDLE,
     * never onPageScrolled or dragging and settling states.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        mRecyclerView.scrollToPosition(item);
        if (item == mCurrentItem) {
            return;
        }
        mCurrentItem = item;
        for (OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onPageSelected(item);
            callback.onPageScrollStateChanged(SCROLL_STATE_IDLE);
        }
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        mCallbacks.add(callback);
    }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = e.getX();
            mDownY = e.getY();
            return false;
        }
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(e.getX() - mDownX);
            return dx > mTouchSlop && dx > Math.abs(e.getY() - mDownY);
        }
        return false;
    }

    /**
     * The page changes by one only on ACTION_UP and the content does not follow the finger, unlike
     * the library, which drags the pages with the touch and snaps to the nearest one.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownX = e.getX();
            mDownY = e.getY();
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            float dx = e.getX() - mDownX;
            if (Math.abs(dx) > mTouchSlop) {
                setCurrentItem(mCurrentItem + (dx < 0 ? 1 : -1));
            }
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mRecyclerView.scrollToPosition(mCurrentItem);
    }
}
