package cn.fendedex.assistant.activity.product.coin;

import android.view.View;
import android.view.animation.Animation;

/**
 * When a panel has slid up, every panel but the one open now (filterState 1 the subtype panel, 2
 * the server panel) is hidden.
 */
class PanelHideAnimationListener implements Animation.AnimationListener {

    private final CoinFragment fragment;

    PanelHideAnimationListener(CoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (fragment.filterState != 1) {
            fragment.typeLayout.setVisibility(View.GONE);
        }
        if (fragment.filterState != 2) {
            fragment.serverLayout.setVisibility(View.GONE);
        }
        fragment.priceLayout.setVisibility(View.GONE);
        fragment.ratioLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
