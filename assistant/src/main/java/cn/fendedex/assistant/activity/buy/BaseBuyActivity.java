package cn.fendedex.assistant.activity.buy;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.activity.buy.pay.NewPayActivity;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.order.PayModel;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;
import cn.fendedex.assistant.http.vo.param.order.CreateOrderParam;
import cn.fendedex.assistant.http.vo.param.product.ProductInfoRequestParam;
import cn.fendedex.assistant.util.UserSession;

/**
 * The page of a product to buy (extra product_id), of one product type. The page's views come
 * first (initViews), then the product loads and fills them (refreshViews). The pay button orders
 * the number of items chosen, in the trade mode shown, and goes on to pay the order.
 */
public abstract class BaseBuyActivity extends BaseActivity implements ResponseCallback {

	private static final int LOAD_PRODUCT = 1;
	private static final int CREATE_ORDER = 2;

	protected ProductInfoModel productInfo;
	/** the product's attributes (its tags) */
	List<?> attrList;
	LinearLayout numberSelectLayout;
	LinearLayout serverAreaLayout;
	TextView serverAreaView;
	int buyNumber = 1;
	/** 1 guarantee, 2 consignment; 0 when the product has no trade mode */
	int tradeModeType;
	String sellerShopId;
	private String productTypeId;

	protected final void initBuyPage(Bundle savedInstanceState, String typeCode) {
		super.onCreate(savedInstanceState);
		productTypeId = typeCode;
		sellerShopId = getIntent().getStringExtra("seller_shop_id");
		initViews();
		findViewById(R.id.coin_pay_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				order();
			}
		});
		ProductInfoRequestParam param = new ProductInfoRequestParam();
		param.setUid(UserSession.getUid());
		param.setProduct_id(getIntent().getStringExtra("product_id"));
		param.setProduct_type_id(typeCode);
		showLoading();
		new ApiRequest(this).request(LOAD_PRODUCT, "product.get_product_detail", param, ProductInfoModel.class);
	}

	public abstract void initViews();

	public abstract void refreshViews();

	/** what the product's trade mode means */
	void openTradeMode() {
		new AlertDialog.Builder(this).setTitle(R.string.trade_mode)
				.setMessage(tradeModeType == 1 ? R.string.trade_mode_db_desc : R.string.trade_mode_js_desc)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	/** the pay button: orders the items chosen */
	private void order() {
		if (productInfo == null || !AppUtil.checkLogin()) {
			return;
		}
		CreateOrderParam param = new CreateOrderParam();
		param.setUid(UserSession.getUid());
		param.setProduct_id(productInfo.product_id);
		param.setProduct_type_id(productTypeId);
		param.setBuy_count(Math.max(1, buyNumber));
		param.setTrade_mode_type(tradeModeType);
		showLoading();
		new ApiRequest(this).request(CREATE_ORDER, "order.create_order", param, PayModel.class);
	}

	@Override
	public void onSuccess(int requestCode, Object model, Object... params) {
		destroyLoading();
		if (requestCode == LOAD_PRODUCT) {
			productInfo = (ProductInfoModel) model;
			attrList = productInfo.product_tags;
			refreshViews();
		} else {
			Intent intent = new Intent(this, NewPayActivity.class);
			intent.putExtra("order_id", ((PayModel) model).getOrder_id());
			startActivity(intent);
		}
	}

	@Override
	public void onError(int requestCode, Exception e, Object... params) {
		destroyLoading();
		AppUtil.showToast(e.getMessage());
		if (requestCode == LOAD_PRODUCT) {
			finish();
		}
	}

	@Override
	public void onFinish(int requestCode, Object... params) {
		destroyLoading();
		if (requestCode == LOAD_PRODUCT) {
			finish();
		}
	}
}
