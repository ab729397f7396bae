/*
 * Routes a debounced click from the view binder to the activity's click_mobile_et; the binder
 * argument is not kept.
 */
package cn.fendedex.assistant.activity.product.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The binder's click on its view: the target's click_mobile_et.
 */
class ClearButtonClickListener extends DebouncingOnClickListener {

    private final AccountSearchActivity target;

    ClearButtonClickListener(AccountSearchActivity$$ViewBinder<?> binder, AccountSearchActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.click_mobile_et();
    }
}
