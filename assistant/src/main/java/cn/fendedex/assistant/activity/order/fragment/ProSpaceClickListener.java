package cn.fendedex.assistant.activity.order.fragment;

import android.view.View;

/**
 * A tap beside the goods-kind filter closes the filters.
 */
class ProSpaceClickListener implements View.OnClickListener {

	private final SuccessOrderTypeProFragment fragment;

	ProSpaceClickListener(SuccessOrderTypeProFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.listener != null) {
			fragment.listener.onClose();
		}
	}
}
