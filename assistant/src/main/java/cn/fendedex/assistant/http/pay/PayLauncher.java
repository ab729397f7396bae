// Stand-in for the Alipay host (the Alipay app or SDK), which can't be had here: no payment can be
// made, so each one answers unpaid.
package cn.fendedex.assistant.http.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.fendedex.assistant.http.vo.model.order.PayModel;

/**
 * Pays an order through Alipay and posts the result to the handler: a message PAY_RESULT whose
 * obj is the result status (RESULT_PAID when paid). Without the Alipay host here the payment is
 * never made: the status answered is RESULT_UNPAID.
 */
public class PayLauncher {

    public static final int PAY_RESULT = 1;
    public static final String RESULT_PAID = "9000";
    public static final String RESULT_UNPAID = "4000";

    public static void pay(Activity activity, Handler handler, PayModel payModel) {
        handler.sendMessage(Message.obtain(handler, PAY_RESULT, RESULT_UNPAID));
    }
}
