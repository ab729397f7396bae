/*
 * Shows one order's details and the actions the buyer can take on it. The order id comes from the
 * "order_id" extra, and each onResume fetches the order through ApiRequest as request 0. onSuccess
 * then fills the views: it sets prices, picks which sections and buttons show from the order
 * status and product type id, adds the service attributes, and finally shows the bottom bar if any
 * button in it is visible. Button clicks pass the loaded order on to payment, customer service,
 * arbitration or product screens. For an unpaid order a 30-minute countdown runs from the creation
 * time; onPause and onDestroy cancel it.
 */
package cn.fendedex.assistant.activity.order;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.buy.CoinDetailActivity;
import cn.fendedex.assistant.activity.buy.CouponDetailActivity;
import cn.fendedex.assistant.activity.buy.DLDetailActivity;
import cn.fendedex.assistant.activity.buy.EquipDetailActivity;
import cn.fendedex.assistant.activity.buy.pay.NewPayActivity;
import cn.fendedex.assistant.activity.daijinquan.MyVoucherActivity;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.activity.product.account.GoodsInfoActivity;
import cn.fendedex.assistant.activity.buy.DcBuyActivity;
import cn.fendedex.assistant.activity.product.recharge.ScDetailActivity;
import cn.fendedex.assistant.activity.profile.BaseProfileActivity;
import cn.fendedex.assistant.activity.profile.FindPasswordActivity;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.request.ArbitrationRequest;
import cn.fendedex.assistant.http.vo.model.order.OrderModel;
import cn.fendedex.assistant.http.vo.model.redpacket.RedPacketItemModel;
import cn.fendedex.assistant.http.vo.param.order.OrderInfoRequestParam;
import cn.fendedex.assistant.service.ServiceConfig;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.util.WebPageLauncher;
import cn.fendedex.assistant.widget.HttpTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Serves as the click listener for every view it registers and as the ResponseCallback for its own
 * ApiRequest, so all network results arrive in onSuccess, onError and onFinish below.
 */
