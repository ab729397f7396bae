package cn.fendedex.assistant.activity.product.account;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.activity.product.account.adapter.ImageGridAdapter;

/**
 * The grid's messages: past the limit, a note of how many pictures may be picked.
 */
class ImageGridHandler extends Handler {

	ImageGridHandler(ImageGridActivity activity) {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == ImageGridAdapter.MSG_LIMIT) {
			AppUtil.showToast("最多选择" + msg.arg1 + "张图片");
		}
	}
}
