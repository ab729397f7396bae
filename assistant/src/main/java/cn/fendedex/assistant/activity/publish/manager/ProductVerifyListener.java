/*
 * Handles the check made before a listing goes back on sale. On success it hides loading and has
 * the fragment show the confirm dialog with the response's need_auth flag and fee. On error it
 * shows the message.
 */
package cn.fendedex.assistant.activity.publish.manager;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.param.product.ProductVerifyModel;

/**
 * What putting the listing on sale again takes: asked to confirm.
 */
class ProductVerifyListener implements ResponseCallback {

	private final GoodsSoldFragment fragment;
	/**
	 * Kept from the moment of the request, since the response does not carry it here and the
	 * dialog needs it.
	 */
	private final String productId;

	ProductVerifyListener(GoodsSoldFragment fragment, String productId) {
		this.fragment = fragment;
		this.productId = productId;
	}

	@Override
	public void onSuccess(int requestCode, Object model, Object... params) {
		fragment.destroyLoading();
		ProductVerifyModel verify = (ProductVerifyModel) model;
		fragment.showPutOnShelfDialog(productId, verify.isNeed_auth(), verify.getFee());
	}

	@Override
	public void onError(int requestCode, Exception e, Object... params) {
		fragment.destroyLoading();
		AppUtil.showToast(e.getMessage());
	}

	@Override
	public void onFinish(int requestCode, Object... params) {
		fragment.destroyLoading();
	}
}
