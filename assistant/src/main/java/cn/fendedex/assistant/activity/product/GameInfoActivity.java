package cn.fendedex.assistant.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.homepage.GameInfoLauncher;
import cn.fendedex.assistant.activity.product.account.fragment.GoodsFragment;
import cn.fendedex.assistant.activity.product.coin.CoinFragment;
import cn.fendedex.assistant.activity.product.coupon.CouponFragment;
import cn.fendedex.assistant.activity.product.detail.DetailFragment;
import cn.fendedex.assistant.activity.product.equipment.EquipmentFragment;
import cn.fendedex.assistant.activity.product.gift.GiftPackageFragment;
import cn.fendedex.assistant.activity.product.leveling.DLFragment;
import cn.fendedex.assistant.activity.product.recharge.fragment.RechargeCzFragment;
import cn.fendedex.assistant.activity.product.recharge.fragment.RechargeScFragment;
import cn.fendedex.assistant.activity.publish.coin.GameCoinSoldActivity;
import cn.fendedex.assistant.entity.game.SupportPublishGame;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.request.AccountGameRequest;
import cn.fendedex.assistant.http.vo.model.game.GameItemInfoModel;
import cn.fendedex.assistant.http.vo.model.game.GetActivitiyByGameIdModel;
import cn.fendedex.assistant.http.vo.param.game.GetActivitiyByGameIdParam;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.widget.PagerSlidingTabStrip;

import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

/**
 * Game detail screen with product tabs in a ViewPager, an activity banner and a sell button. Tabs
 * are built only after the item info response arrives.
 */
public class GameInfoActivity extends BaseProductActivity implements View.OnClickListener, ResponseCallback {
	public static final int tabIndexTwo = 2;
	public static final int tabIndexFour = 4;
	public static final int tabIndexFive = 5;
	/**
	 * These values are compared with currentTabType in onClick and refreshCurrentTab, not with
	 * pager positions.
	 */
	private final int tabIndexZero = 0;
	private final int tabIndexOne = 1;
	private final int tabIndexThree = 2;
	private final int tabIndexSix = 3;
	private final int tabIndexSeven = 4;
	private final int tabIndexEight = 5;
	private final int tabIndexNine = 6;
	private final int tabIndexTen = 7;
	private final int tabIndexEleven = 8;

	public ViewPager viewPager;

	private ApiRequest httpClient;
	
	public LinearLayout headLayout;

	private ImageButton shareButton;

	LinearLayout helpLayout;

	private ImageButton kefuButton;

	private LinearLayout sellLayout;
	
	private TextView titleView;

	private GameInfoPagerAdapter pagerAdapter;

	private PagerSlidingTabStrip tabStrip;

	public int gameType;
	public String gameId;
	private String gameName;
	private String gameImageUrl;
	public String packageName;

	public RechargeScFragment rechargeScFragment;
	public RechargeCzFragment rechargeCzFragment;
	GoodsFragment goodsFragment;
	CoinFragment coinFragment;
	EquipmentFragment equipmentFragment;
	GiftPackageFragment giftFragment;
	DLFragment levelingFragment;
	CouponFragment couponFragment;
	DetailFragment detailFragment;
	/**
	 * 商品列表中跳转进入页面的类型
	 */
	int currentTabType = 0;

	GetActivitiyByGameIdModel activityModel;
	RelativeLayout linkLayout;
	TextView linkText;
	ImageView linkCloseButton;
	TextView linkTypeText;

	ArrayList<Fragment> fragments;
	
	String couponDescImageUrl;

	SupportPublishGame supportPublishInfo;

	/**
	 * Each count stays 1 until the item info response overwrites it.
	 */
	int scProductCount = 1;
	int sdProductCount = 1;
	int dcProductCount = 1;
	int coinProductCount = 1;
	int accountProductCount = 1;
	int equipProductCount = 1;
	int dlProductCount = 1;
	int giftCount = 1;
	int couponProductCount = 1;
	private boolean haveDetail = false;

	OnBackListener backListener;

	private Bundle intentExtras;

	private OnDestroyListener destroyListener;
	
	public void setDestroyListener(OnDestroyListener listener) {
		this.destroyListener = listener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_game_info;
	}
	
