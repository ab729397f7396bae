package cn.fendedex.assistant.widget.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.fendedex.assistant.R;

/**
 * A view that refreshes when it is pulled past its start (top, or left for a horizontal one) or
 * its end: the refreshable view T sits between a start and an end indicator, which grow with the
 * pull and tell whether letting go refreshes. Letting go far enough calls the refresh listener;
 * onRefreshComplete() closes the indicator again. For lists it also keeps an empty view, tells
 * when the last item shows and hands on scroll events.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** where the view may be pulled from */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** one callback for each end the view was pulled from */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    /** a pull moves the indicator half as far as the finger */
    static final float FRICTION = 2.0f;

    private T refreshableView;
    private final FrameLayout refreshableViewWrapper;
    private final TextView startIndicator;
    private final TextView endIndicator;
    private final int indicatorSize;
    private final int touchSlop;

    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private boolean scrollingWhileRefreshingEnabled;
    private boolean beingDragged;
    private float initialMotion, lastMotion, initialCrossMotion;
    private View emptyView;
    private boolean lastItemVisible;

    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private OnLastItemVisibleListener onLastItemVisibleListener;
    private OnPullEventListener<T> onPullEventListener;
    private AbsListView.OnScrollListener onScrollListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean vertical = isVertical();
        setOrientation(vertical ? VERTICAL : HORIZONTAL);
        indicatorSize = (int) (56 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        startIndicator = createIndicator(context);
        endIndicator = createIndicator(context);
        refreshableView = createRefreshableView(context, attrs);
        refreshableView.setId(View.NO_ID);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        addView(startIndicator, indicatorParams(0));
        addView(refreshableViewWrapper, vertical
                ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1)
                : new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        addView(endIndicator, indicatorParams(0));

        if (refreshableView instanceof AbsListView) {
            ((AbsListView) refreshableView).setOnScrollListener(new ListScrollListener());
        }
    }

    /** the view inside, created once: a ListView, a GridView, a WebView... */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** whether the pull runs top to bottom (else left to right) */
    protected boolean isVertical() {
        return true;
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        if (mode != Mode.BOTH && mode != Mode.DISABLED) {
            currentMode = mode;
        }
    }

    /** the end the view was last pulled (or refreshed) from */
    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    /** whether the content may scroll while the view refreshes */
    public final void setScrollingWhileRefreshingEnabled(boolean enabled) {
        scrollingWhileRefreshingEnabled = enabled;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        onLastItemVisibleListener = listener;
    }

    public final void setOnPullEventListener(OnPullEventListener<T> listener) {
        onPullEventListener = listener;
    }

    /** scroll events of the list inside */
    public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
        onScrollListener = listener;
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        ((AdapterView<?>) refreshableView).setOnItemClickListener(listener);
    }

    public final void setAdapter(ListAdapter adapter) {
        ((AbsListView) refreshableView).setAdapter(adapter);
    }

    /** the view shown in place of the list while it is empty; null for none */
    public final void setEmptyView(View view) {
        if (emptyView != null) {
            refreshableViewWrapper.removeView(emptyView);
        }
        emptyView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            refreshableViewWrapper.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        if (refreshableView instanceof AbsListView) {
            ((AbsListView) refreshableView).setEmptyView(view);
        }
    }

    /** refreshes from the start (or the end, when only that is allowed), as a pull would */
    public final void setRefreshing() {
        if (isRefreshing()) {
            return;
        }
        currentMode = mode.permitsPullFromStart() || !mode.permitsPullFromEnd() ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
        startRefreshing();
    }

    /** the refresh is done: the indicator closes */
    public final void onRefreshComplete() {
        setState(State.RESET);
        setIndicatorSize(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED) {
            return false;
        }
        if (isRefreshing()) {
            return !scrollingWhileRefreshingEnabled;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotion = lastMotion = motion(event);
                initialCrossMotion = crossMotion(event);
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float diff = motion(event) - lastMotion;
                float crossDiff = Math.abs(crossMotion(event) - initialCrossMotion);
                if (Math.abs(diff) > touchSlop && Math.abs(diff) > crossDiff) {
                    if (diff > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
                        beginDrag(event, Mode.PULL_FROM_START);
                    } else if (diff < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        beginDrag(event, Mode.PULL_FROM_END);
                    }
                }
                break;
            default:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || isRefreshing()) {
            return isRefreshing() && !scrollingWhileRefreshingEnabled;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotion = lastMotion = motion(event);
                return mode != Mode.DISABLED && (isReadyForPullStart() || isReadyForPullEnd());
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    lastMotion = motion(event);
                    pullTo(lastMotion - initialMotion);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if (state == State.RELEASE_TO_REFRESH) {
                        startRefreshing();
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private void beginDrag(MotionEvent event, Mode direction) {
        beingDragged = true;
        currentMode = direction;
        lastMotion = motion(event);
        initialMotion = lastMotion;
    }

    /** the indicator follows the finger; past its full size, letting go refreshes */
    private void pullTo(float distance) {
        int size = Math.round(Math.abs(distance) / FRICTION);
        if (currentMode == Mode.PULL_FROM_START ? distance < 0 : distance > 0) {
            size = 0;
        }
        setIndicatorSize(size);
        setState(size >= indicatorSize ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
    }

    private void startRefreshing() {
        setIndicatorSize(indicatorSize);
        setState(State.REFRESHING);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private void setState(State newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        TextView indicator = currentMode == Mode.PULL_FROM_END ? endIndicator : startIndicator;
        switch (newState) {
            case PULL_TO_REFRESH:
                indicator.setText(currentMode == Mode.PULL_FROM_END ? R.string.pull_to_refresh_from_end
                        : R.string.pull_to_refresh);
                break;
            case RELEASE_TO_REFRESH:
                indicator.setText(R.string.release_to_refresh);
                break;
            case REFRESHING:
                indicator.setText(R.string.refreshing);
                break;
            default:
                break;
        }
        if (onPullEventListener != null) {
            onPullEventListener.onPullEvent(this, newState, currentMode);
        }
    }

    private void setIndicatorSize(int size) {
        TextView shown = currentMode == Mode.PULL_FROM_END ? endIndicator : startIndicator;
        TextView hidden = shown == startIndicator ? endIndicator : startIndicator;
        hidden.setLayoutParams(indicatorParams(0));
        shown.setLayoutParams(indicatorParams(size));
    }

    private LayoutParams indicatorParams(int size) {
        return isVertical() ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
                : new LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private TextView createIndicator(Context context) {
        TextView indicator = new TextView(context);
        indicator.setGravity(Gravity.CENTER);
        indicator.setText(R.string.pull_to_refresh);
        return indicator;
    }

    private float motion(MotionEvent event) {
        return isVertical() ? event.getY() : event.getX();
    }

    private float crossMotion(MotionEvent event) {
        return isVertical() ? event.getX() : event.getY();
    }

    /** whether the content shows its very start, so a pull from the start may begin */
    protected boolean isReadyForPullStart() {
        if (refreshableView instanceof AbsListView) {
            AbsListView list = (AbsListView) refreshableView;
            return list.getCount() == 0 || list.getFirstVisiblePosition() == 0
                    && (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= list.getPaddingTop());
        }
        return isVertical() ? !refreshableView.canScrollVertically(-1) : !refreshableView.canScrollHorizontally(-1);
    }

    /** whether the content shows its very end */
    protected boolean isReadyForPullEnd() {
        if (refreshableView instanceof AbsListView) {
            AbsListView list = (AbsListView) refreshableView;
            int last = list.getChildCount() - 1;
            return list.getCount() == 0 || list.getLastVisiblePosition() == list.getCount() - 1
                    && (last < 0 || list.getChildAt(last).getBottom() <= list.getHeight() - list.getPaddingBottom());
        }
        return isVertical() ? !refreshableView.canScrollVertically(1) : !refreshableView.canScrollHorizontally(1);
    }

    /** tells when the last item comes into view, and hands the events on */
    private class ListScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_IDLE && lastItemVisible && onLastItemVisibleListener != null) {
                onLastItemVisibleListener.onLastItemVisible();
            }
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
            if (onScrollListener != null) {
                onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }
}
