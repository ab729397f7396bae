/*
 * Butter Knife debounced click that calls the search activity's onClick_back. The binder argument
 * is accepted but not stored; only the target is kept.
 */
package cn.fendedex.assistant.activity.homepage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The back button: leaves the search.
 */
class BackButtonClickListener extends DebouncingOnClickListener {

    private final SellGameSearchActivity target;

    BackButtonClickListener(SellGameSearchActivity$$ViewBinder<?> binder, SellGameSearchActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClick_back();
    }
}
