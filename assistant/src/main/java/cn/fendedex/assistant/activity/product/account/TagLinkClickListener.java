/*
 * Opens the link of a product tag in the app's web page launcher and uses the tag's own text as
 * the page title. A tag whose url is null leaves the tap with no effect.
 */
package cn.fendedex.assistant.activity.product.account;

import android.view.View;

import cn.fendedex.assistant.http.vo.model.product.ProductTag;
import cn.fendedex.assistant.util.WebPageLauncher;

/**
 * A tap on a tag's link opens the page it names.
 */
class TagLinkClickListener implements View.OnClickListener {

    private final GoodsInfoActivity activity;
    private final ProductTag tag;

    TagLinkClickListener(GoodsInfoActivity activity, ProductTag tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        if (tag.url != null) {
            WebPageLauncher.open(activity, tag.url, tag.tag);
        }
    }
}
