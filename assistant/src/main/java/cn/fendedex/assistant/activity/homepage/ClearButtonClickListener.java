package cn.fendedex.assistant.activity.homepage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The clear button: the key is cleared and the history shows.
 */
class ClearButtonClickListener extends DebouncingOnClickListener {

    private final SellGameSearchActivity target;

    ClearButtonClickListener(SellGameSearchActivity$$ViewBinder<?> binder, SellGameSearchActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.click_mobile_et();
    }
}
