/*
 * A debounced click on the search button calls the activity's onClick_search, the same handler the
 * keyboard action and the history tags call.
 */
package cn.fendedex.assistant.activity.homepage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The search button: searches the key.
 */
class SearchButtonClickListener extends DebouncingOnClickListener {

    private final SellGameSearchActivity target;

    SearchButtonClickListener(SellGameSearchActivity$$ViewBinder<?> binder, SellGameSearchActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClick_search();
    }
}
