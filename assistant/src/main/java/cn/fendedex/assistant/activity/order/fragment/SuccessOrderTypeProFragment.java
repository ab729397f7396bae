/*
 * Shows the product types of one game as a filter list. The list starts empty and is filled only
 * from outside through updateProTypes. Item taps and outside-area taps go to ProItemClickListener
 * and ProSpaceClickListener, which get this fragment. It sends no requests itself, and its
 * ResponseCallback methods do nothing.
 */
package cn.fendedex.assistant.activity.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseFragment;
import cn.fendedex.assistant.activity.order.adapter.ProTypeAdapter;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.order.OrderGameProTypeModel;

import java.util.ArrayList;
import java.util.List;

public class SuccessOrderTypeProFragment extends BaseFragment implements
		ResponseCallback {

	private ListView proListView;
	private ProTypeAdapter proAdapter;
	private View spaceView;

	OrderFilterListener listener;

	/**
	 * Backing list handed to ProTypeAdapter in onCreateView; updateProTypes refills it.
	 */
	List<OrderGameProTypeModel.ProType> proList = new ArrayList<OrderGameProTypeModel.ProType>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order_type_product,
				null);
		this.proListView = (ListView) view
				.findViewById(R.id.lst_type_product);

		this.spaceView = view.findViewById(R.id.space_view);
		this.spaceView.setOnClickListener(new ProSpaceClickListener(this));

		proAdapter = new ProTypeAdapter(getActivity(),proList);
		proListView.setAdapter(proAdapter);

		proListView.setOnItemClickListener(new ProItemClickListener(this));
		return view;
	}

	public void setListener(OrderFilterListener listener) {
		this.listener = listener;
	}

	/**
	 * Replaces the shown types with the given ones. Null or empty input is ignored, so the
	 * previous types stay on screen. proAdapter is made in onCreateView, so non-empty input must
	 * not arrive before the view exists.
	 */
	public void updateProTypes(List<OrderGameProTypeModel.ProType> pros) {
		if (pros != null && pros.size() > 0) {
			proList.clear();
			proList.addAll(pros);
			proAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFinish(int apiId, Object... inParams) {
	}

	@Override
	public void onSuccess(int apiId, Object result, Object... inParams)
			throws Exception {
	}

	@Override
	public void onError(int apiId, Exception e, Object... inParams) {
	}
}
