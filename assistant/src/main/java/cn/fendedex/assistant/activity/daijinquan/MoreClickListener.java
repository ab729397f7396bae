package cn.fendedex.assistant.activity.daijinquan;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

/**
 * "More" on the voucher detail: all the games the voucher can be used in.
 */
class MoreClickListener implements View.OnClickListener {

    private final MyVoucherDetailActivity activity;

    MoreClickListener(MyVoucherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.detailModel == null) {
            return;
        }
        Intent intent = new Intent(activity, MyVoucherMoreGameActivity.class);
        intent.putExtra("datas", (Serializable) activity.detailModel.getSuit_game());
        activity.startActivity(intent);
    }
}
