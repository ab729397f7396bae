/*
 * Receives WeChat's callback intent and forwards a successful login authorization to the login
 * screen, then closes. onCreate builds the API with the WeChat app id from the social SDK config
 * and hands it the intent, which leads to onReq or onResp.
 */
package cn.fendedex.zuhao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.fendedex.zuhao.activity.login.LoginActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 微信回调：授权登录成功时把 code 交给 LoginActivity（onNewIntent）
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlatformConfig.APPIDPlatform platform = PlatformConfig.configs.get(SHARE_MEDIA.WEIXIN);
        // The app id is null when no WeChat platform is configured.
        IWXAPI api = WXAPIFactory.createWXAPI(this, platform == null ? null : platform.getAppid(), true);
        // handleIntent returns false when the intent carries no WeChat data; there is then nothing
        // to do, so the activity finishes.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful authorization is forwarded; cancels, denials and other response types
        // just close the screen.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Intent intent = new Intent(this, LoginActivity.class);
            // With CLEAR_TOP and SINGLE_TOP an existing LoginActivity is brought forward and gets
            // the code in onNewIntent instead of a new instance being made.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("code", ((SendAuth.Resp) resp).code);
            startActivity(intent);
        }
        finish();
    }
}
