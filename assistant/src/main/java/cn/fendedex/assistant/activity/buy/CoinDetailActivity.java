/*
 * Shows one game-coin listing and lets the buyer pick a quantity. onCreate passes setup to
 * BaseBuyActivity.initBuyPage with code "1". The overrides initViews and refreshViews then bind
 * the widgets and fill them from productInfo and attrList, which the base class holds, so
 * initViews must run first. numberMinus, numberPlus and getNumber keep the quantity, and getNumber
 * also writes the inherited buyNumber. CoinNumberWatcher and CoinShareClickListener receive this
 * activity, and taps on the trade-mode row reach onClick, which calls openTradeMode.
 */
package cn.fendedex.assistant.activity.buy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.util.InputLimiter;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.util.UserSession;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.UMShareAPI;

import java.math.BigDecimal;

/**
 * 游戏币详情页
 */
public class CoinDetailActivity extends BaseBuyActivity implements View.OnClickListener {
	// 商品信息控件Start
	TextView productName;
	TextView productRatio;
	TextView productServer;
	TextView productLeave;
	TextView price;
	TextView turnOverView;
	SimpleDraweeView productImg;

	ImageButton shareButton;  //分享按钮

	String productTitle;
	String productPicUrl;   // 商品图片地址

	private TextView buyModeView; //交易类型
	private LinearLayout modeLayout;

	private TextView attrTitleView;  //商品属性标签页
	// 商品信息控件End
	private LinearLayout tipsLayout;
	private TextView coinTipsView;

