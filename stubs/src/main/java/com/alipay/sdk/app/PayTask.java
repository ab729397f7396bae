// Stand-in for the Alipay SDK's pay task (com.alipay.sdk.app), which no registry serves.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order as the backend signed it, on the caller's thread. No payment can be made here:
 * each one answers unpaid (resultStatus "4000").
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** orderInfo: the order as the backend signed it; the result's "resultStatus" is "9000" when paid */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "未支付：此处无法完成支付");
        result.put("result", "");
        return result;
    }
}
