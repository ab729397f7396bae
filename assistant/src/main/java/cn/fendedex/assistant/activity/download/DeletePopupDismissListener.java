/*
 * Brings the download screen's window alpha back to 1 when the delete popup closes, whatever
 * closed it.
 */
package cn.fendedex.assistant.activity.download;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * The delete popup closed: the screen is no longer dimmed.
 */
class DeletePopupDismissListener implements PopupWindow.OnDismissListener {

	private final DownLoadActivity activity;

	DeletePopupDismissListener(DownLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		// 1f is fully opaque, and the attributes must be set back on the window for the change to
		// take effect.
		params.alpha = 1f;
		activity.getWindow().setAttributes(params);
	}
}
