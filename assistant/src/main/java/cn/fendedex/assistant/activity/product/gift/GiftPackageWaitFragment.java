/*
 * Lists the gifts the user has reserved in a pull-to-refresh grid, 16 per page, and passes the
 * reserved count to the host GiftPackageMineActivity. Each requestGifts call sends two requests
 * whose replies arrive separately: code 108 for the count and 109 for a page. Pull-down clears the
 * list and restarts at page 1. Pull-up increments page before requesting, and onError rolls it
 * back. A confirmed delete takes the gift out of the local list, and this class sends no request
 * for it.
 */
package cn.fendedex.assistant.activity.product.gift;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.product.gift.adapter.WaitGiftAdapter;
import cn.fendedex.assistant.entity.gift.Gift;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.client.GiftHttpClient;
import cn.fendedex.assistant.util.AlterDialog;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase.Mode;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class GiftPackageWaitFragment extends BaseGiftPackageFragment implements
		ResponseCallback {
	private Activity activity;
	PullToRefreshGridView refreshGridView;
	private GridView gridView;
	WaitGiftAdapter adapter;
	private LinearLayout loadingLayout;
	private View emptyView;
	GiftHttpClient dataRequest;
	List<Gift> gifts = new ArrayList<Gift>();
	/**
	 * Set on the first load, after which each visible call only sets the grid to refreshing.
	 */
	private boolean hasLoaded = false;
	/**
	 * Set by the first non-null list reply and never cleared here, so every later onResume
	 * schedules a refresh.
	 */
	private boolean needRefresh = false;
	int page = 1;

	// Tab title value
	private int count = 0;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		dataRequest = new GiftHttpClient(this);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Tabs already loaded refresh on becoming visible; the first visible call with a view
		// loads instead.
		if (isVisibleToUser && getView() != null && hasLoaded)
			refreshGridView.setRefreshing();

		if (isVisibleToUser && getView() != null && !hasLoaded) {
			hasLoaded = true;
			loadData();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (this.getUserVisibleHint() && getView() != null && !hasLoaded) {
			hasLoaded = true;
			loadData();
		}
	}

	@Override
	public void loadData() {
		requestGifts();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (needRefresh) {
			// Waits 500 ms before putting the grid into refreshing state.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					refreshGridView.setRefreshing();
				}
			}, 500);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_my_gift_view, null);
		refreshGridView = (PullToRefreshGridView) view
				.findViewById(R.id.pull_refresh_grid);
		gridView = refreshGridView.getRefreshableView();
		refreshGridView.setMode(Mode.BOTH);
		refreshGridView.setOnRefreshListener(new OnRefreshListener2<GridView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<GridView> refreshView) {
				// Clearing first makes the page-1 reply replace the grid contents.
				page = 1;
				gifts.clear();
				requestGifts();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<GridView> refreshView) {
				// Incremented before the request; a failed 109 reply steps it back.
				page++;
				requestGifts();
			}
		});

		// The adapter shares gifts; its delete callback goes through the confirmation dialog
		// first.
		adapter = new WaitGiftAdapter(this, gifts);
		adapter.setOnDeleteListener(new WaitGiftAdapter.OnDeleteListener() {
			@Override
			public void onDelete(Gift gift) {
				confirmDelete(gift);
			}
		});
		gridView.setAdapter(adapter);

		loadingLayout = (LinearLayout) view.findViewById(R.id.loading_dialog);
		loadingLayout.setVisibility(View.VISIBLE);

		emptyView = inflater.inflate(R.layout.include_no_data, null);
		TextView tvHint = (TextView) emptyView.findViewById(R.id.text_view);
		tvHint.setText("没有相关礼包信息");

		return view;
	}

	/**
	 * Cancel does nothing; OK runs DeleteClickListener for this gift.
	 */
	private void confirmDelete(final Gift gift) {
		new AlterDialog(getActivity())
				.setTitle(R.string.tishi)
				.setMessage(R.string.delete_gift_tip)
				.setNegativeButton(R.string.cancel)
				.setPositiveButton(R.string.ok)
				.setNegativeListener(new CancelClickListener())
				.setPositiveListener(new DeleteClickListener(gift))
				.show();
	}

	@Override
	public String getTitle() {
		return "已预约";
	}

	final void requestGifts() {
		// The count and the list page are requested every time, so pulls also update the count.
		dataRequest.requestGiftCount();
		dataRequest.requestReservedGifts(page, 16);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(int what, Object result, Object... params)
			throws Exception {
		// Loading is hidden on any reply code, including the count.
		loadingLayout.setVisibility(View.GONE);
		switch (what) {
		// 预约礼包个数
		case 108:
			if (result != null) {
				// The host must be a GiftPackageMineActivity, or this cast throws
				// ClassCastException.
				count = (Integer) result;
				((GiftPackageMineActivity) getActivity()).setReservedCount(count);
				adapter.notifyDataSetChanged();
			}
			break;
		// 预约礼包列表
		case 109:
			refreshGridView.onRefreshComplete();
			if (result != null) {
				needRefresh = true;
				List<Gift> gifts = (List<Gift>) result;
				this.gifts.addAll(gifts);
				// The mode depends on the accumulated list: after 16 on page 1 and 3 on page 2 the
				// size is 19, so both pulls stay on.
				if (this.gifts.size() < 16) {
					refreshGridView.setMode(Mode.PULL_FROM_START);
				} else {
					refreshGridView.setMode(Mode.BOTH);
				}
				if (this.gifts.size() > 0) {
					emptyView.setVisibility(View.GONE);
					refreshGridView.setEmptyView(null);
				} else {
					emptyView.setVisibility(View.VISIBLE);
					refreshGridView.setEmptyView(emptyView);
				}
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	public void onError(int what, Exception exception, Object... params) {
		AppUtil.showToast(exception.getMessage());
		switch (what) {
		case 109:
			// Undoes the pull-up increment, never going below page 1.
			if (page > 1)
				page--;
			if (gifts.size() < 16) {
				refreshGridView.setMode(Mode.PULL_FROM_START);
			} else {
				refreshGridView.setMode(Mode.BOTH);
			}
			refreshGridView.onRefreshComplete();
			loadingLayout.setVisibility(View.GONE);
			// On error the empty view is set on the inner GridView.
			gridView.setEmptyView(emptyView);
			break;
		}
	}

	@Override
	public void onFinish(int what, Object... params) {
		switch (what) {
		// Repeats the mode choice and refresh completion after every 109 request ends, whatever
		// the outcome.
		case 109:
			if (gifts.size() < 16) {
				refreshGridView.setMode(Mode.PULL_FROM_START);
			} else {
				refreshGridView.setMode(Mode.BOTH);
			}
			refreshGridView.onRefreshComplete();
			loadingLayout.setVisibility(View.GONE);
			gridView.setEmptyView(emptyView);
			break;
		}
	}

	public int getCount() {
		return count;
	}

	private class CancelClickListener implements
			AlterDialog.OptionClickListener {
		@Override
		public void onClick(View view) {
		}
	}

	private class DeleteClickListener implements
			AlterDialog.OptionClickListener {

		Gift gift;

		public DeleteClickListener(Gift gift) {
			this.gift = gift;
		}

		@Override
		public void onClick(View view) {
			// Removes the first list element equal to gift, then redraws the grid.
			gifts.remove(gift);
			adapter.notifyDataSetChanged();
		}
	}
}