	@Override
	protected void initData() {
		// 数据初始化
		intentExtras = getIntent().getExtras();
		// Without extras, gameId stays null and is still sent in both requests, and the title is
		// set from a null gameName.
		if (intentExtras != null) {
			gameType = intentExtras.getInt("type");
			packageName = intentExtras.getString("packageName");
			gameId = intentExtras.getString("gameId");
			gameName = intentExtras.getString("gameName");
			gameImageUrl = intentExtras.getString("game_image_url");
			// The empty default keeps the image URL non-null for the coin sell intent.
			if (gameImageUrl == null) {
				gameImageUrl = "";
			}
		}
		setTitle(gameName);

		kefuButton = (ImageButton) findViewById(R.id.btn_title_bar_kefu);
		kefuButton.setVisibility(View.GONE);

		sellLayout = (LinearLayout) findViewById(R.id.layout_sell);
		sellLayout.setOnClickListener(this);

		helpLayout = (LinearLayout) findViewById(R.id.layout_help);
		helpLayout.setOnClickListener(this);
		
		linkLayout = (RelativeLayout) findViewById(R.id.rl_text_link);
		linkText = (TextView) findViewById(R.id.text_link);
		linkTypeText = (TextView) findViewById(R.id.text_link_type);
		linkCloseButton = (ImageView) findViewById(R.id.close_text_link);
		linkCloseButton.setOnClickListener(this);

		headLayout = (LinearLayout) findViewById(R.id.layout_head);
		fragments = new ArrayList<Fragment>();
		
		httpClient = new ApiRequest(this);
		
		GetActivitiyByGameIdParam param = new GetActivitiyByGameIdParam();
		param.setGame_id(gameId);
		// apiId 2 routes the response to the banner branch of onResult.
		httpClient.request(2, "activities.get_activity_by_game_id", param, GetActivitiyByGameIdModel.class);
		
		// Loading stays up until the item info request succeeds or fails; both paths call
		// destroyLoading.
		showLoading();
		// 获取该页签分类
		new AccountGameRequest(GameInfoActivity.this).getGameItemInfo(gameId);
	}

