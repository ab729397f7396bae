/*
 * Runs the main screen, which switches a home tab, a shared two-mode tab and a user-center tab
 * inside one content frame. onCreate builds the fragments, registers the push receiver and checks
 * a stored token. It then routes any launch URI, notification flag or SDK hand-off. onResume
 * refreshes the unread tip, the tab selection and the push alias each time. Server answers come
 * back through ResponseCallback, told apart by request code: 1010 for the token check and 10000
 * for the banner.
 */
package cn.fendedex.assistant.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.buy.pay.NewPayActivity;
import cn.fendedex.assistant.activity.download.manager.DownloadManager;
import cn.fendedex.assistant.activity.game.EquipGameListActivity;
import cn.fendedex.assistant.activity.homepage.DatingFragment;
import cn.fendedex.assistant.activity.homepage.HomeFragment;
import cn.fendedex.assistant.activity.homepage.NewUserCenterFragment;
import cn.fendedex.assistant.common.AppContext;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.request.AccountHomeRequest;
import cn.fendedex.assistant.http.request.ActivityConfigRequest;
import cn.fendedex.assistant.http.vo.model.order.GetOrderListModel;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.http.vo.model.user.CheckTokenModel;
import cn.fendedex.assistant.http.vo.param.order.GetOrderSoldListRequestParam;
import cn.fendedex.assistant.service.ServiceConfig;
import cn.fendedex.assistant.util.FileUtil;
import cn.fendedex.assistant.util.PushUtils;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.util.WebPageLauncher;
import cn.fendedex.base.util.log.Logger;
import cn.fendedex.m2.M2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class MainActivity extends BaseActivity implements ResponseCallback {

	private FragmentManager fragmentManager;
	HomeFragment homeFragment;
	Fragment currentFragment;
	/**
	 * Selects which inner tab the shared DatingFragment tab uses: the dl button sets 0, the fx
	 * button 1, and selectFxTab any position. Being static, it outlives a single instance of this
	 * screen.
	 */
	public static int currentTab = 0;
	private RadioGroup tabGroup;
	RadioButton gameTabButton;
	private RadioButton dlTabButton;
	private RadioButton fxTabButton;
	private RadioButton userTabButton;


	private ActivityConfigRequest requestHelper;
	private BannerByTagModel bannerModel;
	private View bannerContainer;
	private FrameLayout bannerFrame;
	private SimpleDraweeView bannerImage;

	TextView tipText;
	private long pendingTime = 0;

	private DatingFragment datingFragment;
	private long firstPressTime = 0;  // 第一次点击按钮的时间
	NewUserCenterFragment userCenterFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Published as the current activity until onDestroy clears it.
		AppContext.currentActivity = this;
		setContentView(R.layout.activity_main);
		// 优化界面, 减少OVERDRAW
		getWindow().setBackgroundDrawable(null);

		requestHelper = new ActivityConfigRequest(this);
		fragmentManager=getSupportFragmentManager();
		homeFragment = new HomeFragment();
		datingFragment = new DatingFragment();
		userCenterFragment = new NewUserCenterFragment();

		// Starts as the home fragment before anything is added, so the first switchFragment has
		// nothing added to hide and only adds its target.
		currentFragment=homeFragment;

		tipText = (TextView) findViewById(R.id.main_tab_tip_user);//提示个人中心是否有未读消息

		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.fendedex.assistant.action.push_msg");
		registerReceiver(pushReceiver, filter);

		initTabs();

		if (savedInstanceState == null) {
			// Only a fresh start posts ShowHomeTabTask, 100 ms later; a restored instance skips
			// it.
			new Handler().postDelayed(new ShowHomeTabTask(this), 100);
		}

		String uid=UserSession.getUserId();
		// Only a stored user id triggers the token check; its CheckTokenModel answer is handled
		// under request code 1010 in onSuccess.
		if(!TextUtils.isEmpty(uid)){
			new AccountHomeRequest(this).checkToken();
		}

		handleLaunchIntent();
		handleSdkData();
	}

	private void handleLaunchIntent() {     //如果有Uri 的话，进行页面的跳转
		Intent intent=getIntent();
		Uri uri = intent.getData();
		if (uri != null) {
			// A URI with path "/sell_order" opens the sold-orders list here; any other URI is
			// handed to WebPageLauncher.openUri.
			if (uri.getPath().equals("/sell_order")) {
				loadSellOrders();
			} else {
				WebPageLauncher.openUri(this, uri); //进入相应页面
			}
		}

		//处理推送消息
		Bundle extras=intent.getExtras();
		if(extras!=null){
			// A missing isFromNotification extra reads as false, so only notification launches
			// open the notification page.
			boolean fromNotification = extras.getBoolean("isFromNotification");
			if(fromNotification){
				WebPageLauncher.openNotificationPage(this);  //进入到通知页面
			}
		}
	}




	/**
	 * 说明：处理对接SDK传来的数据
	 */
	private void handleSdkData() {
		try {
			// SDK data comes from the intent when it carries FromFendedexSdk, else from a prepared
			// JSON file on external storage. The file's bytes pass through M2.M2Decode and are
			// read as UTF-8 JSON. uid, token, gameId, channelId, gameName and type are copied into
			// an intent, and missing keys give empty strings or 0. The file is deleted after use
			// and on any failure, so the same file is not read again on the next start.
			boolean fromFendedexSdk = getIntent().getBooleanExtra("FromFendedexSdk", false);
			if(fromFendedexSdk){
				WebPageLauncher.openSdkIntent(this,getIntent());
			}else {
				String filePath = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/FendedexSDK/tmp/prepared.json";
				File serialFile = new File(filePath);

				if(serialFile.exists()){
					byte[] bytes = M2.M2Decode(FileUtil.readBytes(serialFile));
					String jsonString = new String(bytes, "UTF-8");
					Logger.debug("MainActivity", "processSdkData", jsonString);
					JSONObject jsonObject = new JSONObject(jsonString);
					Intent jumpIntent = new Intent();
					jumpIntent.putExtra("uid" ,jsonObject.optString("uid"));
					jumpIntent.putExtra("token" ,jsonObject.optString("token"));
					jumpIntent.putExtra("gameId" ,jsonObject.optInt("gameId"));
					jumpIntent.putExtra("channelId" ,jsonObject.optInt("channelId"));
					jumpIntent.putExtra("gameName" ,jsonObject.optString("gameName"));
					jumpIntent.putExtra("type" ,jsonObject.optInt("type"));
					WebPageLauncher.openSdkIntent(this,jumpIntent);
					FileUtil.deleteFile(filePath);
				}
			}
		} catch (Exception ex) {
			Logger.debug("MainActivity", "processSdkData", String.valueOf(ex));
			FileUtil.deleteFile(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/FendedexSDK/tmp/prepared.json");
		}
	}




	private void initTabs() {
		tabGroup = (RadioGroup) findViewById(R.id.main_tab);
		gameTabButton = (RadioButton) findViewById(R.id.main_tab_rd_game);
		dlTabButton = (RadioButton) findViewById(R.id.main_tab_rd_dl);
		fxTabButton = (RadioButton) findViewById(R.id.main_tab_rd_fx);
		userTabButton = (RadioButton) findViewById(R.id.main_tab_rd_user);
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.main_tab_rd_game:
						switchFragment(homeFragment);
						break;
					case R.id.main_tab_rd_dl:
						currentTab=0;
						switchFragment(datingFragment);
						break;
					case R.id.main_tab_rd_fx:
						currentTab=1;
						switchFragment(datingFragment);
						break;
					case R.id.main_tab_rd_user:
						switchFragment(userCenterFragment);
						break;
				}

			}
		});
	}


	void switchFragment(Fragment fragment) {

		// The keyboard is hidden on each switch unless the window's soft input mode already keeps
		// it hidden.
		if(this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN){
			if (getCurrentFocus() != null)  //隐藏软键盘
				((InputMethodManager) getSystemService(
						INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
						getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}

		if (currentFragment == null || fragment == null) {
			return;
		}

		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// 隐藏当前tab
		if (currentFragment != fragment && currentFragment.isAdded()) {
			// Only the previous fragment is hidden, and the target is shown, or added the first
			// time. Fragments therefore keep their state between tab switches instead of being
			// rebuilt.
			transaction.hide(currentFragment);
		}

		// 之前没有被添加过,加入framelayout
		if (fragment.isAdded()) {
			transaction.show(fragment);
		} else {
			transaction.add(R.id.content, fragment);
		}
		currentFragment = fragment;
		// commitAllowingStateLoss lets a switch run after state has been saved, such as from
		// onResume or a delayed task, without throwing.
		transaction.commitAllowingStateLoss();

		if(currentFragment==datingFragment){
			// Called on every switch to the shared tab, after the button handler has set
			// currentTab.
			datingFragment.restoreTab();
		}

		//清除消息提示
		if(currentFragment==userCenterFragment){
			// Opening the user center clears all three new-item flags, so the next onResume hides
			// the tip.
			ServiceConfig.hasNewMessage=false;
			ServiceConfig.hasNewCoupon=false;
			ServiceConfig.hasNewNotice=false;
		}
	}

	private BroadcastReceiver pushReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A push broadcast re-runs the onResume refresh of the tip, tab and push alias without
			// a lifecycle change.
			onResume();
		}
	};


	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		//检查优惠卷或者消息是否存在
		if(ServiceConfig.hasNewMessage ||ServiceConfig.hasNewCoupon ||ServiceConfig.hasNewNotice){
			tipText.setVisibility(View.VISIBLE);
		}else{
			tipText.setVisibility(View.GONE);
		}

		updateUserCenter(UserSession.getUnreadCount());

		// A pending tab switch wins once: it is cleared and the game tab is selected. Only
		// otherwise is an open user center refreshed.
		if (AppContext.pendingTabSwitch) {
			AppContext.pendingTabSwitch = false;
			gameTabButton.setChecked(true);
		} else
		if(currentFragment==userCenterFragment){
			userCenterFragment.refresh();
		}

		// Re-checks the button of the fragment on screen so the tab bar matches it after
		// returning; the shared tab's buttons are left as they are.
		if(currentFragment==userCenterFragment){
			userTabButton.setChecked(true);
		}else if(currentFragment==homeFragment){
			gameTabButton.setChecked(true);
		}

		// Push messages are bound to the logged-in user id and unbound when no id is stored.
		String userId=UserSession.getUserId();
		if(StringUtil.isEmpty(userId))
			PushUtils.unbindAlias();
		else
			PushUtils.bindAlias(userId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		EquipGameListActivity.firstLoad=true;
		// Pairs with the registration in onCreate.
		if (pushReceiver != null)
			unregisterReceiver(pushReceiver);
		AppContext.currentActivity = null;
		System.gc();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent with a positive sell_order extra opens the sold-orders list; other new
		// intents are ignored.
		if (intent.getIntExtra("sell_order", 0) > 0) {
			loadSellOrders();
		}
	}

	private void loadSellOrders() {
		// Only for a logged-in member, it asks for the first page of 15 sold orders with status 2
		// and shows loading until SellOrdersToDeliverCallback takes the answer.
		if (AppUtil.isLoggedIn()) {
			GetOrderSoldListRequestParam param = new GetOrderSoldListRequestParam();
			param.setUid(UserSession.getUid());
			param.setStart_no(1);
			param.setPage_size(15);
			param.setOrder_status(2);
			showLoading();
			new ApiRequest(new SellOrdersToDeliverCallback(this)).request(ApiRequest.DEFAULT_REQUEST_CODE,
					"order.get_sell_order_list", param, GetOrderListModel.class);
		}
	}

	/**
	 * True only the first time: the stored 0 becomes 1 and is committed synchronously, so each
	 * later call returns false.
	 */
	private boolean isFirstStart() {
		SharedPreferences sharePref = getSharedPreferences("firstStartMain",
				Context.MODE_PRIVATE);
		int firstStart = sharePref.getInt("firstStartMain", 0);
		if (firstStart == 0) {
			SharedPreferences.Editor editor = sharePref.edit();

			editor.putInt("firstStartMain", 1);
			editor.commit();
			return true;
		}
		return false;
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back on any other tab returns to the game tab; only on the game tab does it lead
			// toward exit.
			if(!gameTabButton.isChecked()){
				gameTabButton.setChecked(true);
				return true;
			}
			// Two presses within 2000 ms exit. A press 3 s after the last one shows the toast and
			// records the time. A second press 1.5 s later finishes the screen.
			if (System.currentTimeMillis() - firstPressTime > 2000) {
				Toast.makeText(getApplicationContext(),
						getString(R.string.exit_app_by_press_again),
						Toast.LENGTH_SHORT).show();
				firstPressTime = System.currentTimeMillis();
				return true;
			} else {
				// The pay receiver is released from the application context before leaving.
				if(NewPayActivity.payReceiver!=null){
					getApplicationContext().unregisterReceiver(NewPayActivity.payReceiver);
				}
				finish();
				// 没有下载任务时退出程序
				if (DownloadManager.getInstance().getActiveTaskCount() == 0) {
					System.exit(0);
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSuccess(int requestCode, Object responseObject,
						  Object... param) throws Exception {
		switch(requestCode){
			case 1010:{
				// Under 1010, the token check, a refused token clears the stored user and any QQ
				// session.
				boolean result=  ((CheckTokenModel) responseObject).isOk();
				if(!result){
					logoutQq();
				}
				break;
			}

			case 10000:{
				List<BannerByTagModel> result = (List<BannerByTagModel>) responseObject;
				// Under 10000, the banner, a null list, an empty list or a null first entry hides
				// both banner views; otherwise the first banner's image is shown.
				if (result == null || result.size() <= 0 || result.get(0) == null) {
					bannerContainer.setVisibility(View.GONE);
					bannerFrame.setVisibility(View.GONE);
				} else {
					bannerModel = result.get(0);
					bannerImage.setImageURI(Uri.parse(bannerModel.getImage_url()));
					bannerContainer.setVisibility(View.VISIBLE);
					bannerFrame.setVisibility(View.VISIBLE);
				}
				break;
			}

		}
	}

	@Override
	public void onError(int requestCode, Exception error, Object... param) {
		switch(requestCode){
			case 1010:{
				// A failed token check also clears the user.
				logoutQq();
				break;
			}
		}
	}

	@Override
	public void onFinish(int requestCode, Object... param) {
		switch(requestCode){
			case 1010:{
				logoutQq();
				break;
			}
		}
	}

	/**
	 * Clears the stored user, then logs out of the QQ SDK only if its session is still valid.
	 */
	private void logoutQq(){
		UserSession.clearUser();
		Tencent tencent = Tencent
				.createInstance(getString(R.string.qq_app_id), this);
		if (tencent.isSessionValid()) {
			tencent.logout(this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded to the share SDK so share and login flows started here get their
		// callbacks.
		UMShareAPI.get( this ).onActivityResult( requestCode, resultCode, data);
	}

	private void updateUserCenter(int unReadCnt) {
		// The unread count is applied only once the user-center fragment has been added.
		if(userCenterFragment.isAdded()){
				userCenterFragment.setUnreadCount(unReadCnt);
		}
	}

	public void selectFxTab(int pos){
		// Records pos in currentTab and checks the fx button, whose listener switches to the
		// shared tab.
		currentTab = pos;
		fxTabButton.setChecked(true);
	}
}
