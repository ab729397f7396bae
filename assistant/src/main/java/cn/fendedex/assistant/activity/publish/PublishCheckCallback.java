package cn.fendedex.assistant.activity.publish;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.product.PublishTipModel;

/**
 * The answer of the publish pre-check: its tip is shown, and publishing goes on when the game
 * takes the goods.
 */
class PublishCheckCallback implements ResponseCallback {

	private final BasePublishActivity activity;

	PublishCheckCallback(BasePublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int requestCode, Object model, Object... params) {
		activity.destroyLoading();
		PublishTipModel tip = (PublishTipModel) model;
		if (tip.getTip() != null && tip.getTip().length() > 0) {
			AppUtil.showToast(tip.getTip());
		}
		if (tip.isOk()) {
			activity.onPublishReady();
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
