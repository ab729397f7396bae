/*
 * Routes a debounced click from the view binder to the activity's onClick_search; the binder
 * argument is not kept.
 */
package cn.fendedex.assistant.activity.product.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The binder's click on its view: the target's onClick_search.
 */
class SearchButtonClickListener extends DebouncingOnClickListener {

    private final AccountSearchActivity target;

    SearchButtonClickListener(AccountSearchActivity$$ViewBinder<?> binder, AccountSearchActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClick_search();
    }
}
