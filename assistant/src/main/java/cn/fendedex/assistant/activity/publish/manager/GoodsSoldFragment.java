/*
 * One page of the seller's product list, filtered by the status chosen at construction. The view
 * is a stub that is inflated lazily. The first time the page is visible with a view, initLazyLoad
 * inflates it, sets up the pull-to-refresh list and schedules a load 300 ms later. Later visits
 * only trigger a refresh. requestProductList sends uid, page number, page size and the mapped
 * status to "product.get_my_product_list", with the response going to ProductListListener.
 * handleMessage then shows either the empty view or the updated adapter. Putting a product on
 * shelf goes through verifyAndAuth, which may first open AuthActivity and resumes from
 * onActivityResult.
 */
package cn.fendedex.assistant.activity.publish.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.product.BaseProductFragment;
import cn.fendedex.assistant.activity.profile.AuthActivity;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.vo.model.product.GoodsManagerModel;
import cn.fendedex.assistant.http.vo.model.product.MyProductInfoModel;
import cn.fendedex.assistant.http.vo.param.product.GoodsManagerParam;
import cn.fendedex.assistant.http.vo.param.product.ProductVerifyModel;
import cn.fendedex.assistant.http.vo.param.product.ProductVerifyParam;
import cn.fendedex.assistant.service.ServiceConfig;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshListView;

