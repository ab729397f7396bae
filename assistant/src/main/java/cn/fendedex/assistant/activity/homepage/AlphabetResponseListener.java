/*
 * Handles the letter-list response for the sell home fragment. The returned letters replace the
 * fragment's titles. If any came back, the games for the first letter are requested; otherwise the
 * fragment reloads. Each callback clears the fragment's loading flag.
 */
package cn.fendedex.assistant.activity.homepage;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.game.GetAlphabetModel;

/**
 * The first letters of the games that take goods: shown, and the first one's games loaded.
 */
class AlphabetResponseListener implements ResponseCallback {

    private final HomePageSellFragment fragment;

    AlphabetResponseListener(HomePageSellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        fragment.loading = false;
        fragment.titles.clear();
        // A null alphabet list leaves titles empty, which leads to the reload branch.
        if (((GetAlphabetModel) model).alphabets != null) {
            fragment.titles.addAll(((GetAlphabetModel) model).alphabets);
        }
        if (fragment.titles.isEmpty()) {
            fragment.reload();
        } else {
            fragment.loadGamesByAlphabet(fragment.titles.get(0));
        }
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        fragment.loading = false;
        fragment.destroyLoading();
        AppUtil.showToast(e.getMessage());
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        fragment.loading = false;
        fragment.reload();
    }
}
