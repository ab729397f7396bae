/*
 * Reads the PayModel passed under the "pay_model" extra and hands it to PayLauncher.pay together
 * with an AlipayResultHandler bound to this activity. While the payment runs, the activity shows
 * only the transparent layout.
 */
package cn.fendedex.assistant.activity.buy.pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.http.pay.PayLauncher;
import cn.fendedex.assistant.http.vo.model.order.PayModel;

public class AlipayTransparentActivity extends Activity {

    private Handler handler = new AlipayResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent);

        PayModel payModel = (PayModel) getIntent().getSerializableExtra("pay_model");

        PayLauncher.pay(this, handler, payModel);
    }
}
