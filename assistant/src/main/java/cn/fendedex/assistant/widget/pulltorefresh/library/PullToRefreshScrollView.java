/*
 * Gives PullToRefreshBase a ScrollViewExtend, built from the layout's attributes, to wrap;
 * children declared in this view's XML go into it if it is a ViewGroup.
 */
package cn.fendedex.assistant.widget.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import cn.fendedex.assistant.widget.ScrollViewExtend;

/**
 * A ScrollViewExtend that refreshes when pulled.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollViewExtend> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollViewExtend createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollViewExtend(context, attrs);
    }
}
