package cn.fendedex.assistant.activity.game;

import android.view.View;

import java.util.List;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.game.SubscribeGame;
import cn.fendedex.assistant.http.vo.model.game.SubscribeListModel;

/**
 * A page of reservations: the first replaces the list, later ones add to it; a short page is the
 * last, marked under the list.
 */
class SubscribeListCallback implements ResponseCallback {

    private final SubscribeActivity activity;

    SubscribeListCallback(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        show(((SubscribeListModel) model).game_list);
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        if (reloadPending()) {
            return;
        }
        if (activity.pageIndex > 1) {
            activity.pageIndex--;
        }
        end();
        AppUtil.showToast(e.getMessage());
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        show(null);
    }

    private void show(List<SubscribeGame> page) {
        if (reloadPending()) {
            return;
        }
        if (activity.pageIndex == 1) {
            activity.games.clear();
        }
        if (page != null) {
            activity.games.addAll(page);
        }
        activity.hasMore = page != null && page.size() >= activity.pageSize;
        activity.noMoreView.setVisibility(!activity.hasMore && !activity.games.isEmpty() ? View.VISIBLE : View.GONE);
        activity.adapter.notifyDataSetChanged();
        end();
    }

    /** a reload came while this page was out: the reply is the old list's, page 1 goes out again */
    private boolean reloadPending() {
        if (!activity.reloadPending) {
            return false;
        }
        activity.reloadPending = false;
        activity.canLoad = true;
        activity.requestList();
        return true;
    }

    private void end() {
        activity.canLoad = true;
        activity.destroyLoading();
        activity.pullRefreshList.onRefreshComplete();
    }
}
