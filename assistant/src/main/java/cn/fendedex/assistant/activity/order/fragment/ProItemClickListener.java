/*
 * Passes the goods kind at the tapped position in the fragment's list to its listener. If no
 * listener is set, the tap does nothing.
 */
package cn.fendedex.assistant.activity.order.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * A kind of goods picked in the goods-kind filter.
 */
class ProItemClickListener implements AdapterView.OnItemClickListener {

	private final SuccessOrderTypeProFragment fragment;

	ProItemClickListener(SuccessOrderTypeProFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (fragment.listener != null) {
			fragment.listener.onProTypeSelected(fragment.proList.get(position));
		}
	}
}
