/*
 * Closes the download notice popup when its view is tapped.
 */
package cn.fendedex.assistant.activity.product.detail;

import android.view.View;
import android.widget.PopupWindow;

/**
 * A tap on the download notice closes it.
 */
class PopupClickListener implements View.OnClickListener {

	private final PopupWindow popupWindow;

	PopupClickListener(DetailFragment fragment, PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		// Dismissing the popup also fires any dismiss listener set on it, such as the one that
		// undims the window.
		popupWindow.dismiss();
	}
}
