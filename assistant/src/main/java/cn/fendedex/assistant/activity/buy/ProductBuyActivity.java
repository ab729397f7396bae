/*
 * Account purchase confirmation page on BaseBuyActivity: initViews binds the title, server, price,
 * total and picture views, and refreshViews fills them once the product detail arrives. The page
 * has no number field, so buyNumber stays at its default of 1 and the total shown equals the unit
 * price.
 */
package cn.fendedex.assistant.activity.buy;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.base.util.StringUtil;

/**
 * 确认购买账号: the account's title, game, server and price; buying orders it (one account).
 */
public class ProductBuyActivity extends BaseBuyActivity {

	private TextView productName;
	private TextView productServer;
	private TextView price;
	private TextView totalPriceView;
	private SimpleDraweeView productImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Type code "3" is sent with both the detail request and the order.
		super.initBuyPage(savedInstanceState, "3");
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_product_buy);
		setTitle(getString(R.string.title_confirm_order));
		productName = (TextView) findViewById(R.id.product_name);
		productServer = (TextView) findViewById(R.id.product_server);
		price = (TextView) findViewById(R.id.price);
		totalPriceView = (TextView) findViewById(R.id.total_price);
		productImg = (SimpleDraweeView) findViewById(R.id.product_img);
	}

	@Override
	public void refreshViews() {
		// When the logged-in user is the seller, the pay button is hidden so they cannot order
		// their own account.
		if (productInfo.seller_uid == UserSession.getUid()) {
			findViewById(R.id.coin_pay_btn).setVisibility(View.GONE);
		}
		productName.setText(productInfo.product_title);
		// Game name and server name are joined with a slash.
		productServer.setText(productInfo.game_name + "/" + productInfo.server_name);
		price.setText("￥" + StringUtil.getDoubleWithoutPointZero(productInfo.product_price));
		// One account per order, so the total is set to the unit price itself.
		totalPriceView.setText("￥" + StringUtil.getDoubleWithoutPointZero(productInfo.product_price));
		if (productInfo.game_pic != null) {
			productImg.setImageURI(Uri.parse(productInfo.game_pic));
		}
	}
}
