/*
 * Shows the order-confirmation page for a point-card listing. onCreate passes code "6" to
 * BaseBuyActivity.initBuyPage, and initViews binds the widgets and prefills the quantity from the
 * intent. refreshViews fills product, shop, discount, price and red-envelope tip from the
 * inherited productInfo. numberMinus and numberPlus keep the quantity between 1 and 99, getNumber
 * mirrors typed text into the inherited buyNumber, and DcNumberWatcher follows typing.
 */
package cn.fendedex.assistant.activity.buy;

import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.util.DateUtils;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.util.UserSession;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Date;

/**
 * 点卡商品充值确认订单页
 */
public class DcBuyActivity extends BaseBuyActivity {
	// 商品信息控件Start
	TextView productName;
	TextView productServer;
	TextView productDesc;
	TextView sellerView;
	TextView price;
	TextView discountView;
	TextView originPriceView;
	SimpleDraweeView productImg;
	private TextView redEnvelopeTipsView;   // 使用红包提示
	// 商品信息控件End

	EditText numberEdit; 	//商品数量
	TextView totalPriceView; //总价

	/**
	 * Quantity taken from the launching intent; it only seeds the field and the first total.
	 */
	private int buyCount = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initBuyPage(savedInstanceState, "6");
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_product_buy_dc);
		setTitle(getString(R.string.title_confirm_order));

		productName = (TextView) findViewById(R.id.product_name);
		productServer = (TextView) findViewById(R.id.product_server);
		productDesc = (TextView)findViewById(R.id.product_desc);
		sellerView = (TextView)findViewById(R.id.seller_view);
		price = (TextView) findViewById(R.id.price);
		discountView = (TextView)findViewById(R.id.discount_info);
		originPriceView = (TextView)findViewById(R.id.origin_price);
		// The original price is drawn struck through.
		originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		productImg = (SimpleDraweeView) findViewById(R.id.product_img);
		serverAreaLayout = (LinearLayout) findViewById(R.id.server_area_layout);
		serverAreaView = (TextView) findViewById(R.id.server_area_view);
		totalPriceView = (TextView) findViewById(R.id.total_price);
		numberSelectLayout = (LinearLayout) findViewById(R.id.num_select_layout);

		// Extra "count" defaults to 1 when absent.
		buyCount = getIntent().getIntExtra("count", 1);

		redEnvelopeTipsView = (TextView)this.findViewById(R.id.usable_redenvelope_tips_view);   // 提示有红包可使用

		// 初始化购买数量
		numberEdit = (EditText) findViewById(R.id.et_number);
		// The field is prefilled before the watcher is attached, so this setText does not fire
		// DcNumberWatcher.
		numberEdit.setText(""+buyCount);
		numberEdit.addTextChangedListener(new DcNumberWatcher(this));
	}

	@Override
	public void refreshViews() {
		// 设置商品信息
		productName.setText(productInfo.product_title);

		// Emptiness is tested on server_name itself here, not on server_id.
		String serverName = TextUtils.isEmpty(productInfo.server_name) ? getString(R.string.all_area_can_use) : productInfo.server_name;
		productServer.setText(getString(R.string.area_service)+"："+productInfo.product_subtype_name+"/"+serverName);

		/* 店铺名称 */
		if(StringUtil.isNotEmpty(productInfo.seller_shop_name) && StringUtil.isValidId(sellerShopId)){
			sellerView.setText(getString(R.string.shop_name) + "：" + productInfo.seller_shop_name);
		}
		else{
			sellerView.setVisibility(View.GONE);
		}



		// Only a discount strictly between 0 and 10 is shown. For example, 8.5 prints "8.5" with
		// the discount unit plus the original price, while 0 or 10 hides both views.
		if (productInfo.product_discount_info>0&& productInfo.product_discount_info<10){
			discountView.setText(StringUtil.getDoubleWithoutPointZero(productInfo.product_discount_info)+getString(R.string.zhe));
			originPriceView.setText(getString(R.string.original_price)+"："+StringUtil.getDoubleWithoutPointZero(productInfo.product_original_price)+getString(R.string.yuan));
			discountView.setVisibility(View.VISIBLE);
		}
		else{
			discountView.setVisibility(View.GONE);
			originPriceView.setVisibility(View.GONE);
		}

		price.setText("￥" + StringUtil.getDoubleWithoutPointZero(productInfo.product_price));
		// The first total uses the intent quantity: price 25 and count 3 show ￥75.
		totalPriceView.setText("￥" + StringUtil.getDoubleWithoutPointZero(productInfo.product_price * buyCount));
		if (productInfo.game_pic != null) {
			productImg.setImageURI(Uri.parse(productInfo.game_pic));
		}

		// The tip needs red envelopes enabled, a non-empty session token and an envelope already
		// taken. It reads only the first entry of redenvelopes.
		if (productInfo.enable_redenvelope
				&& !TextUtils.isEmpty(UserSession.getSessionToken())) {
			if (productInfo.alread_take_envelope){
				redEnvelopeTipsView.setVisibility(View.VISIBLE);
				double money = productInfo.redenvelopes.get(0).getDenomination();
				int status = productInfo.redenvelopes.get(0).getStatus();
				String actual_time = "";
				String end_time = productInfo.redenvelopes.get(0).getEnd_time();
				// An empty end time gives a fixed 30-minute text. Otherwise the day of month, hour
				// and minute of the parsed date are joined with their unit strings.
				if (TextUtils.isEmpty(end_time)) {
					actual_time = "30" + getString(R.string.after_minutes);
				} else {
					Date date = DateUtils.parse(end_time);
					actual_time = date.getDate() + getString(R.string.day) + date.getHours() + getString(R.string.hour)
							+ date.getMinutes() + getString(R.string.minute);
				}

				// The text is set only for status 1; other statuses leave the view visible with
				// its earlier text.
				if (status == 1) {
					redEnvelopeTipsView.setText(getString(R.string.red_pack_can_deduction) + money
							+ getString(R.string.yuan) + "，" + getString(R.string.will_be) + actual_time
							+ getString(R.string.expire));
				}
			}else {
				redEnvelopeTipsView.setVisibility(View.GONE);
			}

		}else {
			redEnvelopeTipsView.setVisibility(View.GONE);
		}

	}



	/** 输入框数量减1 */
	public void numberMinus(View view) {
		int num = getNumber();
		/* 当前数值-1然后赋值给num，如果num>1,则num值不变，否则设置为1 */
		num = (--num) > 1 ? num : 1;
		numberEdit.setText("" + num);
	}

	/** 输入框数量加1 */
	public void numberPlus(View view) {
		/* 当前数值+1然后赋值给num，如果num<99,则num值不变，否则设置为99 */
		int num = getNumber();
		// The quantity is capped at 99: 98 becomes 99, and 99 stays 99.
		num = (++num) < 99 ? num : 99;
		numberEdit.setText("" + num);
	}

	/*
	 * 获取当前输入的个数
	 */
	final int getNumber() {
		String countS = numberEdit.getText().toString();
		int count = 1;
		try {
			count = Integer.parseInt(countS);
		} catch (Exception e) {
		}
		// buyNumber gets the parsed value before the clamp, so "0" stores 0 there while 1 is
		// returned.
		this.buyNumber = count;

		if (count <= 0) {
			count = 1;
		}
		return count;
	}

}
