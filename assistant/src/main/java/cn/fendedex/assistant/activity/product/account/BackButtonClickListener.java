/*
 * Routes a debounced click from the view binder to the activity's onClick_back; the binder
 * argument is not kept.
 */
package cn.fendedex.assistant.activity.product.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The binder's click on its view: the target's onClick_back.
 */
class BackButtonClickListener extends DebouncingOnClickListener {

    private final AccountSearchActivity target;

    BackButtonClickListener(AccountSearchActivity$$ViewBinder<?> binder, AccountSearchActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClick_back();
    }
}
