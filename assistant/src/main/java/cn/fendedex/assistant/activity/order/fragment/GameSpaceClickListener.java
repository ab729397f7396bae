package cn.fendedex.assistant.activity.order.fragment;

import android.view.View;

/**
 * A tap beside the game filter closes the filters.
 */
class GameSpaceClickListener implements View.OnClickListener {

	private final SuccessOrderTypeGameFragment fragment;

	GameSpaceClickListener(SuccessOrderTypeGameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.typeListener != null) {
			fragment.typeListener.onClose();
		}
	}
}
