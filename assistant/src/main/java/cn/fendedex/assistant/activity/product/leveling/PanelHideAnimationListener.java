package cn.fendedex.assistant.activity.product.leveling;

import android.view.View;
import android.view.animation.Animation;

/**
 * When a panel has slid up it is hidden, unless the subtype panel is the one open now
 * (optionState 1).
 */
class PanelHideAnimationListener implements Animation.AnimationListener {

    private final DLFragment fragment;

    PanelHideAnimationListener(DLFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (fragment.optionState != 1) {
            fragment.gameTypeLayout.setVisibility(View.GONE);
        }
        fragment.priceLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
