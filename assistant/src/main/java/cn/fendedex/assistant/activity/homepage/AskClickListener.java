/*
 * Click handler that opens the newbie guide page through WebPageLauncher in the fragment's
 * activity.
 */
package cn.fendedex.assistant.activity.homepage;

import android.view.View;

import cn.fendedex.assistant.util.WebPageLauncher;

/**
 * The sell home's help button: how selling works.
 */
class AskClickListener implements View.OnClickListener {

    private final HomePageSellFragment fragment;

    AskClickListener(HomePageSellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WebPageLauncher.openNewbieGuide(fragment.activity);
    }
}
