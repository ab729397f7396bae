/*
 * Lists the gifts the user has taken in a pull-to-refresh grid, 16 per page. The first load
 * happens when the tab is visible with a view. Pull-down starts over from page 1 and pull-up asks
 * for the current page. Replies with code 105 are appended to gifts, which the adapter shows, and
 * the page counter moves only after a full page.
 */
package cn.fendedex.assistant.activity.product.gift;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.activity.product.gift.adapter.TakenGiftAdapter;
import cn.fendedex.assistant.entity.gift.Gift;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.client.GiftHttpClient;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase.Mode;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class GiftPackageTakenFragment extends BaseGiftPackageFragment implements
        ResponseCallback {

	private Activity activity;
	private PullToRefreshGridView refreshGridView;
	private GridView gridView;
	private TakenGiftAdapter adapter;
	private LinearLayout loadingLayout;
	private View emptyView;
	GiftHttpClient dataRequest;
	List<Gift> gifts = new ArrayList<Gift>();
	/**
	 * Next page to request; it advances in onSuccess only after a full page of pageSize gifts.
	 */
	int page = 1;
	private boolean loaded = false;
	int pageSize = 16;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		dataRequest = new GiftHttpClient(this);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// On visibility after the first load, the grid is put back into refreshing state.
		if (isVisibleToUser && getView() != null && loaded)
			refreshGridView.setRefreshing();

		// Covers a tab that becomes visible after its view exists; onActivityCreated covers one
		// visible from the start.
		if (isVisibleToUser && getView() != null && !loaded) {
			loaded = true;
			loadData();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (this.getUserVisibleHint() && getView() != null && !loaded) {
			loaded = true;
			loadData();
		}
	}

	@Override
	public void loadData() {
		dataRequest.requestTakenGifts(page, pageSize);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_my_gift_view, null);
		refreshGridView = (PullToRefreshGridView) view
				.findViewById(R.id.pull_refresh_grid);
		gridView = refreshGridView.getRefreshableView();
		// Pull-down reloads from the start; pull-up fetches the next page.
		refreshGridView.setMode(Mode.BOTH);
		refreshGridView.setOnRefreshListener(new OnRefreshListener2<GridView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<GridView> refreshView) {
				// Resetting page and clearing the list makes the reply replace rather than extend
				// the grid.
				page = 1;
				gifts.clear();
				loadData();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<GridView> refreshView) {
				loadData();
			}
		});

		adapter = new TakenGiftAdapter(activity, gifts);

		gridView.setAdapter(adapter);

        loadingLayout = (LinearLayout) view.findViewById(R.id.loading_dialog);
        loadingLayout.setVisibility(View.VISIBLE);

        emptyView = inflater.inflate(R.layout.include_no_data, null);
        TextView tvHint = (TextView) emptyView.findViewById(R.id.text_view);
        tvHint.setText("没有相关礼包信息");

		return view;
	}

    @Override
    public String getTitle() {
        return "已领取";
    }

    @Override
    public void onSuccess(int what, Object result, Object... params)
			throws Exception {
		switch (what) {
        // 已领取礼包列表
        case 105:
			// Example: 16 gifts arrive, so page goes from 1 to 2 and both pulls stay on. A reply
			// of 5 leaves page unchanged and allows only pull-down.
			if (result != null) {
				List<Gift> gifts = (List<Gift>) result;
				this.gifts.addAll(gifts);
				refreshGridView.onRefreshComplete();
				if (gifts.size() < pageSize) {
					refreshGridView.setMode(Mode.PULL_FROM_START);
				} else {
					page++;
					refreshGridView.setMode(Mode.BOTH);
				}
				// The adapter receives the whole accumulated list, not only this reply.
				adapter.setGifts(this.gifts);
                loadingLayout.setVisibility(View.GONE);
				// The empty view shows only when the accumulated list, not just this page, has no
				// gifts.
				if (this.gifts.size() > 0) {
					emptyView.setVisibility(View.GONE);
					refreshGridView.setEmptyView(null);
				} else {
					emptyView.setVisibility(View.VISIBLE);
					refreshGridView.setEmptyView(emptyView);
				}
			}
			break;
		}
	}

	/**
	 * Reports the error and ends the refresh and loading display. The list, page and mode are
	 * left as they were.
	 */
	@Override
	public void onError(int what, Exception exception, Object... params) {
		AppUtil.showToast(exception.getMessage());
		refreshGridView.onRefreshComplete();
		loadingLayout.setVisibility(View.GONE);
	}

	/**
	 * Nothing to do here, because onSuccess and onError already end the loading display.
	 */
	@Override
	public void onFinish(int what, Object... params) {

	}
}
