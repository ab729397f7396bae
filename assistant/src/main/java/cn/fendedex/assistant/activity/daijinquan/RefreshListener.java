package cn.fendedex.assistant.activity.daijinquan;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.widget.MyListView;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull to refresh on the voucher lists: my vouchers reload the tab shown; the history reloads its
 * first page when pulled down and loads the next page when pulled up.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener2<MyListView> {

    private MyVoucherActivity voucherActivity;
    private MyVoucherHistoryListActivity historyActivity;

    RefreshListener(MyVoucherActivity activity) {
        voucherActivity = activity;
    }

    RefreshListener(MyVoucherHistoryListActivity activity) {
        historyActivity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<MyListView> refreshView) {
        if (historyActivity != null) {
            historyActivity.startNo = 1;
            historyActivity.loadHistory();
        } else {
            reloadVouchers();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<MyListView> refreshView) {
        if (historyActivity != null) {
            historyActivity.startNo++;
            historyActivity.loadHistory();
        } else {
            reloadVouchers();
        }
    }

    private void reloadVouchers() {
        if (voucherActivity.isUseableView) {
            voucherActivity.onCheckedChanged(null, R.id.rb_useable);
        } else {
            voucherActivity.loadUnactivatedVouchers();
        }
    }
}
