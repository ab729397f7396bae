/*
 * Reads the PayModel from the "pay_model" extra and the "running_package" string, then starts
 * WeixinPayLauncher with a PayResultReceiver bound to this activity. The package name is only kept
 * in a package-visible field here and is not passed to the launcher.
 */
package cn.fendedex.assistant.activity.buy.pay;

import android.app.Activity;
import android.os.Bundle;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.http.pay.WeixinPayLauncher;
import cn.fendedex.assistant.http.vo.model.order.PayModel;

import com.ipaynow.wechatpay.plugin.manager.route.impl.ReceivePayResult;

public class WeixinPayTransparentActivity extends Activity {
    String runningPackage;
    private ReceivePayResult payResultReceiver = new PayResultReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent);

        PayModel payModel = (PayModel) getIntent().getSerializableExtra("pay_model");
        runningPackage = getIntent().getStringExtra("running_package");

        WeixinPayLauncher.pay(this, payResultReceiver, payModel);
	}
}
