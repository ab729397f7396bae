package cn.fendedex.assistant.activity;

import cn.fendedex.assistant.http.base.callback.ResponseCallback;

/**
 * What the splash waits for when it has no recent settings: with the app settings (1007) it goes
 * on; without them the app can't start, so their error is told with the exit button; an error of
 * the member (1008) is only told.
 */
class MemberLoadedCallback implements ResponseCallback {

    static final int REQUEST_CONFIG = 1007;

    private final SplashActivity activity;

    MemberLoadedCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        if (requestCode == REQUEST_CONFIG) {
            activity.proceedToNext();
        }
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        activity.showNoticeDialog(e.getMessage(), requestCode == REQUEST_CONFIG ? 10 : 20);
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        if (requestCode == REQUEST_CONFIG) {
            activity.proceedToNext();
        }
    }
}
