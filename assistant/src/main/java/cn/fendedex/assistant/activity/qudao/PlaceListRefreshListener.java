/*
 * A pull on the channel list builds a new AccountHomeParam and sends app.page through ApiRequest.
 * The list activity is the callback, and CHANNEL_LIST_REQUEST_ID lets it tell this response from
 * others.
 */
package cn.fendedex.assistant.activity.qudao;

import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.vo.model.account.AccountHomeModel;
import cn.fendedex.assistant.http.vo.param.account.AccountHomeParam;
import cn.fendedex.assistant.widget.MyListView;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the official channels: their page (position 9) is asked for again.
 */
class PlaceListRefreshListener implements PullToRefreshBase.OnRefreshListener<MyListView> {

	private final PlaceListActivity activity;

	PlaceListRefreshListener(PlaceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<MyListView> refreshView) {
		AccountHomeParam param = new AccountHomeParam();
		// Set on every pull because the param is built fresh each time.
		param.setPosition(9);
		new ApiRequest(activity).request(PlaceListActivity.CHANNEL_LIST_REQUEST_ID, "app.page", param,
				AccountHomeModel.class);
	}
}
