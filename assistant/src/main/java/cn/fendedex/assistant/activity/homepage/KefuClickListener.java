/*
 * A click passes the fragment's activity field to WebPageLauncher.openCustomerService; the field
 * is read when the click happens, not when the listener is built.
 */
package cn.fendedex.assistant.activity.homepage;

import android.view.View;

import cn.fendedex.assistant.util.WebPageLauncher;

/**
 * The sell home's customer-service button.
 */
class KefuClickListener implements View.OnClickListener {

    private final HomePageSellFragment fragment;

    KefuClickListener(HomePageSellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WebPageLauncher.openCustomerService(fragment.activity);
    }
}
