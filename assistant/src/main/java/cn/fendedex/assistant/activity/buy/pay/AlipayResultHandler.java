/*
 * Receives the Alipay outcome in msg.obj: it toasts the result, broadcasts ACTION_PAY_RESULT with
 * the paid flag for NewPayActivity's receiver, sets the host's activity result and finishes the
 * host.
 */
package cn.fendedex.assistant.activity.buy.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.http.pay.PayLauncher;

/**
 * Alipay's result: told to the user and to the pay screen, then the host closes.
 */
class AlipayResultHandler extends Handler {

    private final AlipayTransparentActivity activity;

    AlipayResultHandler(AlipayTransparentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only an obj equal to PayLauncher.RESULT_PAID counts as paid; any other obj is treated as
        // not paid.
        boolean paid = PayLauncher.RESULT_PAID.equals(msg.obj);
        AppUtil.showToast(paid ? R.string.pay_done : R.string.pay_not_done);
        activity.sendBroadcast(new Intent(NewPayActivity.ACTION_PAY_RESULT).putExtra("paid", paid));
        activity.setResult(paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        activity.finish();
    }
}
