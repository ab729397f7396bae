package cn.fendedex.assistant.activity.homepage;

import android.view.View;
import android.view.animation.Animation;

/**
 * When a filter panel has slid away it is hidden: the subtype panel unless it was opened again,
 * and the price panel.
 */
class TypeHideAnimationListener implements Animation.AnimationListener {

    private final DLGoodsListFrag fragment;

    TypeHideAnimationListener(DLGoodsListFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (fragment.typeMenuState == 0) {
            fragment.typeLayout.setVisibility(View.GONE);
        }
        fragment.priceLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
