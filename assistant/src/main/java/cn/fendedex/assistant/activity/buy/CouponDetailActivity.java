/*
 * Shows one voucher listing. onCreate passes code "8" to BaseBuyActivity.initBuyPage and initViews
 * binds the widgets. refreshViews then fills them from the inherited productInfo and draws the
 * listing card through CouponListViewHolder on the included detail view. When downloads are on, a
 * CouponDownloadClickListener is attached, and startDownload begins fetching the game.
 */
package cn.fendedex.assistant.activity.buy;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.product.coupon.adapter.CouponListViewHolder;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.common.AppContext;
import cn.fendedex.assistant.http.base.network.NetworkUtils;
import cn.fendedex.assistant.util.download.DownloadDialogs;

/**
 * 代金券详情页
 */
public class CouponDetailActivity extends BaseBuyActivity {
	TextView totalPriceView;
	View detailView;
	private LinearLayout downloadLayout;
	private Button downloadButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initBuyPage(savedInstanceState, "8");
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_product_buy_coupon);
		setTitle("代金券商品详情");
		detailView = findViewById(R.id.include_detail);
		totalPriceView = (TextView) findViewById(R.id.total_price);
		downloadLayout = (LinearLayout) findViewById(R.id.layout_download);
		downloadButton = (Button) findViewById(R.id.btn_down_game);
	}

	@Override
	public void refreshViews() {
		totalPriceView.setText("￥" + StringUtil.getDoubleWithoutPointZero(productInfo.product_price));
		// The pay button is hidden when the listing's seller is the logged-in member.
		if (productInfo.seller_uid == UserSession.getMemberInfo().getUid()){
			((Button)findViewById(R.id.coin_pay_btn)).setVisibility(View.GONE);
		}
		CouponListViewHolder viewHolder = new CouponListViewHolder(detailView);
		viewHolder.populate(CouponDetailActivity.this, productInfo);

		// 游戏下载开关开启且有下载地址时显示下载按钮
		if (UserSession.getAppConfig().download_switch > 0
				&& StringUtil.isNotEmpty(productInfo.apk_down_url)) {
			downloadLayout.setVisibility(View.VISIBLE);
			if (StringUtil.isNotEmpty(productInfo.game_name))
				downloadButton.setText("下载" + productInfo.game_name);
			downloadButton.setOnClickListener(new CouponDownloadClickListener(this));
		} else {
			downloadLayout.setVisibility(View.GONE);
		}
	}

	void startDownload(ProductInfoModel model) {
		try {
			// With a network, the download starts directly, and the icon is passed only when
			// getImg_number() is above 0. Without one, the dialog variant is shown with game_pic,
			// or "" when that is null. Any exception becomes a failure toast instead of escaping.
			if (NetworkUtils.isNetworkAvailable(AppContext.context)) {
				DownloadDialogs.showDownload(model.game_id, model.game_name,
						model.getImg_number() > 0 ? model.game_pic : "",
						model.apk_down_url, CouponDetailActivity.this);
			} else {
				DownloadDialogs.showDownloadDialog(CouponDetailActivity.this, model.game_id, model.game_name,
						model.game_pic != null ? model.game_pic : "", model.apk_down_url);
			}
		} catch (Exception e) {
			AppUtil.showToast(R.string.add_download_fail);
		}
	}
}
