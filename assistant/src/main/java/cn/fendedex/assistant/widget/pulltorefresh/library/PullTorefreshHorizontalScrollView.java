/*
 * Makes PullToRefreshBase run sideways around a HorizontalScrollView: isVertical returns false, so
 * the indicators sit left and right and drags are measured along x. One flag, scrollEnabled, gates
 * the inner view's own touch handling and this view's interception, so switching it off stops the
 * inner scrolling and keeps this view from taking a drag away from its children.
 */
package cn.fendedex.assistant.widget.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that refreshes when pulled from its left or right edge; its scrolling
 * (and pulling) can be switched off.
 */
public class PullTorefreshHorizontalScrollView extends PullToRefreshBase<HorizontalScrollView> {

    private boolean scrollEnabled = true;

    public PullTorefreshHorizontalScrollView(Context context) {
        super(context);
    }

    public PullTorefreshHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected HorizontalScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new HorizontalScrollView(context, attrs) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                // The anonymous subclass reads the outer field on every event, so setScrollEnabled
                // takes effect on the next touch without rebuilding the view.
                return scrollEnabled && super.onInterceptTouchEvent(event);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return scrollEnabled && super.onTouchEvent(event);
            }
        };
    }

    @Override
    protected boolean isVertical() {
        return false;
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With scrolling off, this returns false, so no pull starts by interception; onTouchEvent
        // stays with the base class.
        return scrollEnabled && super.onInterceptTouchEvent(event);
    }
}
