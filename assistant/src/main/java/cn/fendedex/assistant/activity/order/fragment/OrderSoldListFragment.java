/*
 * Loads the seller's orders page by page through the order.get_sell_order_list API and shows them
 * in a pull-to-refresh list. startNo holds the page being asked for: a reply for page 1 replaces
 * the list, later pages are appended, and lastPageFull decides whether reaching the last row may
 * ask for another page. For the completed tab, a filter panel holds a game fragment and, once a
 * game is picked, a goods-kind fragment. Both report back here, and the chosen game and kind id go
 * into the next request. While the panel is open, the activity routes back presses to this
 * fragment.
 */
package cn.fendedex.assistant.activity.order.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseFragment;
import cn.fendedex.assistant.activity.order.OrderSoldActivity;
import cn.fendedex.assistant.activity.order.SoldOrderDeatailActivity;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.order.GetOrderListModel;
import cn.fendedex.assistant.http.vo.model.order.OrderGameProTypeModel;
import cn.fendedex.assistant.http.vo.model.order.OrderModel;
import cn.fendedex.assistant.http.vo.param.order.GetOrderSoldListRequestParam;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshListView;
import cn.fendedex.base.util.StringUtil;

/**
 * A tab of the sold orders: the orders of one status (-9999: all), a page of 10 at a time, pulled
 * down to reload; a row opens the order. The completed orders (status 6) can be filtered by game
 * and kind of goods; while the filters are open, back closes them and the after-sale listener
 * hears so.
 */