public class OrderDetailActivity extends BaseProfileActivity implements
		View.OnClickListener, ResponseCallback {
	/**
	 * Created in initData with this activity as the callback; request id 0 is the order fetch that
	 * onSuccess and onError switch on.
	 */
	private ApiRequest request;
	private ClipboardManager clipboardManager;
	/**
	 * Holds a timer only while an order in status 0 is counting down; onPause and onDestroy cancel
	 * it and set it back to null.
	 */
	private CountDownTimer countDownTimer;

	private RelativeLayout fkdbLayout;
	private TextView txtFkdbStatus;
	private TextView txtFkdbTitle;
	private TextView txtFkdbDesc;

	private ImageButton activityBackBtn;
	private TextView activityTitle;

	private TextView orderIdView;
	TextView orderStatusView;
	TextView txtStatusDesc;

	private RelativeLayout statusLayout;
	ImageView imgRightTag;

	private TextView orderGoodNameView;
	private TextView orderPriceView, goodsTotalPriceView;
	private TextView timeView;
	private TextView productCountView;
	private SimpleDraweeView gameImageView;
	private TextView txtProTypeAndGameName, txtChannelAndServer;

	// 账号信息部分
	/* 游戏信息区域 */
	private TextView gameAccountView;
	private TextView copyAccountButton;
	private TextView gamePasswordView;
	private TextView copyPasswordButton;

	private LinearLayout gameAccountInfoLayout;
	private TextView tvGameAccountInfo;

	private LinearLayout gameScAccountInfoView;
	private TextView txtAccountProTypeAndGameName, txtAccountProChannelAndServer;

	/********** 通用 **********/
	private LinearLayout gameSafekeyLayout;
	private TextView gameSafekeyView;
	private TextView copyGameSafekeyButton;

	/* 游戏客户端信息 */
	private TextView sdcAccountView;
	private LinearLayout gameClientInfoLayout;
	private LinearLayout sdcAccountLayout;

	private LinearLayout gameAccountInfoView;
	
	// 订单金额部分
	private TextView goodsRedbagPriceView;
	private TextView actualPriceView;

	private LinearLayout layoutBottomButton;
	Button arbitrationButton, handlerButton, buyAgainButton;
	private Button downloadButton;
	private Button couponButton; // 查看代金券
	private RelativeLayout productInfoLayout; // 商品信息
	private TextView tvTip;
	private LinearLayout copyOrderIdButton;
	private TextView txtRedbagDesc;
	private LinearLayout setPwdLayout;
	private TextView tvXuanchuan;

	public final int initialValue = 0;
	public final int secondaryValue = 2;

	/**
	 * orderStatusText, statusDesc and createTime are written by onSuccess and handed to
	 * OrderStatusDetailActivity as extras when the status row is tapped.
	 */
	String orderStatusText = "";

	private String statusDesc = "", createTime = "";

	/**
	 * Read from the "order_id" extra in initData and sent unchanged on every reload; stays null
	 * when the intent has no extras.
	 */
	private String orderId;

	/**
	 * Stays null until a fetch succeeds; onClick ignores every view except back while it is null.
	 */
	OrderModel order;

	@Override
	protected void onCreate(Bundle savedInstanceState) { // 开始创建
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_myorder_detail;
	}

	@Override
	protected void initViews() {

		// Uses the android.text.ClipboardManager type, whose setText is what the copy buttons
		// call.
		clipboardManager = (ClipboardManager) this
				.getSystemService(Context.CLIPBOARD_SERVICE);

		activityBackBtn = (ImageButton) this
				.findViewById(R.id.activity_back_btn);
		activityBackBtn.setOnClickListener(this);
		activityTitle = (TextView) this.findViewById(R.id.activity_title);
		activityTitle.setText(R.string.order_detail);

		orderIdView = (TextView) this.findViewById(R.id.order_id_view);
		orderStatusView = (TextView) this.findViewById(R.id.order_status_view);
		orderGoodNameView = (TextView) this
				.findViewById(R.id.order_good_name_view);
		orderPriceView = (TextView) this.findViewById(R.id.order_price_view);
		goodsTotalPriceView = (TextView) this
				.findViewById(R.id.goods_total_price_view);
		timeView = (TextView) this.findViewById(R.id.time);

		productCountView = (TextView) this
				.findViewById(R.id.product_count_view);
		gameImageView = (SimpleDraweeView) this.findViewById(R.id.imageView);

		downloadButton = (Button) this.findViewById(R.id.download_button);
		arbitrationButton = (Button) this.findViewById(R.id.arbitration_button);
		arbitrationButton.setOnClickListener(this);
		handlerButton = (Button) this.findViewById(R.id.handler_button);
		handlerButton.setOnClickListener(this);
		buyAgainButton = (Button) findViewById(R.id.buy_again_button);
		buyAgainButton.setOnClickListener(this);
		couponButton = (Button) this.findViewById(R.id.coupon_button);
		couponButton.setOnClickListener(this);

		productInfoLayout = (RelativeLayout) findViewById(R.id.product_info_layout);
		productInfoLayout.setOnClickListener(this);

		copyOrderIdButton = (LinearLayout) findViewById(R.id.copy_order_id_button);
		copyOrderIdButton.setOnClickListener(this);

		txtProTypeAndGameName = (TextView) findViewById(R.id.txt_pro_type_and_game_name);
		txtChannelAndServer = (TextView) findViewById(R.id.txt_channel_and_server);

		setPwdLayout = (LinearLayout) findViewById(R.id.layout_set_pwd);
		setPwdLayout.setOnClickListener(this);

		/* 账号信息 */
		gameAccountInfoLayout = (LinearLayout) findViewById(R.id.game_account_info_layout);
		tvGameAccountInfo = (TextView) findViewById(R.id.tv_game_account_info);
		gameAccountInfoView = (LinearLayout) findViewById(R.id.game_account_info_view);
		gameScAccountInfoView = (LinearLayout) findViewById(R.id.game_sc_account_info_view);
		txtAccountProTypeAndGameName = (TextView) findViewById(R.id.txt_account_pro_type_and_game_name);
		txtAccountProChannelAndServer = (TextView) findViewById(R.id.txt_account_pro_channel_and_server);
		gameAccountView = (TextView) findViewById(R.id.game_account_view);
		copyAccountButton = (TextView) findViewById(R.id.copy_account_button);
		copyAccountButton.setOnClickListener(this);
		gamePasswordView = (TextView) findViewById(R.id.game_password_view);
		copyPasswordButton = (TextView) findViewById(R.id.copy_password_button);
		copyPasswordButton.setOnClickListener(this);

		/* 游戏安全码 */
		gameSafekeyLayout = (LinearLayout) findViewById(R.id.game_safekey_layout);
		gameSafekeyView = (TextView) findViewById(R.id.game_safekey_view);
		copyGameSafekeyButton = (TextView) findViewById(R.id.copy_game_safekey_btn);
		copyGameSafekeyButton.setOnClickListener(this);

		sdcAccountView = (TextView) findViewById(R.id.tv_sdc_account);// SDC 账号

		// 游戏客户端信息
		gameClientInfoLayout = (LinearLayout) findViewById(R.id.game_client_info_layout);

		// 支付信息
		goodsRedbagPriceView = (TextView) this
				.findViewById(R.id.goods_redbag_price_view);
		txtRedbagDesc = (TextView) findViewById(R.id.txt_redbag_desc);
		actualPriceView = (TextView) this.findViewById(R.id.actual_price_view);

		layoutBottomButton = (LinearLayout) this
				.findViewById(R.id.layout_bottom_button);
		tvTip = (TextView) this.findViewById(R.id.tv_tip);
		sdcAccountLayout = (LinearLayout) this
				.findViewById(R.id.sdc_account_layout);

		fkdbLayout = (RelativeLayout) findViewById(R.id.layout_fkdb);
		txtFkdbStatus = (TextView) findViewById(R.id.txt_fkdb_status);
		txtFkdbTitle = (TextView) findViewById(R.id.txt_fkdb_title);
		txtFkdbDesc = (TextView) findViewById(R.id.txt_fkdb_desc);
		
		tvXuanchuan=(TextView) findViewById(R.id.tv_xuanchuan);

		statusLayout = (RelativeLayout) findViewById(R.id.layout_status);
		statusLayout.setOnClickListener(this);
		txtStatusDesc = (TextView) findViewById(R.id.txt_status_desc);
		imgRightTag = (ImageView) findViewById(R.id.img_right_tag);
	}

	@Override
	protected void initData() {
		request = new ApiRequest(this);
		ServiceConfig.orderFlag = false;

		// Without extras orderId remains null, and loadOrder still sends that null as the order
		// id.
		if (getIntent().getExtras() != null) {
			orderId = getIntent().getExtras().getString("order_id");
		}
	}

	@Override
	protected void afterInit() {

	}

	@Override
	protected void onResume() {
	    super.onResume();
		// The order is fetched again on every resume, so returning from payment or other screens
		// shows fresh state; because onPause cancels the timer, a status-0 order gets a new
		// countdown from this reload.
		loadOrder(orderId);
	}

	@Override
	public void onClick(View v) {
		// Until the first load succeeds, every click except back is ignored, because the cases
		// below read order fields.
		if (order == null && v.getId() != R.id.activity_back_btn) {
			return;
		}

		switch (v.getId()) {
		/***** Title Start *****/
		case R.id.activity_back_btn:
			this.goBack();
			break;
		case R.id.layout_status:
			// The arrow icon doubles as the enable flag: onSuccess hides it for status 0 and for
			// product type "8", and then this tap does nothing.
			if (imgRightTag.getVisibility() == View.VISIBLE) {
				Intent intent = new Intent(OrderDetailActivity.this,
						OrderStatusDetailActivity.class);
				intent.putExtra("orderId", order.getOrder_id());
				intent.putExtra("pos", 1);
				intent.putExtra("orderStatus", orderStatusText);
				intent.putExtra("desc", statusDesc);
				intent.putExtra("createTime", createTime);
				intent.putExtra("quxiao", order.isCan_cancel_order());
				intent.putExtra("cui", order.isCan_reminder());
				OrderDetailActivity.this.startActivity(intent);
			}
			break;
		/** 信息区域 ***/
		case R.id.layout_set_pwd:// 设置密码
			Intent intent = new Intent(OrderDetailActivity.this,
					FindPasswordActivity.class);
			intent.putExtra("account_mobile", UserSession.getMobile());
			startActivity(intent);
			break;
		/***** 复制信息事件 Start *****/
		case R.id.copy_account_button:// 复制游戏账号
			// Each copy case follows the same pattern: on API level HONEYCOMB or above, the
			// trimmed text of the matching view goes to the clipboard, and otherwise only an
			// unsupported-version toast appears.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				clipboardManager.setText(gameAccountView.getText().toString()
						.trim());
				AppUtil.showToast(R.string.copy_success);
			} else {
				AppUtil.showToast(R.string.version_unsupport);
			}
			break;
		case R.id.copy_password_button:// 复制游戏密码
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				clipboardManager.setText(gamePasswordView.getText().toString()
						.trim());
				AppUtil.showToast(R.string.copy_success);
			} else {
				AppUtil.showToast(R.string.version_unsupport);
			}
			break;
		case R.id.copy_game_safekey_btn:
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				clipboardManager.setText(gameSafekeyView.getText().toString()
						.trim());
				AppUtil.showToast(R.string.copy_success);
			} else {
				AppUtil.showToast(R.string.version_unsupport);
			}
			break;
		case R.id.copy_order_id_button: // 复制订单号
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				clipboardManager
						.setText(orderIdView.getText().toString().trim());
				AppUtil.showToast(R.string.copy_success);
			} else {
				AppUtil.showToast(R.string.version_unsupport);
			}
			break;
		/***** 复制信息事件  End *****/
		/***** 商品信息区域 *****/
		case R.id.product_info_layout:
		// Falls through, so tapping the product row and tapping buy-again both run the same
		// availability check and routing in openProductDetail.
		case R.id.buy_again_button:
			openProductDetail();
			break;
		/***** 处理按钮事件 Start *****/
		case R.id.arbitration_button:
			// An order with an empty id makes this button do nothing; the button label that
			// onSuccess set is not checked here, only the status.
			if (!TextUtils.isEmpty(order.getOrder_id())) {
				// In status 6 the button opens the customer-service page with false as the last
				// argument; in every other status the click starts an ArbitrationRequest, with a
				// loading indicator shown first.
				if (order.getOrder_status() == 6) { // 交易完成, 查看聊天记录
					WebPageLauncher.openOrderCustomerService(OrderDetailActivity.this,
							order.getOrder_id(), order.getProduct_name(), false);
				} else { // 申请仲裁
					showLoading();
					ArbitrationRequest arbitrationRequest = new ArbitrationRequest(
							new ArbitrationCallback(this));
					arbitrationRequest.start();
				}
			}
			break;
		case R.id.handler_button:
			// Only statuses 0, 2 and 4 act: 0 opens NewPayActivity for this order id, while 2 and
			// 4 open customer service with true as the last argument; any other status ignores the
			// click.
			int order_status = order.getOrder_status();
			if (order_status == 0) { // 跳转到支付界面
				Intent payIntent = new Intent();
				payIntent.setClass(OrderDetailActivity.this,
						NewPayActivity.class);
				payIntent.putExtra("order_id", order.getOrder_id());
				startActivity(payIntent);
			} else if (order_status == 2) // 联系客服
				WebPageLauncher.openOrderCustomerService(OrderDetailActivity.this,
						order.getOrder_id(), order.getProduct_name(), true);
			else if (order_status == 4) // 联系客服
				WebPageLauncher.openOrderCustomerService(OrderDetailActivity.this,
						order.getOrder_id(), order.getProduct_name(), true);
			break;
		/***** 处理按钮事件 End *****/
		case R.id.coupon_button: // 查看代金券
			Intent MyVoucherIntent = new Intent(this, MyVoucherActivity.class);
			// Opens the voucher list with "isUseableView" set to false.
			MyVoucherIntent.putExtra("isUseableView", false);
			startActivity(MyVoucherIntent);
			break;
		}
	}

	/**
	 * 点击某个商品, 进入商品详情
	 */
	private void openProductDetail() { // 跳转至商品详情
		// Also checked here because this method does not depend on onClick's guard having run.
		if (order != null) {
			String product_id = order.getProduct_id();
			final String product_type_id = order.getProduct_type_id();
			final int product_stock = order.getProduct_stock();

			// 商品不可购买时进入无商品页面
			if (order.getProduct_status() != 7 || product_stock <= 0) {
				Intent intent = new Intent(
						OrderDetailActivity.this,
						cn.fendedex.assistant.activity.order.NoProductActivity.class);
				Bundle extras = new Bundle();
				extras.putString("packageName", order.getPackage_code());
				extras.putString("gameId", order.getGame_id());
				extras.putString("gameName", order.getGame_name());
				extras.putString("game_image_url", order.getGame_pic());

				// Maps the product type id to the "type" extra; for example "3" gives 4 and "8"
				// gives 11, while "4" and any unlisted id keep the default of 1.
				int type = 1;
				if (!"4".equals(order.getProduct_type_id())) {
					if ("5".equals(order.getProduct_type_id())) {
						type = 2;
					} else if ("6".equals(order.getProduct_type_id())) {
						type = 3;
					} else if ("3".equals(order.getProduct_type_id())) {
						type = 4;
					} else if ("1".equals(order.getProduct_type_id())) {
						type = 5;
					} else if ("2".equals(order.getProduct_type_id())) {
						type = 6;
					} else if ("7".equals(order.getProduct_type_id())) {
						type = 9;
					} else if ("8".equals(order.getProduct_type_id())) {
						type = 11;
					}
				}

				extras.putInt("type", type);
				intent.putExtras(extras);
				startActivity(intent);
				return;
			}

			// 跳转到相应的商品详情
			Intent intent;
			// Routes by product type id to the matching detail screen; most receive only
			// "product_id", and an id outside "1" to "8" starts nothing.
			if ("4".equals(product_type_id)) {
				intent = new Intent(OrderDetailActivity.this, ScDetailActivity.class);
				intent.putExtra("product_id", product_id);
				startActivity(intent);
			} else if ("6".equals(product_type_id)) {
				intent = new Intent(OrderDetailActivity.this, DcBuyActivity.class);
				intent.putExtra("product_id", product_id);
				startActivity(intent);
			} else if ("5".equals(product_type_id)) {
				// Type "5" goes to the game page instead of a product page: it passes the game and
				// channel extras, the account, the seller uid, and a fixed type of 8.
				intent = new Intent(OrderDetailActivity.this, GameInfoActivity.class);
				Bundle extras = new Bundle();
				extras.putString("packageName", order.getPackage_code());
				extras.putString("gameId", order.getGame_id());
				extras.putString("gameName", order.getGame_name());
				extras.putString("game_image_url", order.getGame_pic());
				extras.putInt("type", 8);
				extras.putString("game_account", order.getGame_account());
				extras.putString("find_account", order.getGame_account());
				extras.putString("find_channel", order.getChannel_id());
				extras.putInt("find_seller_uid", order.getSeller_uid());
				extras.putString("find_channel_name", order.getChannel_name());
				intent.putExtras(extras);
				startActivity(intent);
			} else if ("3".equals(product_type_id)) {
				intent = new Intent(OrderDetailActivity.this, GoodsInfoActivity.class);
				intent.putExtra("product_id", product_id);
				startActivity(intent);
			} else if ("1".equals(product_type_id)) {
				intent = new Intent(OrderDetailActivity.this, CoinDetailActivity.class);
				intent.putExtra("product_id", product_id);
				startActivity(intent);
			} else if ("2".equals(product_type_id)) {
				intent = new Intent(OrderDetailActivity.this, EquipDetailActivity.class);
				intent.putExtra("product_id", product_id);
				startActivity(intent);
			} else if ("7".equals(product_type_id)) {
				intent = new Intent(OrderDetailActivity.this, DLDetailActivity.class);
				intent.putExtra("product_id", product_id);
				startActivity(intent);
			} else if ("8".equals(product_type_id)) {
				intent = new Intent(OrderDetailActivity.this, CouponDetailActivity.class);
				intent.putExtra("product_id", product_id);
				startActivity(intent);
			}
		}

	}


	/**
	 * Sends the fetch as request id 0 with the session uid; the loading indicator shown here is
	 * dismissed in onSuccess, onError or onFinish.
	 */
	private void loadOrder(String orderId) {
		this.showLoading();

		OrderInfoRequestParam param = new OrderInfoRequestParam();
		param.setUid(UserSession.getMemberInfo().getUid());
		param.setOrder_id(orderId);
		request.request(0, "order.get_order_info", param, OrderModel.class);
	}

	@Override
	public void onSuccess(int requestId, Object baseModel,
			Object... customArgs) throws Exception {
		// The loading indicator is dismissed before the request id is checked, so it closes for
		// every result.
		destroyLoading();
		switch (requestId) {
		case 0:

			// A null model returns early and leaves whatever the views showed from an earlier
			// load.
			order = (OrderModel) baseModel;
			if (order == null) {
				return;
			}

			// The fkdb panel appears only when all three hold: the order is not in status 0, fkdb
			// info is present, and the click_fkdb flag is set; in any other case the panel is
			// hidden.
			if (order.getOrder_status() != 0 && order.getFkdb_info() != null
					&& order.isClick_fkdb()) {
				final OrderModel.Fkdb fkdb_info = order.getFkdb_info();
				fkdbLayout.setVisibility(View.VISIBLE);
				fkdbLayout
						.setOnClickListener(new FkdbClickListener(this, fkdb_info));
				txtFkdbStatus.setText(fkdb_info.getStatus());
				txtFkdbTitle.setText(fkdb_info.getTitle());
				txtFkdbDesc.setText(fkdb_info.getContent());
			} else {
				fkdbLayout.setVisibility(View.GONE);
			}

			// 订单信息
			orderIdView.setText(order.getOrder_id());
			orderGoodNameView.setText(order.getProduct_name());
			// Prices go through getDoubleWithoutPointZero before the currency sign is added.
			orderPriceView.setText("￥" + StringUtil.getDoubleWithoutPointZero(order.getGoods_price()));
			goodsTotalPriceView.setText("￥"
					+ StringUtil.getDoubleWithoutPointZero(order.getOrder_amount()));
			goodsRedbagPriceView.setText("￥"
					+ StringUtil.getDoubleWithoutPointZero(order.getUsed_envelope_amount()));

			// 显示所使用红包的名称
			if (order.getEnvelope_list() != null
					&& order.getEnvelope_list().size() > 0) {
				// Titles are joined with no separator, so red packets titled "A" and "B" display
				// as "(AB)".
				String redpacketDescStr = "";
				for (RedPacketItemModel item : order.getEnvelope_list()) {
					redpacketDescStr += item.getTitle();
				}
				txtRedbagDesc.setVisibility(View.VISIBLE);
				txtRedbagDesc.setText("(" + redpacketDescStr + ")");
			} else {
				txtRedbagDesc.setVisibility(View.GONE);
			}

			timeView.setText(order.getCreate_time());
			productCountView.setText("x" + order.getProduct_count());

			// 实付金额 = 订单金额 - 已使用红包金额
			actualPriceView.setText("￥"
					+ ((order.getOrder_amount() - order.getUsed_envelope_amount()) > 0 ? StringUtil
							.formatPrice(order.getOrder_amount()
									- order.getUsed_envelope_amount())
							: 0));

			tvGameAccountInfo.setText(order.getGame_account_info());

			txtAccountProTypeAndGameName.setText("【"
					+ order.getProduct_type_name() + "】"
					+ order.getGame_name());
			txtAccountProChannelAndServer.setText(order.getProduct_subtype_name() + "/" + order.getGame_server_name());

			gameAccountView.setText(order.getGame_account());
			gamePasswordView.setText(order.getGame_password());

			final String game_official_website = order.getGame_official_website();
			final String game_official_website_intr = order.getGame_official_website_intr();
			// The promotional link appears only when both the URL and its intro text are
			// non-empty; when either is empty, the visibility is not changed here.
			if (StringUtil.isNotEmpty(game_official_website) && StringUtil.isNotEmpty(game_official_website_intr)) {
				tvXuanchuan.setText(game_official_website_intr);
				tvXuanchuan.setOnClickListener(new WebsiteClickListener(this, game_official_website, game_official_website_intr));
				tvXuanchuan.setVisibility(View.VISIBLE);
			}

			/***** 状态处理 *****/
			int os = order.getOrder_status();
			String product_type_id = order.getProduct_type_id();

			// Both views are made visible before the status switch and hidden by the branches that
			// do not use them, so one load's visibility does not carry over to the next.
			imgRightTag.setVisibility(View.VISIBLE);
			txtStatusDesc.setVisibility(View.VISIBLE);
			// Reset here so a status that sets no description does not forward the previous load's
			// text to the status detail screen.
			statusDesc = "";
			switch (os) {
			/***** 待支付 *****/
			case 0:
				orderStatusText = getString(R.string.order_state_not_pay);
				orderStatusView.setText(orderStatusText);
				txtStatusDesc.setVisibility(View.GONE);
				imgRightTag.setVisibility(View.GONE);
				arbitrationButton.setVisibility(View.GONE);
				handlerButton.setText(R.string.order_state_continue_pay);
				handlerButton.setVisibility(View.VISIBLE);

				// createTime is assigned only in this branch; the countdown reads the order's own
				// creation and current time strings.
				createTime = order.getCreate_time();
				startCountDown();
				break;

			/***** 待发货 *****/
			case 2:

				// Whether the order can still be cancelled decides which of the two waiting labels
				// appears.
				if (order.isCan_cancel_order()) {
					orderStatusText = getString(R.string.order_state_handling);
					orderStatusView.setText(orderStatusText);
				} else {
					orderStatusText = this.getString(R.string.dengdaifahuo);
					orderStatusView.setText(orderStatusText);
				}

				txtStatusDesc.setVisibility(View.VISIBLE);
				statusDesc = getString(R.string.maijiafahuohou);
				txtStatusDesc.setText(statusDesc);

				arbitrationButton.setVisibility(View.GONE);
				// Here and in status 4's fallback branch, the handler button shows as
				// contact-customer-service only when the order is not second_charge and
				// can_kefu_chat is true.
				if (order.isSecond_charge()) {
					handlerButton.setVisibility(View.GONE);
				} else if (!order.isCan_kefu_chat()) {
					handlerButton.setVisibility(View.GONE);
				} else {
					handlerButton.setText(R.string.lianxikefu);
					handlerButton.setVisibility(View.VISIBLE);
				}
				break;
			/***** 已发货 *****/
			case 4:
				orderStatusText = getString(R.string.order_state_confim_goods);
				orderStatusView.setText(orderStatusText);

				statusDesc = getString(R.string.qingjishidengluyouxijiaoyanshangpino);
				txtStatusDesc.setText(statusDesc);

				/* 账号显示模块 start */
				if ("3".equals(product_type_id)) {
					gameAccountInfoLayout.setVisibility(View.VISIBLE);
					tvGameAccountInfo.setVisibility(View.VISIBLE);
					gameScAccountInfoView.setVisibility(View.VISIBLE);
					
					gameAccountInfoView.setVisibility(View.VISIBLE);
					arbitrationButton.setVisibility(View.VISIBLE);
					arbitrationButton.setText(R.string.shenqingzhongcai);
					handlerButton.setVisibility(View.GONE);
				} else if ("4".equals(product_type_id)) {

					gameAccountInfoLayout.setVisibility(View.VISIBLE);
					gameScAccountInfoView.setVisibility(View.VISIBLE);
					
					arbitrationButton.setVisibility(View.INVISIBLE);
					handlerButton.setVisibility(View.GONE);
				} else {
					gameAccountInfoLayout.setVisibility(View.GONE);
					arbitrationButton.setVisibility(View.INVISIBLE);
					{
						if (order.isSecond_charge()) {
							handlerButton.setVisibility(View.GONE);
						} else if (!order.isCan_kefu_chat()) {
							handlerButton.setVisibility(View.GONE);
						} else {
							handlerButton.setText(R.string.lianxikefu);
							handlerButton.setVisibility(View.VISIBLE);
						}
						
					}
				}

				/* 账号显示模块 end */
				break;

			/***** 仲裁中 *****/
			case 5:
				orderStatusText = this.getString(R.string.order_state_arbitration);
				orderStatusView.setText(orderStatusText);
				arbitrationButton.setVisibility(View.GONE);
				statusDesc = getString(R.string.weiweihushuangfangliyi);
				txtStatusDesc.setText(statusDesc);

				// show game account info
				if ("3".equals(product_type_id)) {
					gameAccountInfoLayout.setVisibility(View.VISIBLE);
					tvGameAccountInfo.setVisibility(View.VISIBLE);
					gameAccountInfoView.setVisibility(View.VISIBLE);
				}
				else if ("4".equals(product_type_id)) {
					gameAccountInfoLayout.setVisibility(View.VISIBLE);
					gameScAccountInfoView.setVisibility(View.VISIBLE);
				} else {
					gameAccountInfoLayout.setVisibility(View.GONE);
				}

				handlerButton.setVisibility(View.GONE);
				break;

			/***** 已完成 *****/
			case 6:
				orderStatusText = getString(R.string.order_state_success);
				orderStatusView.setText(orderStatusText);

				handlerButton.setVisibility(View.GONE);
				// bindActionButton alone decides the download button in this status: it can become
				// launch-game, download-game or hidden.
				bindActionButton(order, downloadButton);
				txtStatusDesc.setVisibility(View.GONE);

				// 可以联系客服时显示“查看聊天记录”按钮
				if (order.isSecond_charge()) {
					arbitrationButton.setVisibility(View.GONE);
				} else if (order.isCan_kefu_chat()) {
					arbitrationButton.setVisibility(View.VISIBLE);
					arbitrationButton.setText(R.string.chakanliaotianjilu);
				} else {
					arbitrationButton.setVisibility(View.GONE);
				}

				// show game account info
				if ("3".equals(product_type_id)) {
					gameAccountInfoLayout.setVisibility(View.VISIBLE);
					tvGameAccountInfo.setVisibility(View.VISIBLE);
					gameAccountInfoView.setVisibility(View.VISIBLE);
					gameScAccountInfoView.setVisibility(View.VISIBLE);
				} else if ("4".equals(product_type_id)) {
					gameAccountInfoLayout.setVisibility(View.VISIBLE);
					gameScAccountInfoView.setVisibility(View.VISIBLE);
				} else if ("5".equals(product_type_id)
					|| "6".equals(product_type_id)) {
					gameAccountInfoLayout.setVisibility(View.VISIBLE);
					sdcAccountLayout.setVisibility(View.VISIBLE);
					gameClientInfoLayout.setVisibility(View.GONE);
				} else {
					gameAccountInfoLayout.setVisibility(View.GONE);
				}

				// tip
				if ("4".equals(product_type_id)) {
					tvTip.setVisibility(View.VISIBLE);
					if (order.isSecond_charge()) {
						tvTip.setText(getString(R.string.shiyongshuoming_m)
								+ this.getString(R.string.sc_shandiandaozhang_tip));
					} else {
						tvTip.setText(getString(R.string.shiyongshuoming_m)
								+ this.getString(R.string.sc_rengongfahuo_tip));
					}
				} else if ("5".equals(product_type_id)
						|| "6".equals(product_type_id)) {
					tvTip.setVisibility(View.VISIBLE);
					if (order.isSecond_charge()) {
						tvTip.setText(getString(R.string.shiyongshuoming_m)
								+ this.getString(R.string.sdc_shandiandaozhang_tip));
					} else {
						tvTip.setText(getString(R.string.shiyongshuoming_m)
								+ this.getString(R.string.sdc_rengongfahuo_tip));
					}

				}

				if ("8".equals(product_type_id)) {
					couponButton.setVisibility(View.VISIBLE);
				}

				break;

			/***** 转卖中 *****/
			case 7:
				orderStatusText = getString(R.string.order_state_tansfer_sell_account);
				orderStatusView.setText(orderStatusText);

				txtStatusDesc.setVisibility(View.GONE);
				arbitrationButton.setVisibility(View.GONE);
				handlerButton.setVisibility(View.GONE);

				// show game account info
				if ("3".equals(product_type_id)) {
					gameAccountInfoLayout.setVisibility(View.VISIBLE);
					tvGameAccountInfo.setVisibility(View.VISIBLE);
					gameScAccountInfoView.setVisibility(View.VISIBLE);

					gameAccountInfoView.setVisibility(View.VISIBLE);
				}
				else if ("4".equals(product_type_id)) {
					gameAccountInfoLayout.setVisibility(View.VISIBLE);

					gameScAccountInfoView.setVisibility(View.VISIBLE);

				} else {
					gameAccountInfoLayout.setVisibility(View.GONE);
				}

				break;

			/***** 已退款 *****/
			case 10:
				orderStatusText = getString(R.string.order_state_refund);
				orderStatusView.setText(orderStatusText);

				txtStatusDesc.setVisibility(View.GONE);
				arbitrationButton.setVisibility(View.GONE);
				handlerButton.setVisibility(View.GONE);

				break;
			/***** 已取消 *****/
			case 8:
				orderStatusText = getString(R.string.order_state_cancel);
				orderStatusView.setText(orderStatusText);

				txtStatusDesc.setVisibility(View.VISIBLE);
				// The cancel reason becomes the status description and is also forwarded to the
				// status detail screen.
				statusDesc = order.getCancel_reason();
				txtStatusDesc.setText(statusDesc);
				imgRightTag.setVisibility(View.VISIBLE);

				arbitrationButton.setVisibility(View.GONE);
				handlerButton.setVisibility(View.GONE);
				// Buy-again reuses openProductDetail, so an unavailable product leads to
				// NoProductActivity.
				buyAgainButton.setVisibility(View.VISIBLE);
				break;
			/***** 已删除 *****/
			case -1:
				orderStatusText = getString(R.string.order_state_delete);
				orderStatusView.setText(orderStatusText);

				txtStatusDesc.setVisibility(View.GONE);
				arbitrationButton.setVisibility(View.GONE);
				handlerButton.setVisibility(View.GONE);

				break;

			/***** 支付中 *****/
			case 100:
				orderStatusText = this.getString(R.string.order_state_paying);
				orderStatusView.setText(orderStatusText);
				txtStatusDesc.setVisibility(View.GONE);
				arbitrationButton.setVisibility(View.GONE);
				handlerButton.setVisibility(View.GONE);
				break;
			/***** 支付失败 *****/
			case 110:
				orderStatusText = this.getString(R.string.order_state_pay_fail);
				orderStatusView.setText(orderStatusText);
				txtStatusDesc.setVisibility(View.GONE);
				arbitrationButton.setVisibility(View.GONE);
				handlerButton.setVisibility(View.GONE);
				break;
			// Any status code not listed above shows the unknown-status label and hides both
			// action buttons.
			default:
				orderStatusText = this.getString(R.string.order_state_unknown);
				orderStatusView.setText(orderStatusText);
				txtStatusDesc.setVisibility(View.GONE);
				arbitrationButton.setVisibility(View.GONE);
				handlerButton.setVisibility(View.GONE);
				break;
			}

			/* 游戏安全码 */
			String gameSafekeyStr = order.getGame_safekey();
			if (TextUtils.isEmpty(gameSafekeyStr)) {
				gameSafekeyLayout.setVisibility(View.GONE);
			} else {
				gameSafekeyLayout.setVisibility(View.VISIBLE);
				gameSafekeyView.setText(gameSafekeyStr);
			}

			// 游戏图片
			if (StringUtil.isNotEmpty(order.getGame_pic())) {
				Uri uri = Uri.parse(order.getGame_pic());
				gameImageView.setImageURI(uri);
			}

			// These views are filled for every status; whether the rows around them are visible
			// depends on the status switch above.
			sdcAccountView.setText(order.getGame_account());
			txtProTypeAndGameName.setText(order.getProduct_type_name() + "/"
					+ order.getGame_name());
			txtChannelAndServer.setText(order.getProduct_subtype_name() + "/"
					+ order.getGame_server_name());

			// 客服属性
			this.showKefuAttrs(order.getKf_attr());

			// An empty account-info text hides the view, though the child-account block below sets
			// its own text and shows it again.
			if (StringUtil.isEmpty(order.getGame_account_info())) {
				tvGameAccountInfo.setVisibility(View.GONE);
			}

			// 子账号交易: 隐藏账号信息, 显示子账号说明
			if ("3".equals(product_type_id)
					&& order.getAccount_trade_type() == 2) {
				String pwd = UserSession.getMobile();
				String tempstr;
				gameScAccountInfoView.setVisibility(View.GONE);
				gameSafekeyLayout.setVisibility(View.GONE);

				if (StringUtil.isEmpty(pwd)) {
					tempstr = this.getString(R.string.order_detail_child_account_qq);
				} else {
					this.setPwdLayout.setVisibility(View.VISIBLE);
					// Only an 11-character mobile is masked: it keeps the first three and last
					// three characters around five asterisks, so the result is still 11
					// characters; other lengths are shown as they are.
					if (pwd.length() == 11) {
						pwd = pwd.substring(0, 3) + "*****"
								+ pwd.substring(8, 11);
					}
					// The masked mobile takes the place of "%s" in the string resource; then a
					// newline and the child-account description are appended before formatText.
					tempstr = this.getString(R.string.order_detail_child_account_mobile).replace("%s", pwd);
				}
				tempstr += "\n";
				tempstr += this.getString(R.string.order_detail_child_account_desc);
				this.tvGameAccountInfo.setText(StringUtil.formatText(tempstr));
				tvGameAccountInfo.setVisibility(View.VISIBLE);
				gameAccountView.setVisibility(View.GONE);
			}

			// Must run after every visibility change above: the bottom bar shows if any of its
			// five buttons is visible and is hidden otherwise.
			if (downloadButton.getVisibility() == View.VISIBLE
					|| arbitrationButton.getVisibility() == View.VISIBLE
					|| handlerButton.getVisibility() == View.VISIBLE
					|| buyAgainButton.getVisibility() == View.VISIBLE
					|| couponButton.getVisibility() == View.VISIBLE) {
				layoutBottomButton.setVisibility(View.VISIBLE);
			} else {
				layoutBottomButton.setVisibility(View.GONE);
			}
			// Hiding the arrow for type "8" also turns off the status-row tap in onClick, and it
			// overrides the visibility the status switch chose.
			if ("8".equals(order.getProduct_type_id())) {
				imgRightTag.setVisibility(View.GONE);
			}
			break;
		// Request id 2 shows the confirm-receipt success toast and hides the handler button if it
		// is showing.
		case 2:
			AppUtil.showToast(R.string.querenshouhuochenggong);
			if (handlerButton.getVisibility() == View.VISIBLE) {
				handlerButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Both times are parsed with the same pattern, so the remaining time uses the server's clock
	 * and not the device's.
	 */
	private void startCountDown() {
		try {
			final SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			final Date create_date = sdf.parse(order.getCreate_time());
			// The deadline is 30 minutes (1,800,000 ms) after creation.
			long deadlineDate = create_date.getTime() + 1000 * 60 * 30;
			Date expire_date = new Date(deadlineDate);
			final Date now_date = sdf.parse(order.getCurrent_time());
			// For example, created 10:00:00 with current time 10:12:30 gives an expiry of 10:30:00
			// and 1,050,000 ms remaining; the timer ticks every 1000 ms.
			long millisInFuture = expire_date.getTime() - now_date.getTime();

			countDownTimer = new OrderCountDownTimer(this, millisInFuture, 1000L, expire_date);
			countDownTimer.start();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	// 停止倒计时
	@Override
	protected void onPause() {
		super.onPause();
		// Cancelling here stops ticks while the screen is hidden; onResume's reload starts a fresh
		// timer if the order is still in status 0.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}

	}

	/**
	 * Builds one row for each service attribute inside gameAccountInfoView; a null or empty list
	 * hides that container.
	 */
	private void showKefuAttrs(List<OrderModel.kefuAttr> attrs) {
		LayoutInflater inflater = LayoutInflater.from(this);
		if (attrs != null && attrs.size() > 0) {
			// Showing attributes forces the account section open, and it hides the client-info
			// block only when the section had been GONE.
			if (gameAccountInfoLayout.getVisibility() == View.GONE) {
				gameClientInfoLayout.setVisibility(View.GONE);
				gameAccountInfoLayout.setVisibility(View.VISIBLE);
			}
			// Old rows are cleared first because each resume reloads the order and calls this
			// again, which would otherwise add duplicate rows.
			gameAccountInfoView.removeAllViews();
			gameAccountInfoView.setVisibility(View.VISIBLE);
			for (OrderModel.kefuAttr k : attrs) {
				View v = inflater.inflate(R.layout.dynamic_kefu_attr_txt, null);
				TextView name = (TextView) v.findViewById(R.id.attr_name);
				HttpTextView value = (HttpTextView) v
						.findViewById(R.id.attr_value);
				name.setText(k.key);

				// Each value goes into an HttpTextView with a link-click listener, so links in the
				// attribute text can be tapped.
				value.setOnLinkClickListener(new AttrClickListener(this));
				value.setHttpText(k.value);
				gameAccountInfoView.addView(v);
			}
		} else {
			gameAccountInfoView.setVisibility(View.GONE);
		}

	}

	@Override
	public void onError(int requestId, Exception error,
			Object... customArgs) {
		destroyLoading();
		switch (requestId) {
		// A failed order fetch shows the error message and closes the screen, because there is
		// nothing to display.
		case 0:
			AppUtil.showToast(error.getMessage());
			this.finish();
			break;

		case 2:
			AppUtil.showToast(R.string.shouhuoshibai);
			break;
		}

	}

	@Override
	public void onFinish(int requestId, Object... customArgs) {
		// destroyLoading is called here again after onSuccess or onError has already called it.
		destroyLoading();
		switch (requestId) {
		case 0:
			break;
		}

	}

	/******* 下载按钮 *****************/

	/**
	 * 处理下载按钮
	 */
	private void bindActionButton(final OrderModel order, Button button) {
		// Sets up the status-6 action button from the package code and download URL; the result is
		// launch-game, download-game or hidden.
		final String package_code = order.getPackage_code();
		if (StringUtil.isNotEmpty(package_code)) {
			try {
				// getPackageInfo throws NameNotFoundException when the package is not installed,
				// and the catch below treats that as the missing case.
				getPackageManager().getPackageInfo(package_code, 0);
				// 安装包存在
				button.setText(R.string.login_game_check_goods);
				button.setVisibility(View.VISIBLE);

				button.setOnClickListener(new LaunchGameListener(this, order,
						package_code));
			} catch (PackageManager.NameNotFoundException e) {
				// 安装包不存在
				if (StringUtil.isNotEmpty(order.getDownload_url())) {
					button.setText(R.string.download_game);
					button.setVisibility(View.VISIBLE);
					button.setOnClickListener(new PackageMissingDownloadListener(
							this, order));
				} else {
					button.setVisibility(View.GONE);
				}
			}
		} else if (StringUtil.isNotEmpty(order.getDownload_url())) {
			button.setText(R.string.download_game);
			button.setVisibility(View.VISIBLE);
			button.setOnClickListener(new DirectDownloadListener(this, order));
		} else {
			button.setVisibility(View.GONE);
		}
	}
}
