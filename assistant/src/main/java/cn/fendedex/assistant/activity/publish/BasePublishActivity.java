/*
 * Abstract base for publish screens, which subclasses complete by implementing onPublishReady. On
 * creation it may show a safety notice dialog. It also offers two server checks. Each check first
 * shows a loading indicator that cannot be cancelled, then sends a request whose response goes to
 * a callback holding this activity.
 */
package cn.fendedex.assistant.activity.publish;

import android.os.Bundle;

import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.activity.publish.account.AccountPublishActivity;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.request.GameDetailRequest;
import cn.fendedex.assistant.http.vo.model.product.PublishTipModel;
import cn.fendedex.assistant.http.vo.param.product.PublishSubAccountTipParam;
import cn.fendedex.assistant.http.vo.param.product.PublishTipParam;
import cn.fendedex.assistant.util.PrefUtil;

public abstract class BasePublishActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try{
			// Account publish screens never get the notice. For others it shows only while
			// "publish_safe_notice" in the "notice_flag" preferences reads 0, which is also the
			// default when the key is missing. Any exception while reading or showing is
			// swallowed, so onCreate still completes.
			if(!(this instanceof AccountPublishActivity)
					&& PrefUtil.getInstance(this, "notice_flag").getInt("publish_safe_notice", 0)==0){
				SafeNoticeDialog dialog = new SafeNoticeDialog(this);
				dialog.show();
			}
		}catch(Exception e){
			;
		}
	}

	public abstract void onPublishReady();

	/**
	 * 子账号交易检查
	 */
	@Deprecated
	public void checkSubAccountTrade(final String gameId, final String productSubtypeId, int accountId, String subAccountDesc){
		showLoadingNotCancel("提交中...");

		PublishSubAccountTipParam param = new PublishSubAccountTipParam();
		param.setGame_id(gameId);
		param.setProduct_subtype_id(productSubtypeId);
		param.setAccount(subAccountDesc);

		// The callback receives gameId, subtype and accountId. The request itself carries the
		// account description, not accountId.
		ApiRequest requester = new ApiRequest(new SubAccountCheckCallback(this,gameId, productSubtypeId, accountId));
		requester.request(ApiRequest.DEFAULT_REQUEST_CODE, "product.check_trade_sub_account", param, PublishTipModel.class);
	}

	/**
	 * 开始发布检查
	 */
	public void startPublishCheck(String gameId,String channelId,String productSubtypeId,int tradeMode){
		showLoadingNotCancel("准备发布...");
		PublishTipParam param = new PublishTipParam();
		param.setGame_id(gameId);
		param.setProduct_subtype_id(productSubtypeId);
		param.setChannel_id(channelId);
		param.setTrade_mode(tradeMode);

		// Unlike the sub-account check, this goes through GameDetailRequest with the parameter
		// object only, not ApiRequest with a method name.
		GameDetailRequest requester = new GameDetailRequest(new PublishCheckCallback(this));
		requester.request(param);
	}

}
