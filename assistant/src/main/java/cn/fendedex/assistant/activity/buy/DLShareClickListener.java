/*
 * Share button of the leveling page; its static share routine is also used by the coin page's
 * share listener, so both build the same kind of link.
 */
package cn.fendedex.assistant.activity.buy;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import cn.fendedex.assistant.util.UserSession;

/**
 * Shares the leveling's page.
 */
class DLShareClickListener implements View.OnClickListener {

	private final DLDetailActivity activity;

	DLShareClickListener(DLDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		share(activity, activity.productTitle, activity.productPicUrl);
	}

	/** the product's page, with its title and picture, to the platform picked */
	static void share(BaseBuyActivity activity, String title, String picUrl) {
		// The link is the session's web base URL plus product/detail.html with the product id as
		// query; for id 42 it ends in product/detail.html?product_id=42.
		UMWeb web = new UMWeb(UserSession.getWebBaseUrl() + "product/detail.html?product_id="
				+ activity.productInfo.product_id);
		web.setTitle(title);
		// With a null picture URL the share goes out without a thumbnail.
		if (picUrl != null) {
			web.setThumb(new UMImage(activity, picUrl));
		}
		new ShareAction(activity).withMedia(web).open();
	}
}
