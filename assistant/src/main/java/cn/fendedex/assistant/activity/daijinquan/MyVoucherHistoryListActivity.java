/*
 * Shows the user's voucher history as a paged pull-to-refresh list. loadHistory sends the current
 * startNo and pageSize to "coupon.history_coupon_list". The result comes back through this
 * activity's ResponseCallback methods, matched by HISTORY_REQUEST. When startNo is 1, onSuccess
 * replaces the shared vouchers list; for later pages it appends. It then notifies the adapter and
 * switches the pull mode depending on whether another page may exist. startNo is the paging state
 * that every one of these steps reads, and onError rolls it back after a failed later page.
 */
package cn.fendedex.assistant.activity.daijinquan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.activity.publish.manager.GoodsManagerActivity;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.myvoucher.MyVoucherHistoryModel;
import cn.fendedex.assistant.http.vo.param.myvoucher.MyVoucherHistoryParam;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.widget.MyListView;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase.Mode;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshMyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 代金券历史列表
 *
 */
public class MyVoucherHistoryListActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {
	/**
	 * A request code that routes responses from ApiRequest to the matching branch in onSuccess and
	 * onError.
	 */
	private static final int HISTORY_REQUEST = 5455666;
	private PullToRefreshMyListView refreshList;
	private MyListView listView;
	private ImageButton kefuButton;
	private LinearLayout noDataLayout;
	private RelativeLayout checkSelledLayout;
	private VoucherHistoryAdapter adapter;
	/**
	 * This same list instance is handed to the adapter, so it must be changed in place
	 * (clear/addAll) and never reassigned, or the adapter would keep showing the old list.
	 */
	private List<MyVoucherHistoryModel.HistoryVoucher> vouchers = new ArrayList<MyVoucherHistoryModel.HistoryVoucher>();
	/**
	 * A 1-based page number with package visibility. The value 1 means the first page, and
	 * onSuccess then replaces the list instead of appending to it.
	 */
	int startNo = 1;
	/**
	 * A response with fewer items than this is taken as the last page.
	 */
	private int pageSize = 10;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voucher_history);
		
        kefuButton = (ImageButton) findViewById(R.id.btn_title_bar_kefu);
        kefuButton.setVisibility(View.GONE);
        // 设置标题
        super.setTitle(R.string.daijinquanlishiliebiao);
        
        noDataLayout = (LinearLayout) findViewById(R.id.layout_nodata);
        checkSelledLayout = (RelativeLayout) findViewById(R.id.layout_check_selled);
        checkSelledLayout.setOnClickListener(this);
        refreshList = (PullToRefreshMyListView)findViewById(R.id.mylistview_pull_refresh_list);
        
		listView = refreshList.getRefreshableView();
		refreshList.setScrollingWhileRefreshingEnabled(true);
		// Both pull directions are enabled until a short or empty first page narrows this to
		// PULL_FROM_START.
		refreshList.setMode(Mode.BOTH);
		refreshList.setOnRefreshListener(new RefreshListener(this));
		
		adapter = new VoucherHistoryAdapter(this, vouchers);
		
		listView.setAdapter(adapter);
		
		loadHistory();
	}
	
	/**
	 * Sends whatever startNo holds at call time, so a caller must set the page first. showLoading
	 * here is paired with destroyLoading in every callback.
	 */
	void loadHistory(){
		MyVoucherHistoryParam param = new MyVoucherHistoryParam();

		param.setUid(UserSession.getUid());
		param.setStart_no(startNo);
		param.setPage_size(pageSize);
		
		showLoading();
		ApiRequest request2 = new ApiRequest(this);
		
		request2.request(HISTORY_REQUEST, "coupon.history_coupon_list", param, MyVoucherHistoryModel.class);
	}

	@Override
	public void onSuccess(int requestCode, Object result, Object... args) throws Exception {
		destroyLoading();
    	
		// The refresh indicator is stopped before the null and empty checks, so those early
		// returns still end the pull gesture.
		refreshList.onRefreshComplete();
		
		switch (requestCode) {
		case HISTORY_REQUEST:
			if (result == null) {
				return;
			}
			MyVoucherHistoryModel vouchersModel = (MyVoucherHistoryModel)result;
			// A null or empty list on page 1 clears any old items, shows the no-data view and
			// disables pull-from-end. On a later page, an empty result leaves the list untouched.
			if (vouchersModel.getCoupon_list() == null ||
				vouchersModel.getCoupon_list().size() <= 0
					) {
				if (startNo == 1) {
					vouchers.clear();
					adapter.notifyDataSetChanged();
					refreshList.setMode(Mode.PULL_FROM_START);
					refreshList.setEmptyView(noDataLayout);
					noDataLayout.setVisibility(View.VISIBLE);
				}
				
				return;
			}
			
			if (startNo == 1) {
				vouchers.clear();
				noDataLayout.setVisibility(View.GONE);
			}

			// With pageSize 10, a page of 7 items sets PULL_FROM_START because no more pages can
			// follow, while a full 10 keeps BOTH so the user can pull for the next page.
			if (vouchersModel.getCoupon_list().size() < pageSize) {
				refreshList.setMode(Mode.PULL_FROM_START);
			} else {
				refreshList.setMode(Mode.BOTH);
			}
			vouchers.addAll(vouchersModel.getCoupon_list());
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(int requestCode, Exception error, Object... args) {
		destroyLoading();
		// Only a failed later page steps startNo back, so a retry asks for the same page again.
		// For example, a failure on page 3 leaves startNo at 2. Page 1 never drops below 1.
		if (requestCode == HISTORY_REQUEST && startNo > 1) {
			startNo--;
		}
		refreshList.onRefreshComplete();
		
		AppUtil.showToast(error.getMessage());
	}

	@Override
	public void onFinish(int requestCode, Object... args) {
		// This repeats the cleanup done in onSuccess and onError, so the loading and refresh
		// indicators also stop on paths that reach neither.
		destroyLoading();
		refreshList.onRefreshComplete();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_check_selled:		//查看已售出
			Intent intent = new Intent(this, GoodsManagerActivity.class);
			// GoodsManagerActivity receives the integer extra "position" set to 1.
			intent.putExtra("position", 1);
			this.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
