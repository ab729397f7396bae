/*
 * A pull on a channel's page sends app.official_channel_page again with the activity's channelId,
 * using the activity as callback under CHANNEL_REQUEST_ID.
 */
package cn.fendedex.assistant.activity.qudao;

import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.vo.model.account.AccountHomeModel;
import cn.fendedex.assistant.http.vo.param.account.PlaceDetailParam;
import cn.fendedex.assistant.widget.MyListView;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling an official channel's page: it is asked for again.
 */
class PlaceDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<MyListView> {

	private final PlaceDetailActivity activity;

	PlaceDetailRefreshListener(PlaceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<MyListView> refreshView) {
		// A new param is built on each pull, so the request always carries the activity's current
		// channelId.
		PlaceDetailParam param = new PlaceDetailParam();
		param.setChannel_id(activity.channelId);
		new ApiRequest(activity).request(PlaceDetailActivity.CHANNEL_REQUEST_ID, "app.official_channel_page", param,
				AccountHomeModel.class);
	}
}
