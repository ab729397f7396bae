/*
 * Fills the voucher screen's banner carousel from a discovery response by writing straight into
 * CouponActivity's fields. On success it stores the banner list on the activity, rebuilds the
 * carousel and the dot indicator together so that page i matches dot i, reports page 0 and starts
 * auto-scrolling. On error the banner area is hidden.
 */
package cn.fendedex.assistant.activity.product.coupon;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.http.vo.model.other.DiscoveryModel;
import cn.fendedex.assistant.util.WebPageLauncher;
import cn.fendedex.assistant.widget.ViewFlow;

/**
 * The voucher screen's banners: one picture each in the carousel (a tap opens its link) with a
 * dot each in the indicator. Without banners the banner area hides.
 */
class BannerCallback implements ResponseCallback {

    /**
     * The owner whose banners field and views are changed here; its views must be bound before any
     * response arrives, because each method dereferences them.
     */
    private final CouponActivity activity;

    BannerCallback(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        activity.banners = ((DiscoveryModel) model).getHead_banner();
        // Both containers are emptied first so that a repeated response replaces the pictures and
        // dots from an earlier one instead of stacking on top of them.
        activity.viewflow.removeAllViews();
        activity.indicator.removeAllViews();
        // A null list and an empty list take the same path: nothing is added and the banner area
        // stays hidden.
        if (activity.banners == null || activity.banners.isEmpty()) {
            activity.layout_banner.setVisibility(View.GONE);
            return;
        }
        for (final BannerByTagModel banner : activity.banners) {
            SimpleDraweeView picture = new SimpleDraweeView(activity);
            // A banner without an image URL still gets a view, so the number of carousel pages and
            // the number of dots stay equal.
            if (banner.getImage_url() != null) {
                picture.setImageURI(Uri.parse(banner.getImage_url()));
            }
            picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebPageLauncher.open(activity, banner.getLink(), banner.getName());
                }
            });
            activity.viewflow.addView(picture, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            activity.indicator.addView(new RadioButton(activity), new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        activity.viewflow.setOnViewSwitchListener(new ViewFlow.OnViewSwitchListener() {
            @Override
            public void onSwitched(int position) {
                activity.onPageSelected(position);
            }
        });
        // Page 0 is reported by hand right after building, before any switch has happened.
        activity.onPageSelected(0);
        activity.layout_banner.setVisibility(View.VISIBLE);
        activity.viewflow.startAutoFlow();
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        activity.layout_banner.setVisibility(View.GONE);
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        activity.layout_banner.setVisibility(View.GONE);
    }
}