	/**
	 * Because super is not called, fragment state is not put in the bundle, so a recreated
	 * activity builds its tabs anew.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	private void setupViewPager(Bundle savedState) {
		AppUtil.reset();

		// The detail fragment gets the launch extras, and its pager position becomes its product
		// type. For example, if it is the first entry, the size is 1 and the type is 0.
		if (haveDetail) {
			detailFragment = new DetailFragment();
			detailFragment.setArguments(getIntent().getExtras());
			fragments.add(detailFragment);
			detailFragment.setProductType(fragments.size()-1);
		}

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabStrip.setOnPageChangeListener(pageChangeListener);

		pagerAdapter = new GameInfoPagerAdapter(getSupportFragmentManager(), fragments);
		// Keeps every tab alive: 4 fragments give a limit of 3. With one fragment the value is 0,
		// which ViewPager raises to its default of 1.
		viewPager.setOffscreenPageLimit(fragments.size() - 1);
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		
		// The "type" extra picks the starting tab. currentTabType then becomes 0 gift, 1 recharge,
		// 2 goods, 3 coin, 4 equipment, 5 leveling, 6 coupon or 7 detail. Types 2, 3 and 8 share
		// the Cz recharge tab. A null fragment or an unknown type falls back to initPage.
		switch (gameType) {
		case 1:
			if (rechargeScFragment != null) {
				viewPager.setCurrentItem(rechargeScFragment.getProductType());
				currentTabType = 1;
				backListener = rechargeScFragment;
			} else {
				initPage();
			}
			break;
		case 2:
		case 3:
		case 8:
			if (rechargeCzFragment != null) {
				viewPager.setCurrentItem(rechargeCzFragment.getProductType());
				currentTabType = 1;
				backListener = null;
			} else {
				initPage();
			}
			break;
		case 4:
			if (goodsFragment != null) {
				viewPager.setCurrentItem(goodsFragment.getProductType());
				currentTabType = 2;
				backListener = goodsFragment;
			} else {
				initPage();
			}
			break;
		case 5:
			if (coinFragment != null) {
				viewPager.setCurrentItem(coinFragment.getProductType());
				currentTabType = 3;
				backListener = coinFragment;
			} else {
				initPage();
			}
			break;
		case 6:
			if (equipmentFragment != null) {
				viewPager.setCurrentItem(equipmentFragment.getProductType());
				currentTabType = 4;
				backListener = equipmentFragment;
			} else {
				initPage();
			}
			break;
		case 7:
			if (giftFragment != null) {
				viewPager.setCurrentItem(giftFragment.getProductType());
				currentTabType = 0;
				backListener = null;
			} else {
				initPage();
			}
			break;
		case 9:
			if (levelingFragment != null) {
				viewPager.setCurrentItem(levelingFragment.getProductType());
				currentTabType = 5;
				backListener = levelingFragment;
			} else {
				initPage();
			}
			break;
		case 10:
			if (detailFragment != null) {
				viewPager.setCurrentItem(detailFragment.getProductType());
				currentTabType = 7;
				backListener = null;
			} else {
				initPage();
			}
			break;
		case 11:
			if (couponFragment != null) {
				viewPager.setCurrentItem(couponFragment.getProductType());
				currentTabType = 6;
				backListener = null;
			} else {
				initPage();
			}
			break;
		default:
			initPage();
			break;
		}
	}

	/**
	 * 默认跳转到第一个位置page，不需要做跳转操作
	 */
	private void initPage() {
		// The pager already shows position 0, so only the type and the back listener are set from
		// the first fragment. An empty list leaves both unchanged. Any other fragment type clears
		// the back listener but keeps the previous currentTabType.
		if (fragments.size() > 0) {
			Fragment fragment = fragments.get(0);
			if (fragment instanceof RechargeScFragment) {
				currentTabType = 1;
				backListener = rechargeScFragment;
			} else if (fragment instanceof RechargeCzFragment) {
				currentTabType = 1;
				backListener = null;
			} else if (fragment instanceof GoodsFragment) {
				currentTabType = 2;
				backListener = goodsFragment;
			} else if (fragment instanceof CoinFragment) {
				currentTabType = 3;
				backListener = coinFragment;
			} else if (fragment instanceof EquipmentFragment) {
				currentTabType = 4;
				backListener = equipmentFragment;
			} else if (fragment instanceof GiftPackageFragment) {
				currentTabType = 0;
				backListener = null;
			} else if (fragment instanceof DLFragment) {
				currentTabType = 5;
				backListener = levelingFragment;
			} else {
				backListener = null;
			}
		}
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void onDestroy() {
		// Runs before super.onDestroy, while the activity and its fragments are still in place.
		if (destroyListener != null) {
			destroyListener.onDestroyed();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.close_text_link:
			linkLayout.setVisibility(View.GONE);
			break;
		case R.id.image_ask:
			// Only the coin tab (currentTabType 3) handles this button.
			switch (currentTabType) {
			// 游币出售页面
			case tabIndexSix:
				AppUtil.trackEvent("click_youxibi_woyaomai_button");
				Intent intent = new Intent(GameInfoActivity.this,
						GameCoinSoldActivity.class);
				intent.putExtra("gameId", gameId);
				intent.putExtra("game_name", gameName);
				intent.putExtra("game_image_url", gameImageUrl);
				intent.putExtra("index", 0);
				// The result returns through onActivityResult, which passes RESULT_OK results to
				// every non-null fragment listed there.
				startActivityForResult(intent, 5);
				break;
			}
			break;
		case R.id.layout_sell:
			GameInfoLauncher.startPublish(GameInfoActivity.this, supportPublishInfo);
			break;
		case R.id.layout_help:
			showPopup(helpLayout);
			break;
		}
	}
	

	@Override
	public void onSuccess(int apiId, Object object, Object... inParams) throws Exception {
		switch (apiId) {
		case 2:
			activityModel = (GetActivitiyByGameIdModel) object;
			showActivityBanner();
			break;
		// The counts and haveDetail must be stored before setupViewPager, which reads haveDetail
		// to decide on the detail tab.
		case 36587687:
			destroyLoading();

			GameItemInfoModel model = (GameItemInfoModel) object;
			if (StringUtil.isNotEmpty(model.game_name) == true) {
				setTitle(model.game_name);
			}
			scProductCount = model.sc_product_count;
			sdProductCount = model.sd_product_count;
			dcProductCount = model.dc_product_count;
			coinProductCount = model.coin_product_count;
			accountProductCount = model.account_product_count;
			equipProductCount = model.equip_product_count;
			dlProductCount = model.dl_product_count;
			giftCount = model.gift_count;
			couponProductCount = model.coupon_product_count;
			haveDetail = model.have_detail;
			// The coupon description image is kept only when the game has both a detail tab and
			// can_take_account.
			if (haveDetail && model.can_take_account) {
				couponDescImageUrl = model.coupon_desc_image_url;
			}
			setupViewPager(intentExtras);
			// Filled in after the tabs are built. The response's game id and name are copied in so
			// startPublish receives them.
			supportPublishInfo = model.support_publish_info;
			if (supportPublishInfo != null) {
				supportPublishInfo.setGame_id(model.game_id);
				supportPublishInfo.setGame_name(model.game_name);
			}
			// 设置发布按钮显示隐藏
			if (supportPublishInfo != null
					&& (supportPublishInfo.isSupport_account_publish()
							|| supportPublishInfo.isSupport_coin_publish() || supportPublishInfo
								.isSupport_equip_publish())) {
				// Shown when account, coin or equipment publishing is supported. Null publish info
				// also ends in GONE.
				sellLayout.setVisibility(View.VISIBLE);
			} else {
				sellLayout.setVisibility(View.GONE);
			}
		}
	}
	

	/**
	 * 显示游戏活动
	 */
	private void showActivityBanner() {
		// A null model or empty content hides the banner, and activityShown stays false.
		if (activityModel == null || StringUtil.isNotEmpty(activityModel.getActivity_content()) == false) {
			linkLayout.setVisibility(View.GONE);
			return;
		}
		// Set before refreshCurrentTab runs, so a tab reading it during the refresh already sees
		// true.
		activityShown = true;
		linkText.setText(activityModel.getActivity_content());
		linkTypeText.setVisibility(View.VISIBLE);
		linkTypeText.setText(activityModel.getType_name());
		linkLayout.setVisibility(View.VISIBLE);
		linkLayout.setOnClickListener(new LinkClickListener(this));

		// 刷新当前页
		refreshCurrentTab();
	}
	
	/**
	 * 刷新当前停留的子Tab
	 */
	private void refreshCurrentTab() {
		// Re-measures the current tab's header after the banner appears. The banner and item info
		// requests can answer in either order, so every branch checks that the fragment and its
		// top view exist.
		switch (currentTabType) {
		case tabIndexOne:
			if (rechargeScFragment != null && rechargeScFragment.topLayout != null) {
				rechargeScFragment.refreshHeaderHeight();
			}
			break;
		case tabIndexThree:
			if (goodsFragment != null && goodsFragment.topLayout != null) {
				goodsFragment.refreshTopLayout();
			}
			break;
		case tabIndexSix: // 游币出售
			if (coinFragment != null && coinFragment.topLayout != null) {
				coinFragment.refreshTopHeight();
			}
			break;
		case tabIndexFour:
			if (equipmentFragment != null && equipmentFragment.topLayout != null) {
				equipmentFragment.refreshTopHeight();
			}
			break;
		case tabIndexFive:
			if (levelingFragment != null && levelingFragment.layoutTop != null) {
				levelingFragment.refreshHeaderPrice();
			}
			break;
		case tabIndexNine:
			if (couponFragment != null && couponFragment.topLayout != null) {
				couponFragment.refreshTopHeight();
			}
			break;
		case tabIndexTen:
			if (detailFragment != null) {
				detailFragment.refresh();
			}
			break;
		case tabIndexEleven:
			if (rechargeCzFragment != null && rechargeCzFragment.topLayout != null) {
				rechargeCzFragment.refreshTopHeight();
			}
			break;
		}

	}

	@Override
	public void onError(int apiId, Exception e, Object... inParams) {
		// Loading is dismissed for any failed request. Only an item info failure closes the
		// screen.
		destroyLoading();
		switch (apiId) {
		case 36587687:
			AppUtil.showToast("获取分类信息异常");
			finish();
			break;
		}
	}

	@Override
	public void onFinish(int apiId, Object... inParams) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Share results go to UMShareAPI for every result code. Only RESULT_OK results reach the
		// goods, coin, leveling and gift fragments.
		UMShareAPI.get(this).onActivityResult(requestCode,
				resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (goodsFragment != null) {
				goodsFragment.onActivityResult(requestCode, resultCode, data);
			}
			if (coinFragment != null) {
				coinFragment.onActivityResult(requestCode, resultCode, data);
			}
			if (levelingFragment != null) {
				levelingFragment.onActivityResult(requestCode, resultCode, data);
			}
			if (giftFragment != null) {
				giftFragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back goes first to the current tab's listener, which decides whether to close. With no
		// listener the activity finishes.
		if (backListener != null) {
			backListener.onBack();
		} else {
			closeActivity();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.ECLAIR) {
				event.startTracking();
			} else {
				onBackPressed();
			}
			b = true;
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}
	
	/**
	 * Replaces the listener chosen by setupViewPager or initPage until one of them runs again.
	 */
	public void setBackListener(OnBackListener listener) {
		backListener = listener;
	}

	public interface OnBackListener {
		public void onBack();
	}

	public interface OnDestroyListener {
		public void onDestroyed();
	}
	
	/**
	 * Field initializers run before onCreate, so this listener exists by the time setupViewPager
	 * attaches it.
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
	public boolean activityShown = false;
	
}