public class OrderSoldListFragment extends BaseFragment implements ResponseCallback, OrderFilterListener,
		SuccessOrderTypeGameFragment.OnTypeLoadListener, GameInfoActivity.OnBackListener,
		PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener,
		AdapterView.OnItemClickListener {

	/** hears the completed orders' filters open and close */
	public interface AfterSaleListener {
		void onAfterSaleStateChanged(boolean isOn);
	}

	/**
	 * Rows asked for per page. A reply with exactly this many rows is taken to mean another page
	 * may follow.
	 */
	private static final int PAGE_SIZE = 10;

	/**
	 * Order status this tab lists, sent as order_status. It is package-visible so the pager
	 * adapter can title the tab. It must be set before onCreateView, which uses it to show the
	 * filter and to load the first page.
	 */
	int status;
	private AfterSaleListener afterSaleListener;
	private final List<OrderModel> orders = new ArrayList<OrderModel>();
	/**
	 * 1-based number of the page last requested. A refresh or a new filter sets it back to 1.
	 */
	private int startNo = 1;
	/**
	 * True only after a reply filled a whole page. It is cleared as soon as the next page is
	 * requested, so a second scroll to the end cannot ask again while that request is pending.
	 */
	private boolean lastPageFull;
	private PullToRefreshListView refreshList;
	private BaseAdapter adapter;
	private TextView filterText;
	private View filterPanel;
	/**
	 * Game of the active filter, or null for no game filter. It is set as soon as a game is
	 * picked, before a kind is chosen, and loadOrders sends it whenever it is non-null.
	 */
	private OrderGameProTypeModel filterGame;
	/**
	 * Goods-kind id sent together with the game; null when no kind is chosen.
	 */
	private String filterTypeId;

	public static OrderSoldListFragment newInstance() {
		return new OrderSoldListFragment();
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setAfterSaleListener(AfterSaleListener listener) {
		this.afterSaleListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order_sold_list, container, false);
		refreshList = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		// Only pull-down refresh is enabled; further pages come from the last-item callback, not
		// from a pull-up.
		refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshList.setOnRefreshListener(this);
		refreshList.setOnLastItemVisibleListener(this);
		// The no-data view shows while the order list is empty.
		refreshList.setEmptyView(view.findViewById(R.id.txt_nodata));
		adapter = new OrderAdapter();
		refreshList.setAdapter(adapter);
		refreshList.setOnItemClickListener(this);
		filterText = (TextView) view.findViewById(R.id.txt_filter);
		filterPanel = view.findViewById(R.id.layout_filter_panel);
		// Only the completed tab (status 6) offers the filter.
		filterText.setVisibility(status == 6 ? View.VISIBLE : View.GONE);
		filterText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openFilters();
			}
		});
		// The first page loads as soon as the view exists, with startNo still at 1.
		loadOrders();
		return view;
	}

	private void loadOrders() {
		GetOrderSoldListRequestParam param = new GetOrderSoldListRequestParam();
		param.setUid(UserSession.getUid());
		param.setStart_no(startNo);
		param.setPage_size(PAGE_SIZE);
		param.setOrder_status(status);
		// Game and kind ids are added only when a game is chosen; otherwise the request lists the
		// status without a filter.
		if (filterGame != null) {
			param.setGame_id(filterGame.getGame_id());
			param.setProduct_type_id(filterTypeId);
		}
		// The reply comes back to this fragment's onSuccess, onError and onFinish.
		new ApiRequest(this).request("order.get_sell_order_list", param, GetOrderListModel.class);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Going back to page 1 makes the reply replace the list instead of being appended to it.
		startNo = 1;
		loadOrders();
	}

	@Override
	public void onLastItemVisible() {
		// Stops repeat requests. For example, after page 1 returned 10 rows, the first end-of-list
		// event asks for page 2 and clears the flag; later events do nothing until page 2's reply
		// sets it again.
		if (lastPageFull) {
			lastPageFull = false;
			startNo++;
			loadOrders();
		}
	}

	@Override
	public void onSuccess(int requestCode, Object model, Object... params) {
		// Stops the pull indicator, whether this was a refresh or a next-page load.
		refreshList.onRefreshComplete();
		List<OrderModel> page = ((GetOrderListModel) model).getOrder_list();
		// A page-1 reply replaces the list. For example, a refresh after three loaded pages drops
		// all 30 rows and keeps only the new first 10.
		if (startNo == 1) {
			orders.clear();
		}
		if (page != null) {
			orders.addAll(page);
		}
		// A short or missing page ends paging. A reply with 7 rows sets the flag to false, so
		// reaching the end of the list asks for nothing more until a refresh or a new filter.
		lastPageFull = page != null && page.size() == PAGE_SIZE;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onError(int requestCode, Exception e, Object... params) {
		refreshList.onRefreshComplete();
		// A failed later page steps startNo back and sets the flag again, so the next scroll to
		// the end retries the same page. A failed page 1 leaves the shown list unchanged.
		if (startNo > 1) {
			startNo--;
			lastPageFull = true;
		}
		AppUtil.showToast(e.getMessage());
	}

	@Override
	public void onFinish(int requestCode, Object... params) {
		refreshList.onRefreshComplete();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), SoldOrderDeatailActivity.class);
		// The tapped position indexes the orders list directly, and only that order's id goes to
		// the detail screen.
		intent.putExtra("order_id", orders.get(position).getOrder_id());
		startActivity(intent);
	}

	// ---- the completed orders' filters

	private void openFilters() {
		// Shows the panel and puts a new game fragment in the game slot each time, replacing the
		// one from any earlier opening.
		filterPanel.setVisibility(View.VISIBLE);
		SuccessOrderTypeGameFragment games = new SuccessOrderTypeGameFragment();
		games.setOnTypeListener(this);
		games.setOnTypeLoadListener(this);
		// commitNow attaches the fragment immediately, before the back handler and the after-sale
		// listener are told the panel is open.
		getChildFragmentManager().beginTransaction().replace(R.id.layout_type_game, games).commitNow();
		((OrderSoldActivity) getActivity()).setBackPressHandler(this);
		// The after-sale listener is optional. It hears true here and false in onClose.
		if (afterSaleListener != null) {
			afterSaleListener.onAfterSaleStateChanged(true);
		}
	}

	@Override
	public void onGameTypeSelected(OrderGameProTypeModel game) {
		// Game id "0" means all games: the filter is cleared and the orders reload without one.
		if ("0".equals(game.getGame_id())) {
			applyFilter(null, null);
			return;
		}
		// The game is stored now so onProTypeSelected can pair it with the kind tapped next.
		filterGame = game;
		SuccessOrderTypeProFragment types = new SuccessOrderTypeProFragment();
		types.setListener(this);
		// commitNow attaches the kind fragment before the next line gives it the kinds to list.
		getChildFragmentManager().beginTransaction().replace(R.id.layout_type_product, types).commitNow();
		types.updateProTypes(game.getProduct_type_list());
	}

	@Override
	public void onProTypeSelected(OrderGameProTypeModel.ProType type) {
		// Relies on filterGame having been set when the game was picked.
		applyFilter(filterGame, type);
	}

	@Override
	public void onTypeLoaded() {
		// Reached from the game fragment's load listener. Here it always shows the no-data toast
		// and closes the panel.
		AppUtil.showToast(R.string.no_data);
		onClose();
	}

	@Override
	public void onBack() {
		// Because the activity routes back here while the panel is open, back closes the panel
		// instead of leaving the screen.
		onClose();
	}

	@Override
	public void onClose() {
		// Hides the panel and returns back handling to the activity. The chosen filter and the
		// loaded rows stay as they are.
		filterPanel.setVisibility(View.GONE);
		((OrderSoldActivity) getActivity()).setBackPressHandler(null);
		if (afterSaleListener != null) {
			afterSaleListener.onAfterSaleStateChanged(false);
		}
	}

	private void applyFilter(OrderGameProTypeModel game, OrderGameProTypeModel.ProType type) {
		// For example, game "X" with kind "Y" shows "X/Y" and sends both ids, while a null game
		// shows the all-games text and clears both ids. A non-null game always comes with a
		// non-null kind from onProTypeSelected.
		filterGame = game;
		filterTypeId = type == null ? null : type.getProduct_type_id();
		filterText.setText(game == null ? getString(R.string.quanbuyouxi)
				: game.getGame_name() + "/" + type.getProduct_type_name());
		onClose();
		// A filter change restarts at page 1, so the reply replaces the old rows.
		startNo = 1;
		loadOrders();
	}

	/** a sold order: the goods, the game, the price and when it was ordered */
	private class OrderAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return orders.size();
		}

		@Override
		public Object getItem(int position) {
			return orders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A row is inflated only when no recycled view is given. Every field is set again, so
			// a reused row shows the current order.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_sold_order, parent, false);
			}
			OrderModel order = orders.get(position);
			((TextView) convertView.findViewById(R.id.txt_title)).setText(order.getProduct_name());
			((TextView) convertView.findViewById(R.id.txt_game)).setText(order.getGame_name());
			((TextView) convertView.findViewById(R.id.txt_price)).setText(
					"￥" + StringUtil.getDoubleWithoutPointZero(order.getOrder_amount()));
			((TextView) convertView.findViewById(R.id.txt_time)).setText(order.getOrder_create_time());
			// With no picture the image is set to a null URI, so a reused row drops the previous
			// order's picture.
			if (StringUtil.isNotEmpty(order.getGame_pic())) {
				((SimpleDraweeView) convertView.findViewById(R.id.imageView)).setImageURI(Uri.parse(order.getGame_pic()));
			} else {
				((SimpleDraweeView) convertView.findViewById(R.id.imageView)).setImageURI((Uri) null);
			}
			return convertView;
		}
	}
}
