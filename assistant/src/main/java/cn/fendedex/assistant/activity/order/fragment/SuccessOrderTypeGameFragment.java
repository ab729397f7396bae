/*
 * Builds a game picker for filtering orders. onCreateView seeds the list with one entry, game id
 * "0" with an empty product type list, hands the list to a GameTypeAdapter, and asks
 * CancelOrderRequest for the current user's game and product types with status 6, with this
 * fragment as the callback. The response appends the games after that first entry and refreshes
 * the list. When the request fails or brings no games, typeLoadListener is told instead. Item taps
 * and outside-area taps go to GameItemClickListener and GameSpaceClickListener, each given this
 * fragment.
 */
package cn.fendedex.assistant.activity.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseFragment;
import cn.fendedex.assistant.activity.order.adapter.GameTypeAdapter;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.request.CancelOrderRequest;
import cn.fendedex.assistant.http.vo.model.order.OrderGameProTypeModel;
import cn.fendedex.assistant.http.vo.param.order.GetOrderGameProTypeParam;
import cn.fendedex.assistant.util.UserSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SuccessOrderTypeGameFragment extends BaseFragment implements ResponseCallback {	
	private ListView gameListView;
	private GameTypeAdapter gameAdapter;
	private View spaceView;
	private OnTypeLoadListener typeLoadListener;

	/**
	 * Backing list of the adapter: the seeded entry from onCreateView comes first and the server's
	 * games follow it.
	 */
	List<OrderGameProTypeModel> typeList = new ArrayList<OrderGameProTypeModel>();
	
	OrderFilterListener typeListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order_type_game,
				null);
		this.gameListView = (ListView) view
				.findViewById(R.id.lst_type_game);
		this.spaceView = view.findViewById(R.id.space_view);
		this.spaceView.setOnClickListener(new GameSpaceClickListener(this));

		// The seeded first entry gets game id "0", its title from R.string.quanbuyouxi, and an
		// empty product type list rather than none.
		OrderGameProTypeModel model = new OrderGameProTypeModel();
		model.setGame_id("0");
		model.setGame_name(getString(R.string.quanbuyouxi));
		model.setProduct_type_list(new ArrayList<OrderGameProTypeModel.ProType>());
		typeList.add(model);

		gameAdapter = new GameTypeAdapter(typeList,getActivity());
		gameListView.setAdapter(gameAdapter);
		gameListView.setOnItemClickListener(new GameItemClickListener(this));

		GetOrderGameProTypeParam param = new GetOrderGameProTypeParam();
		param.setUid(UserSession.getUid());
		// The request goes out on every view creation; its answer arrives in onSuccess or onError
		// below.
		param.setStatus(6);

		CancelOrderRequest request = new CancelOrderRequest(
				SuccessOrderTypeGameFragment.this);
		request.getOrderGameProType(param);
		
		return view;
	}
	
	public void setOnTypeLoadListener(OnTypeLoadListener onTypeLoad) {
		this.typeLoadListener = onTypeLoad;
	}
	
	public void setOnTypeListener(OrderFilterListener listener) {
		this.typeListener = listener;
	}

	public interface OnTypeLoadListener {
		void onTypeLoaded();
	}

	@Override
	public void onFinish(int apiId, Object... inParams) {
	}

	@Override
	public void onSuccess(int apiId, Object result, Object... inParams)
			throws Exception {
		// Only response id 2636532 is handled, and the cast assumes its result is a collection of
		// OrderGameProTypeModel.
		switch (apiId) {
		case 2636532:
			if (result != null) {
				typeList.addAll((Collection<? extends OrderGameProTypeModel>) result);
				// A size above 1 means the server added at least one game to the seeded entry: 3
				// games give size 4 and a refresh. An empty result leaves size 1, so the load
				// listener is told instead.
				if (typeList.size() > 1) {
					gameAdapter.notifyDataSetChanged();
				} else {
					if (typeLoadListener != null) {
						typeLoadListener.onTypeLoaded();
					}
				}
			} else {
				// A null result is treated the same as an empty one.
				if (typeLoadListener != null) {
					typeLoadListener.onTypeLoaded();
				}
			}
			break;
		}
	}

	@Override
	public void onError(int apiId, Exception e, Object... inParams) {
		// A failed request also ends in onTypeLoaded, so the listener cannot tell a failure from
		// an empty list.
		if (typeLoadListener != null) {
			typeLoadListener.onTypeLoaded();
		}
	}
}
