package cn.fendedex.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * A banner carousel: its children (one banner each) take turns, every few seconds while it flows
 * by itself; a listener hears which one shows, for the indicator.
 */
public class ViewFlow extends ViewFlipper {

    public interface OnViewSwitchListener {
        void onSwitched(int position);
    }

    static final int FLOW_INTERVAL_MILLIS = 4000;

    private OnViewSwitchListener switchListener;

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLOW_INTERVAL_MILLIS);
    }

    public void setOnViewSwitchListener(OnViewSwitchListener listener) {
        switchListener = listener;
    }

    public void startAutoFlow() {
        startFlipping();
    }

    public void stopAutoFlow() {
        stopFlipping();
    }

    @Override
    public void setDisplayedChild(int whichChild) {
        super.setDisplayedChild(whichChild);
        if (switchListener != null) {
            switchListener.onSwitched(getDisplayedChild());
        }
    }

    @Override
    public void showNext() {
        super.showNext();
        if (switchListener != null) {
            switchListener.onSwitched(getDisplayedChild());
        }
    }
}
