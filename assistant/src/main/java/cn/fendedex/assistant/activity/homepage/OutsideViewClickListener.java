/*
 * A debounced click on the area outside the history calls the activity's onClick_outView; the base
 * class ignores a click that arrives too close after the previous one.
 */
package cn.fendedex.assistant.activity.homepage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The space outside the history: the history hides.
 */
class OutsideViewClickListener extends DebouncingOnClickListener {

    private final SellGameSearchActivity target;

    OutsideViewClickListener(SellGameSearchActivity$$ViewBinder<?> binder, SellGameSearchActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClick_outView();
    }
}
