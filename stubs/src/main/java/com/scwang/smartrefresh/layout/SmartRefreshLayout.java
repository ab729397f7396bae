// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no registry serves.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * A refresh container around its one content child. Pulling the content down at its top (by more
 * than 60dp) starts a refresh, pulling it up at its end starts a load-more; the listener is called
 * and the state stays on until finishRefresh / finishLoadmore. A disabled layout does not react to
 * pulls. Load-more needs a load-more listener and stops once setLoadmoreFinished(true).
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float pullThreshold;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean loadmoreFinished;
    private float downY;
    /** the pull under way: 1 down (refresh), -1 up (load-more), 0 none */
    private int pull;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
    }

    @Override
    public void autoRefresh() {
        if (refreshListener != null && !refreshing && !loading) {
            refreshing = true;
            // Here the listener is called at once, with no header shown; the library first
            // animates its header open.
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        if (loadmoreListener != null && !loadmoreFinished && !refreshing && !loading) {
            loading = true;
            loadmoreListener.onLoadmore(this);
        }
    }

    @Override
    public void finishRefresh() {
        finishRefresh(0);
    }

    @Override
    public void finishRefresh(int delayed) {
        // Only the flag is cleared, on the main thread after the delay; there is no header to
        // animate closed, unlike the library.
        handler.postDelayed(() -> refreshing = false, Math.max(0, delayed));
    }

    @Override
    public void finishLoadmore() {
        finishLoadmore(0);
    }

    @Override
    public void finishLoadmore(int delayed) {
        handler.postDelayed(() -> loading = false, Math.max(0, delayed));
    }

    @Override
    public void setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    /** follows a pull of the content: true while one is under way */
    private boolean track(MotionEvent event) {
        View content = getChildAt(0);
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0 && Math.abs(dy) > touchSlop && content != null && isEnabled() && !refreshing && !loading) {
                    if (dy > 0 && refreshListener != null && !content.canScrollVertically(-1)) {
                        pull = 1;
                    } else if (dy < 0 && loadmoreListener != null && !loadmoreFinished && !content.canScrollVertically(1)) {
                        pull = -1;
                    }
                }
                if (pull != 0) {
                    // The content only follows the finger by half the drag and springs back on
                    // release; no header or footer view is shown, unlike the library.
                    content.setTranslationY(dy / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull != 0) {
                    content.setTranslationY(0);
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) / 2 >= pullThreshold) {
                        if (pull > 0) {
                            autoRefresh();
                        } else {
                            startLoadmore();
                        }
                    }
                }
                pull = 0;
                break;
        }
        return pull != 0;
    }
}