import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ValidFragment")
public class GoodsSoldFragment extends BaseProductFragment implements
		GoodsManagerAdapter.OnProductActionListener {

	/**
	 * Set only by the index constructor; the no-argument constructor leaves 0, the on-shelf tab.
	 */
	private int statusType;
	public static final int REQUEST_EDIT = 17;
	public static final int REQUEST_AUTH = 22;

	GoodsManagerActivity activity;
	PullToRefreshListView refreshListView;
	private ViewStub viewStub;
	ListView listView;
	View emptyFooterView;
	View emptyView;
	GoodsManagerAdapter adapter;
	/**
	 * This is the same list the adapter displays, passed in initView.
	 */
	List<MyProductInfoModel> products = new ArrayList<MyProductInfoModel>();
	PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new GoodsRefreshListener(this);
	public GoodsSoldFragment() {
	}

	@SuppressLint("ValidFragment") public GoodsSoldFragment(int index) {
		this.statusType = index;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a GoodsManagerActivity, or this cast throws ClassCastException.
		this.activity = (GoodsManagerActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		View view = paramLayoutInflater.inflate(
				R.layout.fragment_order_list_lazy, paramViewGroup, false);
		// The real content stays in this stub until initLazyLoad inflates it. A ViewStub can be
		// inflated only once, which the loaded flag guards.
		this.viewStub = (ViewStub) view.findViewById(R.id.viewStub);
		return view;
	}

 
	/**
	 * 懒加载标识
	 */
	private boolean loaded = false;
	/* 懒加载 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The already-loaded check comes first. On a first visit it fails, and the second check
		// then loads and sets loaded, so only one branch acts per call.
		if (isVisibleToUser && getView() != null && loaded) {
			refreshListView.setRefreshing();
		}
		if (isVisibleToUser && getView() != null && !loaded) {
			loaded = true;
			initLazyLoad();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 初始化的时候去判断
		if (getUserVisibleHint() && getView() != null && !loaded) {
			// Covers the page that is visible from the start, where setUserVisibleHint may have
			// run before a view existed.
			loaded = true;
			initLazyLoad();
		}
	}

	private LayoutInflater inflater;

	private void initView(View view) {
		inflater = LayoutInflater.from(activity);
		ServiceConfig.needRefresh = false;
		refreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		adapter = new GoodsManagerAdapter(activity , GoodsSoldFragment.this, products, statusType);
		adapter.setOnProductActionListener(this);
		listView = refreshListView.getRefreshableView();
		refreshListView.setScrollingWhileRefreshingEnabled(true);
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshListView.setOnRefreshListener(refreshListener);
		// The footer sits inside a wrapper layout and starts hidden. It is added before
		// setAdapter, which ListView requires on older platform versions.
		emptyFooterView = LayoutInflater.from(activity).inflate(R.layout.no_more_data_layout, null);
		LinearLayout ll = new LinearLayout(activity);
		ll.addView(emptyFooterView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		listView.addFooterView(ll);
		emptyFooterView.setVisibility(View.GONE);
		refreshListView.setOnLastItemVisibleListener(new GoodsLastItemVisibleListener(this));
		emptyView = inflater.inflate(R.layout.empty_view,null);
		emptyView.setVisibility(View.GONE);
		listView.setAdapter(adapter);
		refreshListView.setRefreshing();
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshListView.onRefreshComplete();
	}

	/**
	 * 初始化懒加载
	 */
	private void initLazyLoad() {
		// The stub must be inflated first, because pull_refresh_list exists in the view tree only
		// afterwards.
		viewStub.inflate();
		initView(getView());

		loadDataDelayed();
	}

	public void loadDataDelayed(){
		// Each call makes its own Timer. The task runs about 300 ms later on that timer's
		// background thread, and cancel in finally ends the timer thread even if the task throws.
		final Timer timer = new Timer();
		final TimerTask task = new LoadDataTask(this);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					task.run();
				} finally {
					timer.cancel();
				}
			}
		}, 300);
	}
	
	/********************************************************************************
	 * 拉取数据
	 ***********************************************************************************/

	int pageSize = 10;
	/**
	 * Page number starting at 1. reloadFirstPage and the activity's showTab reset it before
	 * reloading.
	 */
	public int startNo = 1;

	@Override
	public void loadData() {


	}

	/**
	 * Maps the tab to the server status: tab 0 to 0, 1 to 1, 2 to -1, 3 to 2 and 4 to -99. For
	 * example, the third page (index 2) asks for status -1. Any other statusType leaves the status
	 * unset.
	 */
	final void requestProductList() {

		GoodsManagerParam goodsManagerParam = new GoodsManagerParam();
		goodsManagerParam.setUid(UserSession.getMemberInfo().getUid());
		goodsManagerParam.setStart_no(this.startNo);
		goodsManagerParam.setPage_size(pageSize);
		switch (statusType) {
		case TAB_ON_SHELF:
			goodsManagerParam.setStatus(STATUS_ON_SHELF);
		break;
		
		case TAB_SOLD:
			goodsManagerParam.setStatus(STATUS_SOLD);
		break;
		
		case TAB_OFF_SHELF:
			goodsManagerParam.setStatus(STATUS_OFF_SHELF);
		break;
		
		case TAB_REVIEWING:
			goodsManagerParam.setStatus(STATUS_REVIEWING);
		break;
		
		case TAB_ALL:
			goodsManagerParam.setStatus(STATUS_ALL);
		break;
		
		}
		ApiRequest requester = new ApiRequest(new ProductListListener(this));
		requester.request(ApiRequest.DEFAULT_REQUEST_CODE,"product.get_my_product_list",goodsManagerParam,
				GoodsManagerModel.class);
		}
	

	private final static int MSG_DATA_LOADED = 18;
	private static final int MSG_SHOW_TOAST = 21;
	
	/**
	 * 发布界面需要用到的商品状态
	 */
	private static final int STATUS_ALL = -99;//全部标志
	private static final int STATUS_ON_SHELF = 0;
	private static final int STATUS_SOLD = 1;//已售出
	private static final int STATUS_OFF_SHELF = -1;//已下架
	private static final int STATUS_REVIEWING = 2;//审核中
	
	private static final int TAB_ON_SHELF = 0;
	private static final int TAB_SOLD = 1;//已售出标签
	private static final int TAB_OFF_SHELF = 2;//已下架标签
	private static final int TAB_REVIEWING = 3;//审核中标签
	private static final int TAB_ALL = 4;//全部标签


	String loadingMessage;
	/**
	 * MSG_DATA_LOADED with no products shows the empty view; otherwise it makes the list visible
	 * and redraws it from products. MSG_SHOW_TOAST shows loadingMessage.
	 */
	final void handleMessage(int messageId) {
		switch (messageId) {
		case MSG_DATA_LOADED:

			if (products.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
				refreshListView.setEmptyView(emptyView);
			} else {

				refreshListView.setVisibility(View.VISIBLE);
				adapter.notifyDataSetChanged();
			}
			break;
			case MSG_SHOW_TOAST:
				AppUtil.showToast(loadingMessage);
				break;
		}
	}

	/********************************************************************************
	 * 界面交互相关
	 ***********************************************************************************/

	@Override
	public String getTitle() {
		return "";
	}

	@Override
	public void reloadFirstPage() {
		// Resets to the first page, and the data arrives after the 300 ms delay of
		// loadDataDelayed.
		this.startNo = 1;
		loadDataDelayed();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is first forwarded to the Umeng share API, whatever its request code.
		UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
		GoodsManagerActivity currentActivity = activity;
		// Only RESULT_OK is handled. An edit reloads the first page. An auth result reloads and,
		// when data carries productId, runs the check again with authToken false. For
		// REQUEST_AUTH, data must be non-null.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_EDIT) {
				this.reloadFirstPage();
			} else if (requestCode == REQUEST_AUTH) {
				reloadFirstPage();
				final String product_id = data.getStringExtra("productId");
				if (product_id != null) {
					verifyAndAuth(false, product_id);
				}
			}
		}
	}

	@Override
	public void verifyAndAuth(boolean authToken, String productId) {
		// With authToken true the flow goes through AuthActivity and returns via REQUEST_AUTH to
		// onActivityResult, which calls back here with false. With false it shows loading and
		// sends "product.check_verify" with request code 9999, and the listener keeps productId.
		if (authToken) {//需要认证
			Intent intent = new Intent(activity, AuthActivity.class);
			intent.putExtra("productId", productId);
			startActivityForResult(intent, REQUEST_AUTH);
		}else{
			ProductVerifyParam productVerifyParam = new ProductVerifyParam();
			productVerifyParam.setProduct_id(productId);
			
			showLoading();
			new ApiRequest(new ProductVerifyListener(this, productId)).request(9999,"product.check_verify",productVerifyParam,ProductVerifyModel.class);
		}
	}
	
	final void showPutOnShelfDialog(final String productId,boolean isAuth,double feeMoney) {
		final Dialog dialog = new Dialog(activity,R.style.MyAlertDialog);
		View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_default_style, null);
		// Not cancelable, so the dialog closes only through the listeners that receive it.
		dialog.setCancelable(false);
		dialog.setContentView(inflate);
		dialog.show();
		TextView tvTitle = (TextView) inflate.findViewById(R.id.title);
		tvTitle.setText("商品上架提示");
		TextView tvContent = (TextView) inflate.findViewById(R.id.content_text);
		String con = "是否上架商品？";
		// Example: isAuth true with feeMoney 5 appends the review notice, then the fee sentence
		// with StringUtil.getDoubleWithoutPointZero(5). A fee of 0 or less adds no fee sentence.
		if (isAuth) {
			con += "上架前需客服审核。";
		}
		if (feeMoney>0) {
			con += ("本次交易成功将收取" + StringUtil.getDoubleWithoutPointZero(feeMoney) + "元平台服务费。");
		}
		tvContent.setText(con);

		// The button labelled "确定" is the view with id negativeButton, and "取消" is the one with id
		// positiveButton. The variable names follow the labels, not the ids.
		Button positiveButton = (Button) inflate
				.findViewById(R.id.negativeButton);
		Button negativeButton = (Button) inflate
				.findViewById(R.id.positiveButton);
		positiveButton.setText("确定");
		negativeButton.setText("取消");
		// The confirm listener receives productId and isAuth along with the dialog.
		positiveButton.setOnClickListener(new PutOnShelfConfirmListener(this, dialog, productId, isAuth));

		negativeButton.setOnClickListener(new DialogCancelListener(this, dialog));
	}
}
