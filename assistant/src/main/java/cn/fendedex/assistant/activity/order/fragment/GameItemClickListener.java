/*
 * Hands the game at the tapped position in the fragment's type list to its listener. If no
 * listener is set, the tap is ignored.
 */
package cn.fendedex.assistant.activity.order.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * A game picked in the game filter.
 */
class GameItemClickListener implements AdapterView.OnItemClickListener {

	private final SuccessOrderTypeGameFragment fragment;

	GameItemClickListener(SuccessOrderTypeGameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (fragment.typeListener != null) {
			fragment.typeListener.onGameTypeSelected(fragment.typeList.get(position));
		}
	}
}
