/*
 * Shows one power-leveling listing with its account requirement, leveling mode, extra notes,
 * completion time and a quantity field. initViews must bind the widgets before refreshViews fills
 * them from the inherited productInfo and attrList. DLShareClickListener and DLNumberWatcher
 * receive this activity. numberMinus, numberPlus and getNumber keep the quantity at 1 or more and
 * also write the inherited buyNumber, and share results are passed to the Umeng SDK.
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
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.util.UserSession;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.UMShareAPI;

/**
 * 代练详情页
 */
public class DLDetailActivity extends BaseBuyActivity {
	// 商品信息控件Start
	TextView productName;
	TextView productServer;
	TextView price;
	TextView requirementView;
	TextView levelingModeView;
	TextView extraView;
	TextView completeTimeView;
	SimpleDraweeView productImg;

	ImageButton shareButton;  //分享按钮

	String productTitle;
	String productPicUrl;   // 商品图片地址

	private TextView attrTitleView;  //商品属性标签页
	// 商品信息控件End
	private LinearLayout tipsLayout;
	private TextView tipsView;

	EditText numberEdit; 	//商品数量
	TextView totalPriceView; //总价

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Page setup goes through the base class with the type code "7" (leveling).
		super.initBuyPage(savedInstanceState, "7");
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_product_buy_dl);
		setTitle(getString(R.string.leveling_details));


		productName = (TextView) findViewById(R.id.product_name);
		productServer = (TextView) findViewById(R.id.product_server);
		price = (TextView) findViewById(R.id.price);
		requirementView = (TextView) findViewById(R.id.tv_account_request);
		levelingModeView = (TextView) findViewById(R.id.tv_leveling_mode);
		extraView = (TextView) findViewById(R.id.tv_extra);
		completeTimeView = (TextView) findViewById(R.id.tv_complete_time);
		productImg = (SimpleDraweeView) findViewById(R.id.product_img);
		attrTitleView = (TextView) findViewById(R.id.txt_attr_title);

		// 设置提示文字
		tipsLayout = (LinearLayout) findViewById(R.id.layout_tips);
		tipsView = (TextView)findViewById(R.id.txt_coindetail_tips);

		totalPriceView = (TextView) findViewById(R.id.total_price);
		// numberSelectLayout is an inherited field; only its lookup happens here.
		numberSelectLayout = (LinearLayout) findViewById(R.id.num_select_layout);

		shareButton = (ImageButton) this.findViewById(R.id.btn_share);
		shareButton.setOnClickListener(new DLShareClickListener(this));

		// 购买数量输入框
		numberEdit = (EditText) findViewById(R.id.et_number);
		numberEdit.addTextChangedListener(new DLNumberWatcher(this));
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

		// A null or empty tips string hides the tips row.
		if (productInfo != null && productInfo.tips != null && !(productInfo.tips.equals(""))) {
			tipsLayout.setVisibility(View.VISIBLE);
			tipsView.setText(productInfo.tips);
		} else {
			tipsLayout.setVisibility(View.GONE);
		}
		// The pay button is hidden when the seller uid matches the logged-in member's uid.
		if (productInfo.seller_uid == UserSession.getMemberInfo().getUid()){
			((Button)findViewById(R.id.coin_pay_btn)).setVisibility(View.GONE);
		}

		// 设置商品信息
		productName.setText(productInfo.product_title);
		productTitle = productInfo.product_title;
		// An empty server_id swaps in the all-area text, and no channel name is added before it.
		String serverName = TextUtils.isEmpty(productInfo.server_id) ? getString(R.string.all_area_can_use) : productInfo.server_name;
		productServer.setText(getString(R.string.xitongqufu) + serverName);

		requirementView.setText(productInfo.requirement);  //账号需求

		levelingModeView.setText(getString(R.string.leveling_mode)+productInfo.product_subtype_name);  //代练方式

		extraView.setText(productInfo.other_desc);  //其他说明

		// finish_time is appended as is after the completion-time label.
		completeTimeView.setText(getString(R.string.complete_time) + productInfo.finish_time); //完成小时
		price.setText("￥" + StringUtil.getDoubleWithoutPointZero(productInfo.product_price));
		// The total starts at the unit price, matching a quantity of one.
		totalPriceView.setText("￥" + StringUtil.getDoubleWithoutPointZero(productInfo.product_price));

		if (productInfo.game_pic != null) {
			productImg.setImageURI(Uri.parse(productInfo.game_pic));
			productPicUrl = productInfo.game_pic;
		}
	}

	/** 输入框数量减1 */
	public void numberMinus(View view) {
		// For example, 5 becomes 4. A value of 1, or an unparsable field, drops to 0 and is raised
		// back to 1.
		int num = getNumber();
		/* 当前数值-1然后赋值给num，如果num>1,则num值不变，否则设置为1 */
		num = (--num) > 1 ? num : 1;
		numberEdit.setText("" + num);
	}

	/** 输入框数量加1 */
	public void numberPlus(View view) {
		// This step has no upper limit and no cursor move, so 7 simply becomes 8.
		numberEdit.setText("" + (getNumber() + 1));
	}

	/*
	 * 获取当前输入的个数
	 */
	final int getNumber() {
		String countS = numberEdit.getText().toString();
		int count = 1;
		try {
			// A parse failure keeps the default 1. buyNumber then gets the raw parsed value, so
			// "0" stores 0 there while 1 is returned.
			count = Integer.parseInt(countS);
		} catch (Exception e) {
		}
		this.buyNumber = count;

		if (count <= 0) {
			count = 1;
		}
		return count;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Passes results on so that the Umeng share flow receives them.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
