/*
 * Undoes the window dimming shown while the download notice is open, by writing to the
 * LayoutParams passed in and applying them to the hub's window.
 */
package cn.fendedex.assistant.activity.product.detail;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * When the download notice closes, the hub's window is no longer dimmed.
 */
class DismissRestoreListener implements PopupWindow.OnDismissListener {

	private final DetailFragment fragment;
	private final WindowManager.LayoutParams params;

	DismissRestoreListener(DetailFragment fragment, WindowManager.LayoutParams params) {
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public void onDismiss() {
		// Setting alpha to 1 and clearing FLAG_DIM_BEHIND restore a fully opaque, undimmed window;
		// setAttributes must come after the change for it to take effect.
		params.alpha = 1f;
		fragment.activity.getWindow().setAttributes(params);
		fragment.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}
}
