/*
 * Loads one voucher's details from the server and fills the page with them. onCreate reads the
 * coupon id from the intent, shows loading and sends a coupon.coupon_detail request tagged with
 * detailRequestCode. ApiRequest reports back through onSuccess or onError, and both dismiss the
 * loading first. onSuccess keeps the parsed model in detailModel and writes its name, value,
 * validity dates, description and suitable games into the views bound in onCreate, while onError
 * closes the page.
 */
package cn.fendedex.assistant.activity.daijinquan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.myvoucher.MyVoucherDetailModel;
import cn.fendedex.assistant.http.vo.param.myvoucher.MyVoucherDetailParam;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.widget.ExpandGridView;

import java.text.DecimalFormat;

/**
 * 代金券详情页面
 */
public class MyVoucherDetailActivity extends BaseActivity implements
		ResponseCallback {
	/**
	 * Request code matched in onRequestSuccess.
	 */
	private static final int detailRequestCode = 54455; // 代金券详情请求

	private ImageButton kefuButton;
	private ExpandGridView gameGrid;
	private TextView nameText, balanceText, timeText, descText;

	private LinearLayout moreLayout;

	private GameGridAdapter gameAdapter;

	private String couponId = "";
	private String couponName = "";

	MyVoucherDetailModel detailModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myvoucher_detail);

		kefuButton = (ImageButton) findViewById(R.id.btn_title_bar_kefu);
		kefuButton.setVisibility(View.GONE);
		gameGrid = (ExpandGridView) findViewById(R.id.egv_game);
		nameText = (TextView) findViewById(R.id.txt_name);
		balanceText = (TextView) findViewById(R.id.txt_balance);
		timeText = (TextView) findViewById(R.id.txt_time);
		descText = (TextView) findViewById(R.id.txt_desc);
		moreLayout = (LinearLayout) findViewById(R.id.layout_more);
		moreLayout.setOnClickListener(new MoreClickListener(this));

		// 获取传入ID
		couponId = getIntent().getStringExtra("coupon_id");
		couponName = getIntent().getStringExtra("coupon_name");
		setTitle(getString(R.string.daijinquanxiangqing));

		MyVoucherDetailParam param = new MyVoucherDetailParam();
		param.setUid(UserSession.getUid());
		// coupon_id from the intent is sent as it is.
		param.setCoupon_id(couponId);

		showLoading();

		// The request is sent only after every view is bound, because onSuccess writes straight
		// into those fields.
		new ApiRequest(this).request(detailRequestCode,
				"coupon.coupon_detail", param,
				MyVoucherDetailModel.class);
	}

	@Override
	public void onFinish(int requestCode, Object... attach) {

	}

	@Override
	public void onSuccess(int requestCode, Object response,
			Object... attach) throws Exception {
		destroyLoading();
		// Responses with any other request code are ignored, and a null detail response leaves the
		// page as laid out.
		switch (requestCode) {
		case detailRequestCode: // 加载代金券详情
			if (response != null) {
				detailModel = (MyVoucherDetailModel) response;
				
				// 游戏Grid
				if (detailModel.getSuit_game() != null && detailModel.getSuit_game().size() > 0) {
					gameAdapter = new GameGridAdapter(this, detailModel.getSuit_game(), false);
					gameGrid.setAdapter(gameAdapter);
				}
				//加载更多
				if(detailModel.getSuit_game() != null && detailModel.getSuit_game().size() > 8){
					moreLayout.setVisibility(View.VISIBLE);
				}else{
					moreLayout.setVisibility(View.GONE);
				}
				// 名称
				nameText.setText(detailModel.getName());
				// 价值
				DecimalFormat decimalFormat = new DecimalFormat("######0.00");
				// The pattern always keeps two decimals, so a balance of 5 shows as 5.00 and 0.5
				// as 0.50.
				balanceText.setText("价值:" + decimalFormat.format(detailModel.getBalance()));
				// 有效期
				timeText.setText("有效日期:"
						+ detailModel.getBeg_time().replace("-", ".") + "-"
						+ detailModel.getEnd_time().replace("-", "."));
				// 描述
				descText.setText("详细信息:" + detailModel.getDetail_desc());
			}
			break;
		}
	}

	@Override
	public void onError(int requestCode, Exception exp, Object... attach) {
		// Any error closes the page after the toast, since nothing is shown without the detail.
		destroyLoading();
		AppUtil.showToast(exp.getMessage());
		finish();
	}
}
