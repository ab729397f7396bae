/*
 * Equipment detail page on BaseBuyActivity: initViews binds the layout and registers this activity
 * as the number field's watcher, then refreshViews fills the views from the loaded product. The
 * minus and plus handlers step the number between 1 and the stock, and every edit recomputes the
 * total from the unit price. getNumber also stores the parsed count in buyNumber, which the base
 * class's order sends as the buy count.
 */
package cn.fendedex.assistant.activity.buy;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.util.InputLimiter;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.base.util.StringUtil;

/**
 * 装备详情页: the equipment, its server, price and stock; the number of items to buy (1 to the
 * stock) and their total.
 */
public class EquipDetailActivity extends BaseBuyActivity implements TextWatcher {

	private TextView productName;
	private TextView productServer;
	private TextView productDesc;
	private TextView price;
	private TextView stockView;
	private SimpleDraweeView productImg;
	private EditText numberEdit;
	private TextView totalPriceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Type code "2" goes with both the detail request and the order; initBuyPage runs
		// super.onCreate, initViews and the product load in that order.
		super.initBuyPage(savedInstanceState, "2");
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_product_buy_equip);
		setTitle(getString(R.string.equip_detail));
		productName = (TextView) findViewById(R.id.product_name);
		productServer = (TextView) findViewById(R.id.product_server);
		productDesc = (TextView) findViewById(R.id.product_desc);
		price = (TextView) findViewById(R.id.price);
		stockView = (TextView) findViewById(R.id.product_leave);
		productImg = (SimpleDraweeView) findViewById(R.id.product_img);
		totalPriceView = (TextView) findViewById(R.id.total_price);
		numberSelectLayout = (android.widget.LinearLayout) findViewById(R.id.num_select_layout);
		numberEdit = (EditText) findViewById(R.id.et_number);
		numberEdit.addTextChangedListener(this);
	}

	@Override
	public void refreshViews() {
		// The seller looking at their own equipment gets no pay button.
		if (productInfo.seller_uid == UserSession.getUid()) {
			findViewById(R.id.coin_pay_btn).setVisibility(View.GONE);
		}
		productName.setText(productInfo.product_title);
		productDesc.setText(productInfo.product_info);
		// An empty server id shows the all_area_can_use text in place of a server name.
		String serverName = TextUtils.isEmpty(productInfo.server_id) ? getString(R.string.all_area_can_use)
				: productInfo.server_name;
		productServer.setText(getString(R.string.fuwuqi_m) + productInfo.channel_name + "/" + serverName);
		stockView.setText(getString(R.string.stock) + "：" + productInfo.product_stock + getString(R.string.jian));
		price.setText("￥" + StringUtil.getDoubleWithoutPointZero(productInfo.product_price));
		// The total starts at one item's price, matching buyNumber's default of 1.
		totalPriceView.setText("￥" + StringUtil.getDoubleWithoutPointZero(productInfo.product_price));
		if (productInfo.game_pic != null) {
			productImg.setImageURI(Uri.parse(productInfo.game_pic));
		}
	}

	public void numberMinus(View view) {
		// A blank or unreadable field counts as 1, so minus from 3 gives 2 and from 1 stays at 1.
		numberEdit.setText("" + Math.max(1, getNumber() - 1));
		InputLimiter.moveCursorToEnd(numberEdit);
	}

	public void numberPlus(View view) {
		// Plus is capped at the stock, with 1 as the cap when the product has not loaded or its
		// stock is 0 or below; with stock 5 and 5 typed, plus keeps 5.
		int stock = productInfo == null ? 1 : Math.max(1, productInfo.product_stock);
		numberEdit.setText("" + Math.min(stock, getNumber() + 1));
		InputLimiter.moveCursorToEnd(numberEdit);
	}

	/** the number typed, at least 1 */
	private int getNumber() {
		try {
			// Empty or non-numeric text makes parseInt throw, so buyNumber falls back to 1; a
			// typed 0 or negative is kept in buyNumber but the return is raised to 1.
			buyNumber = Integer.parseInt(numberEdit.getText().toString());
		} catch (NumberFormatException e) {
			buyNumber = 1;
		}
		return Math.max(1, buyNumber);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// For example a unit price of 12.5 and 4 typed gives 50.0 before formatting.
		if (productInfo != null) {
			totalPriceView.setText("￥" + StringUtil.getDoubleWithoutPointZero(productInfo.product_price * getNumber()));
		}
	}
}
