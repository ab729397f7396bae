package cn.fendedex.assistant.activity.homepage;

import android.view.View;

/**
 * The sell home's back button (outside the main tabs): leaves its screen.
 */
class BackClickListener implements View.OnClickListener {

    private final HomePageSellFragment fragment;

    BackClickListener(HomePageSellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.finish();
    }
}
