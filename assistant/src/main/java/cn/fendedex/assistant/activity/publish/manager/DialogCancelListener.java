/*
 * The Cancel button of the put-on-sale dialog only dismisses it, so no request is sent and the
 * listing stays off sale.
 */
package cn.fendedex.assistant.activity.publish.manager;

import android.app.Dialog;
import android.view.View;

/**
 * "Cancel": the listing stays off sale.
 */
class DialogCancelListener implements View.OnClickListener {

	private final Dialog dialog;

	DialogCancelListener(GoodsSoldFragment fragment, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
