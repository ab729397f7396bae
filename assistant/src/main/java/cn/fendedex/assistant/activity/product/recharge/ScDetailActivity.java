/*
 * Shows one first-charge account for sale on top of BaseBuyActivity, with product type "4" passed
 * to initBuyPage. initViews looks up the name, description, seller, price and picture views, and
 * refreshViews fills them from productInfo. initViews must therefore run before refreshViews.
 */
package cn.fendedex.assistant.activity.product.recharge;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.buy.BaseBuyActivity;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.base.util.StringUtil;

/**
 * 首充号详情页: a first-charge account (product type "4", extra product_id) with its price and
 * seller; the pay button orders it.
 */
public class ScDetailActivity extends BaseBuyActivity {

	private TextView nameView;
	private TextView descView;
	private TextView sellerView;
	private TextView priceView;
	private SimpleDraweeView pictureView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// "4" is the same product type the first-charge channel panel loads its subtypes with.
		super.initBuyPage(savedInstanceState, "4");
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_product_buy_sc);
		setTitle(getString(R.string.shouchonghao));
		nameView = (TextView) findViewById(R.id.product_name);
		descView = (TextView) findViewById(R.id.product_desc);
		sellerView = (TextView) findViewById(R.id.seller_view);
		priceView = (TextView) findViewById(R.id.price);
		pictureView = (SimpleDraweeView) findViewById(R.id.product_img);
	}

	@Override
	public void refreshViews() {
		// Every field comes from productInfo, so productInfo must be loaded before this runs.
		nameView.setText(productInfo.product_title);
		descView.setText(productInfo.product_info);
		sellerView.setText("卖家：" + productInfo.seller_user_nick_name);
		priceView.setText("￥" + StringUtil.getDoubleWithoutPointZero(productInfo.product_price));
		// With no game picture the image view is left unchanged rather than cleared.
		if (productInfo.game_pic != null) {
			pictureView.setImageURI(Uri.parse(productInfo.game_pic));
		}
		// A seller viewing their own listing gets no pay button.
		if (productInfo.seller_uid == UserSession.getUid()) {
			findViewById(R.id.coin_pay_btn).setVisibility(View.GONE);
		}
	}
}