	EditText numberEdit; 	//商品数量
	TextView totalPriceView; //总价

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initBuyPage(savedInstanceState, "1");
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_product_buy_coin);
		setTitle(getString(R.string.coin_detail));

		productName = (TextView) findViewById(R.id.product_name);
		productRatio = (TextView) findViewById(R.id.product_ratio);
		productServer = (TextView) findViewById(R.id.product_server);
		productLeave = (TextView) findViewById(R.id.product_leave);
		price = (TextView) findViewById(R.id.price);
		productImg = (SimpleDraweeView) findViewById(R.id.product_img);
		turnOverView = (TextView)findViewById(R.id.turn_over_view);
		attrTitleView = (TextView) findViewById(R.id.txt_attr_title);

		// 设置提示文字
		tipsLayout = (LinearLayout) findViewById(R.id.layout_tips);
		coinTipsView = (TextView)findViewById(R.id.txt_coindetail_tips);

		//设置交易类型
		buyModeView = (TextView)findViewById(R.id.txt_buy_mode);
		modeLayout = (LinearLayout) findViewById(R.id.layout_mode);
		modeLayout.setOnClickListener(this);

		totalPriceView = (TextView) findViewById(R.id.total_price);
		// numberSelectLayout is not declared here; it is an inherited field that this layout
		// supplies.
		numberSelectLayout = (LinearLayout) findViewById(R.id.num_select_layout);

		shareButton = (ImageButton) this.findViewById(R.id.btn_share);
		shareButton.setOnClickListener(new CoinShareClickListener(this));

		// 购买数量输入框
		numberEdit = (EditText) findViewById(R.id.et_number);
		numberEdit.addTextChangedListener(new CoinNumberWatcher(this));
	}

	@Override
	public void refreshViews() {
		//分享按钮
		if (AppUtil.isShareEnabled()) {
			shareButton.setVisibility(View.VISIBLE);
		}

		//属性标签页
		if (attrList !=null && attrList.size() > 0) {
			attrTitleView.setVisibility(View.VISIBLE);
		}
		else {
			attrTitleView.setVisibility(View.GONE);
		}

		// A null or empty tips string hides the whole tips row.
		if (productInfo != null && productInfo.tips != null && !(productInfo.tips.equals(""))) {
			tipsLayout.setVisibility(View.VISIBLE);
			coinTipsView.setText(productInfo.tips);
		} else {
			tipsLayout.setVisibility(View.GONE);
		}
		// The pay button is hidden when the listing's seller uid equals the logged-in member's
		// uid.
		if (productInfo.seller_uid == UserSession.getMemberInfo().getUid()){
			((Button)findViewById(R.id.coin_pay_btn)).setVisibility(View.GONE);
		}

		// 设置商品信息
		productName.setText(productInfo.product_title);
		productTitle = productInfo.product_title;
		// An empty server_id swaps in the all-area text in place of server_name.
		String serverName = TextUtils.isEmpty(productInfo.server_id) ? getString(R.string.all_area_can_use) : productInfo.server_name;
		productServer.setText(getString(R.string.fuwuqi_m) + productInfo.channel_name + "/" + serverName);

		// The ratio line is filled only when price and coin count are both positive, which also
		// keeps the modulo and division off zero.
		if(productInfo.product_price>0&&productInfo.coin_count>0){
			// 设置游戏币与人民币兑换比例
			if(productInfo.coin_count%productInfo.product_price==0){
				int ratio = (int) (productInfo.coin_count / productInfo.product_price);
				productRatio.setText(getString(R.string.one_yuan_get) + ratio + productInfo.product_subtype_name);
			}else{
				// Otherwise the ratio is rounded half-up to two decimals, so 100 coins for 3 yuan
				// gives 33.333… and prints 33.33.
				double ratio = (double) productInfo.coin_count / productInfo.product_price;
				/*设置2位小数*/
				BigDecimal dstInt = new BigDecimal(ratio);
				dstInt = dstInt.setScale(2, BigDecimal.ROUND_HALF_UP);
				ratio = dstInt.doubleValue();
				productRatio.setText(getString(R.string.one_yuan_get) + ratio + productInfo.product_subtype_name);
			}
		}
		// trade_mode 2 sets tradeModeType to 2 and trade_mode 24 sets it to 1. Any other mode
		// hides the row and leaves tradeModeType unchanged.
		if (productInfo.trade_mode == 2) {
			modeLayout.setVisibility(View.VISIBLE);
			buyModeView.setText(getString(R.string.trade_mode)+"："+getString(R.string.jishou));
			tradeModeType = 2;
		}else if(productInfo.trade_mode == 24){
			modeLayout.setVisibility(View.VISIBLE);
			buyModeView.setText(getString(R.string.trade_mode)+"："+getString(R.string.danbao));
			tradeModeType = 1;
		}else{
			modeLayout.setVisibility(View.GONE);
		}

		//成交率
		if(productInfo.turnover>0){  //成交率大于0
			turnOverView.setText(getString(R.string.seven_day_turnover)+"："+productInfo.turnover + "%");
		}else if(productInfo.turnover==-1){ //无成交率数据
			turnOverView.setText(getString(R.string.seven_day_turnover)+"："+getString(R.string.no_data));
		}else{ //七日内无成交
			turnOverView.setText(getString(R.string.seven_day_no_deal));
		}
		productLeave.setText(getString(R.string.stock) + "：" + productInfo.product_stock + getString(R.string.jian));
		price.setText("￥" + StringUtil.getDoubleWithoutPointZero(productInfo.product_price));
		totalPriceView.setText("￥" + StringUtil.getDoubleWithoutPointZero(productInfo.product_price));

		if (productInfo.game_pic != null) {
			productImg.setImageURI(Uri.parse(productInfo.game_pic));
			productPicUrl = productInfo.game_pic;
		}
	}

	/** 输入框数量减1 */
	public void numberMinus(View view) {
		// The floor is 1: 3 becomes 2, and 1 stays 1.
		int num = getNumber() - 1;
		if (num <= 1) {
			num = 1;
		}

		numberEdit.setText("" + num);
		// 设置光标在最后一位
		InputLimiter.moveCursorToEnd(numberEdit);
	}

	/** 输入框数量加1 */
	public void numberPlus(View view) {
		int number = getNumber();
		// A step is refused when the new total would pass 999999. At price 100000 and quantity 9,
		// 10 × 100000 = 1000000, so the field stays at 9. Without productInfo the step is not
		// limited.
		if(productInfo != null && (number +1) * productInfo.product_price > 999999) { // 总金额上限
			return;
		}
		numberEdit.setText("" + (number + 1));
		// 设置光标在最后一位
		InputLimiter.moveCursorToEnd(numberEdit);
	}

	/*
	 * 获取当前输入的个数
	 */
	final int getNumber() {
		String countS = numberEdit.getText().toString();
		// Empty or non-numeric text makes parseInt throw, so count keeps its default of 1.
		int count = 1;
		try {
			count = Integer.parseInt(countS);
		} catch (Exception e) {
		}
		// buyNumber gets the parsed value before the clamp below. Text "0" or "-3" is stored there
		// as is, while the method still returns 1.
		this.buyNumber = count;

		if (count <= 0) {
			count = 1;
		}
		return count;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the result to the Umeng share SDK so that it receives results of screens it
		// opened.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.layout_mode:
				openTradeMode();
				break;
			default:
				break;
		}
	}
}
