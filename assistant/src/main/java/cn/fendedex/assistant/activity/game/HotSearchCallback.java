/*
 * Rebuilds the hot-key tabs from the response, one per key through addHotKeyTab. It then shows
 * their title only if at least one tab exists.
 */
package cn.fendedex.assistant.activity.game;

import android.view.View;

import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.game.GameHotSearchKeyModel;
import cn.fendedex.assistant.http.vo.model.game.HotSearchKey;

/**
 * The position's hot search keys, a tab each; their title hides when there are none.
 */
class HotSearchCallback implements ResponseCallback {

    private final GameSearchActivity activity;

    HotSearchCallback(GameSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        // All old tabs are removed first so a repeated response doesn't duplicate keys.
        activity.hotTabLayout.removeAllViews();
        GameHotSearchKeyModel keys = (GameHotSearchKeyModel) model;
        if (keys.hot_keys != null) {
            for (HotSearchKey key : keys.hot_keys) {
                activity.addHotKeyTab(key);
            }
        }
        onFinish(requestCode);
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        // On error the existing tabs stay, and only the title's visibility is recomputed from
        // them.
        onFinish(requestCode);
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        // Visibility depends on the tab count, not on the response, so an empty or null hot_keys
        // leaves the title hidden.
        activity.hotTabTitle.setVisibility(activity.hotTabLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
