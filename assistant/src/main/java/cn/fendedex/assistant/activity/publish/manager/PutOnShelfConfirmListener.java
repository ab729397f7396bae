/*
 * The confirm dialog's OK listener, and also the callback of the request it sends. A click
 * dismisses the dialog, shows loading and sends product.shelve_product with the user id and the
 * listing id. Success shows the server's msg and reloads the tab's first page. An error shows the
 * exception message. onFinish also hides loading and reloads.
 */
package cn.fendedex.assistant.activity.publish.manager;

import android.app.Dialog;
import android.view.View;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.shelve.ShelveModel;
import cn.fendedex.assistant.http.vo.param.shelve.ShelveParam;
import cn.fendedex.assistant.util.UserSession;

/**
 * "OK" to put the listing on sale again (after a review when one is needed): then the tab's first
 * page again.
 */
class PutOnShelfConfirmListener implements View.OnClickListener, ResponseCallback {

	private final GoodsSoldFragment fragment;
	private final Dialog dialog;
	private final String productId;

	PutOnShelfConfirmListener(GoodsSoldFragment fragment, Dialog dialog, String productId, boolean isAuth) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.productId = productId;
	}

	@Override
	public void onClick(View v) {
		// The dialog is closed before the request starts, so only the loading indicator remains
		// while it runs.
		dialog.dismiss();
		ShelveParam param = new ShelveParam();
		param.setUid(UserSession.getUid());
		param.setProduct_id(productId);
		fragment.showLoading();
		// Sent without a request code. This object handles only this one request, so its callbacks
		// need not tell requests apart.
		new ApiRequest(this).request("product.shelve_product", param, ShelveModel.class);
	}

	@Override
	public void onSuccess(int requestCode, Object model, Object... params) {
		fragment.destroyLoading();
		ShelveModel shelve = (ShelveModel) model;
		AppUtil.showToast(shelve.getMsg());
		fragment.reloadFirstPage();
	}

	@Override
	public void onError(int requestCode, Exception e, Object... params) {
		fragment.destroyLoading();
		AppUtil.showToast(e.getMessage());
	}

	@Override
	public void onFinish(int requestCode, Object... params) {
		fragment.destroyLoading();
		fragment.reloadFirstPage();
	}
}
