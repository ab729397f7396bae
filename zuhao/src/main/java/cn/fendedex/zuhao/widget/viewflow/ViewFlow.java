/*
 * Shows one adapter item at a time as its only child and moves between items on a horizontal swipe
 * or a repeating timer. Swipes, the timer and setAdapter all go through setSelection, which clamps
 * the position, fetches or reuses a cached view, swaps it in and tells the listener. The timer is
 * a self-reposting Runnable on the view's own message queue, so it is cleared on detach and
 * restored on attach if it was started.
 */
package cn.fendedex.zuhao.widget.viewflow;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * 横向轮播控件：一次显示适配器的一页，左右滑动或定时自动切换到相邻页。
 * 每页的 view 按 position % mSideBuffer 缓存复用，适配器可返回无限个位置。
 */
public class ViewFlow extends AdapterView<Adapter> {

    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    private Adapter mAdapter;
    private int mCurrentPosition;
    /**
     * Number of cached page views; positions with the same position % mSideBuffer share one view,
     * so the default 1 reuses a single view for every page.
     */
    private int mSideBuffer = 1;
    /**
     * Milliseconds between automatic switches, also used as the delay before the first one.
     */
    private long mTimeSpan = 3000;
    private ViewSwitchListener mViewSwitchListener;
    /**
     * Page views keyed by position % mSideBuffer, handed back to the adapter as its convertView.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    /**
     * Smallest horizontal travel in pixels that counts as a swipe rather than a tap.
     */
    private final int mTouchSlop;
    private float mDownX;
    /**
     * Set once the timer has been started, so onAttachedToWindow knows to restart it.
     */
    private boolean mAutoFlow;

    /**
     * Moves one page forward and posts itself again, repeating until removeCallbacks stops it.
     */
    private final Runnable mAutoFlowRunnable = new Runnable() {
        @Override
        public void run() {
            setSelection(mCurrentPosition + 1);
            postDelayed(this, mTimeSpan);
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        // Cached views belong to the old adapter, so the cache is emptied before item 0 of the new
        // one is shown.
        mViews.clear();
        setSelection(0);
    }

    public void setmSideBuffer(int sideBuffer) {
        // Kept at least 1 so the modulo in setSelection never divides by zero; the cache is
        // cleared because keys change with the size. With a buffer of 3, position 4 gets key 1 and
        // reuses position 1's view.
        mSideBuffer = Math.max(1, sideBuffer);
        mViews.clear();
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        mViewSwitchListener = listener;
    }

    public void setTimeSpan(long timeSpan) {
        mTimeSpan = timeSpan;
    }

    public void startAutoFlowTimer() {
        mAutoFlow = true;
        // Removing first stops repeated calls from stacking several timers that would each advance
        // the page.
        removeCallbacks(mAutoFlowRunnable);
        postDelayed(mAutoFlowRunnable, mTimeSpan);
    }

    @Override
    public View getSelectedView() {
        // Only one child is ever added, so child 0 is the page on screen.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public int getSelectedItemPosition() {
        return mCurrentPosition;
    }

    @Override
    public void setSelection(int position) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        // Clamps into the adapter range: with 3 items, 5 becomes 2 and -1 becomes 0, so swipes and
        // the timer stay on the first or last page at either end.
        mCurrentPosition = Math.max(0, Math.min(position, mAdapter.getCount() - 1));
        // With mSideBuffer 2, positions 1 and 3 both map to key 1 and share one view.
        int key = mCurrentPosition % mSideBuffer;
        View view = mAdapter.getView(mCurrentPosition, mViews.get(key), this);
        mViews.put(key, view);
        // The in-layout variants skip a layout request on each change, so one requestLayout
        // follows once the new child is in place.
        removeAllViewsInLayout();
        addViewInLayout(view, 0, generateDefaultLayoutParams(), true);
        requestLayout();
        invalidate();
        if (mViewSwitchListener != null) {
            // Fires on every call, even when clamping left the position unchanged.
            mViewSwitchListener.onSwitched(view, mCurrentPosition);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Super sets this view's own size from the specs; the child is then forced to exactly that
        // size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View child = getSelectedView();
        if (child != null) {
            child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View child = getSelectedView();
        if (child != null) {
            // The child fills the whole view; its coordinates are relative to this view, so right
            // - left is the width.
            child.layout(0, 0, right - left, bottom - top);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Start point kept for both the intercept check and the swipe distance in
            // onTouchEvent.
            mDownX = ev.getX();
        }
        // Takes over the gesture only after a move beyond the slop, so taps and small moves still
        // reach the child.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Example: down at 300 and up at 180 gives dx -120; if that exceeds the slop, the view
            // moves to the next page.
            float dx = ev.getX() - mDownX;
            if (Math.abs(dx) > mTouchSlop) {
                // 向左滑到下一页，向右滑到上一页
                setSelection(mCurrentPosition + (dx < 0 ? 1 : -1));
            }
        }
        // Returning true keeps the rest of the gesture, including ACTION_UP, coming to this view.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer that detaching removed, but only if it had been started.
        if (mAutoFlow) {
            startAutoFlowTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 离开窗口时停止计时，回到窗口再继续
        removeCallbacks(mAutoFlowRunnable);
    }
}
