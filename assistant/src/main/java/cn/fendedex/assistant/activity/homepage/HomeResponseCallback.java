/*
 * Callback for a share-code lookup. On success the model is treated as a BannerByTagModel, and its
 * link opens under its name in the fragment's host activity. An error shows its message as a
 * toast, and finishing does nothing.
 */
package cn.fendedex.assistant.activity.homepage;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.util.WebPageLauncher;

/**
 * What a copied share code points at: its page opens.
 */
class HomeResponseCallback implements ResponseCallback {

    private final NewMyGameFragment fragment;

    HomeResponseCallback(NewMyGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        // The cast throws ClassCastException if the request delivers any other model type.
        BannerByTagModel target = (BannerByTagModel) model;
        // getActivity() returns null once the fragment is detached, so a late response is dropped
        // instead of opening a page without a context.
        if (fragment.getActivity() != null) {
            WebPageLauncher.open(fragment.getActivity(), target.getLink(), target.getName());
        }
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        AppUtil.showToast(e.getMessage());
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
    }
}
