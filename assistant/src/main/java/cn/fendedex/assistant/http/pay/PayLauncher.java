package cn.fendedex.assistant.http.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import cn.fendedex.assistant.http.vo.model.order.PayModel;

/**
 * Pays an order through Alipay: the order as the backend signed it goes to the Alipay SDK off the
 * main thread, and the SDK's result status is posted to the handler as a message PAY_RESULT whose
 * obj is that status (RESULT_PAID when paid).
 */
public class PayLauncher {

    public static final int PAY_RESULT = 1;
    public static final String RESULT_PAID = "9000";

    public static void pay(final Activity activity, final Handler handler, final PayModel payModel) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(payModel.getPay_info(), true);
                handler.sendMessage(Message.obtain(handler, PAY_RESULT, result.get("resultStatus")));
            }
        }).start();
    }
}
