/*
 * Adds each received batch of banners to the activity's shared banner list, then rebuilds the
 * carousel and its dot indicator from the whole list, so every batch received shows alongside the
 * earlier ones. The carousel's switch events come back to onSwitched, which checks the dot at the
 * shown position. The bar's visibility and auto-scrolling follow the activity's bannerVisible
 * flag.
 */
package cn.fendedex.assistant.activity.game;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.util.WebPageLauncher;
import cn.fendedex.assistant.widget.ViewFlow;

/**
 * The game list's configured banners: added to the carousel, a dot each in the indicator, and
 * the banner bar shown while the page keeps its banner.
 */
class ActivityConfigCallback implements ResponseCallback, ViewFlow.OnViewSwitchListener {

    final GameListActivity activity;

    ActivityConfigCallback(GameListActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        List<BannerByTagModel> list = (List<BannerByTagModel>) model;
        // An empty batch leaves the current carousel, dots and visibility untouched.
        if (list.isEmpty()) {
            return;
        }
        // The list is created lazily: whichever response arrives first creates it, and later ones
        // append to it.
        if (activity.banners == null) {
            activity.banners = new ArrayList<>();
        }
        activity.banners.addAll(list);
        // Auto-flow is stopped and all child views are dropped before rebuilding, so images and
        // dots are never doubled. Each pass makes exactly one image and one dot per banner in the
        // full list.
        activity.viewflow.stopAutoFlow();
        activity.viewflow.removeAllViews();
        activity.indicator.removeAllViews();
        for (final BannerByTagModel banner : activity.banners) {
            SimpleDraweeView image = new SimpleDraweeView(activity);
            image.setImageURI(banner.getImage_url());
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebPageLauncher.open(activity, banner.getLink(), banner.getName());
                }
            });
            activity.viewflow.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            RadioButton dot = new RadioButton(activity);
            // Dots only show the position; they take no taps.
            dot.setClickable(false);
            activity.indicator.addView(dot);
        }
        activity.viewflow.setOnViewSwitchListener(this);
        // The list is non-empty here, so dot 0 exists; this checks it before any switch event
        // arrives.
        onSwitched(0);
        activity.layout_gamelist_banner.setVisibility(activity.bannerVisible ? View.VISIBLE : View.GONE);
        if (activity.bannerVisible) {
            activity.viewflow.startAutoFlow();
        }
    }

    @Override
    public void onSwitched(int position) {
        ((RadioButton) activity.indicator.getChildAt(position)).setChecked(true);
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
    }
}
