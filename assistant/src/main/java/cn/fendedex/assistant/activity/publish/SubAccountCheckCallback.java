package cn.fendedex.assistant.activity.publish;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.product.PublishTipModel;

/**
 * The answer of the sub-account check: when the account may be sold, publishing goes on;
 * otherwise its tip is shown.
 */
class SubAccountCheckCallback implements ResponseCallback {

	private final BasePublishActivity activity;

	/** the game, type and account checked come along; the answer alone decides */
	SubAccountCheckCallback(BasePublishActivity activity, String gameId, String productSubtypeId, int accountId) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int requestCode, Object model, Object... params) {
		activity.destroyLoading();
		PublishTipModel tip = (PublishTipModel) model;
		if (tip.isOk()) {
			activity.onPublishReady();
		} else {
			AppUtil.showToast(tip.getTip());
		}
	}

	@Override
	public void onError(int requestCode, Exception e, Object... params) {
		activity.destroyLoading();
		AppUtil.showToast(e.getMessage());
	}

	@Override
	public void onFinish(int requestCode, Object... params) {
		activity.destroyLoading();
	}
}
