/*
 * Sends a new AccountHomeRequest for the activity on each pull-down of the account home. This
 * listener does not end the refresh itself.
 */
package cn.fendedex.assistant.activity.product.account;

import cn.fendedex.assistant.http.request.AccountHomeRequest;
import cn.fendedex.assistant.widget.MyListView;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the account home down loads the page again.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<MyListView> {

    private final AccountActivity activity;

    RefreshListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<MyListView> refreshView) {
        new AccountHomeRequest(activity).send();
    }
}
