/*
 * Hides the filter panels once a slide-up animation ends, using the fragment's shared openedTab
 * and its three layouts: 1 keeps the type panel, 2 the server panel, 3 the price panel, and any
 * other value hides all three.
 */
package cn.fendedex.assistant.activity.product.equipment;

import android.view.View;
import android.view.animation.Animation;

/**
 * When a panel has slid up, every panel but the one open now (openedTab) is hidden.
 */
class PanelHideAnimationListener implements Animation.AnimationListener {

    private final EquipmentFragment fragment;

    PanelHideAnimationListener(EquipmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // openedTab is read when the animation ends, not when it starts, so a panel opened while
        // another was sliding up stays visible.
        if (fragment.openedTab != 1) {
            fragment.typeLayout.setVisibility(View.GONE);
        }
        if (fragment.openedTab != 2) {
            fragment.serverLayout.setVisibility(View.GONE);
        }
        if (fragment.openedTab != 3) {
            fragment.priceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
