/*
 * Gives PullToRefreshBase a MyListView, built from the layout's attributes, to wrap between the
 * pull indicators; the base class uses its list paths only if MyListView is an AbsListView.
 */
package cn.fendedex.assistant.widget.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import cn.fendedex.assistant.widget.MyListView;

/**
 * A MyListView that refreshes when pulled.
 */
public class PullToRefreshMyListView extends PullToRefreshBase<MyListView> {

    public PullToRefreshMyListView(Context context) {
        super(context);
    }

    public PullToRefreshMyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected MyListView createRefreshableView(Context context, AttributeSet attrs) {
        return new MyListView(context, attrs);
    }
}
