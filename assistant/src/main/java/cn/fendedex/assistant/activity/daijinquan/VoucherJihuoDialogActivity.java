/*
 * Dialog-style activity that submits one voucher with a user-entered account and a chosen game to
 * "coupon.active_coupon". onCreate reads the voucher from "data" and shows its tip. When the
 * voucher lists exactly one suitable game, that game is fixed and the picker is blocked.
 * Otherwise, tapping the game text opens Game8868Activity with checkMode set, and onActivityResult
 * stores the chosen gameId and gameName. After an ok response the form is replaced by the success
 * layout with the server message; a non-ok response shows the message as a toast and keeps the
 * form.
 */
package cn.fendedex.assistant.activity.daijinquan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.activity.game.Game8868Activity;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.myvoucher.MyVoucherJihuoModel;
import cn.fendedex.assistant.http.vo.model.myvoucher.MyVoucherWeijihuoListModel;
import cn.fendedex.assistant.http.vo.param.myvoucher.MyVoucherJihuoParam;
import cn.fendedex.assistant.util.UserSession;

/**
 * 代金券激活弹框界面
 *
 */
public class VoucherJihuoDialogActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {
	/**
	 * The request code passed to startActivityForResult and checked in onActivityResult to
	 * identify the game picker's reply.
	 */
	private static final int GAME_PICK_REQUEST = 123;
	/**
	 * The request code matched in onSuccess for the submit call.
	 */
	private static final int ACTIVATE_REQUEST = 5545856;
	private LinearLayout cancelLayout;
	private EditText accountInput;
	private TextView gameText;
	private TextView tipText;
	private Button jihuoButton;
	
	private LinearLayout formLayout;
	private LinearLayout successLayout;
	private TextView msgText;
	private LinearLayout cancelSuccessLayout;
	
	private MyVoucherWeijihuoListModel.Voucher voucher;
	private String gameId;
	private String couponId;
	private String gameName;
	/**
	 * The source_type copied from the voucher in onCreate and sent unchanged with each submit.
	 */
	private int sourceType;
	
	/**
	 * Set to true only when the voucher has exactly one suitable game. The txt_game click handler
	 * then ignores taps, so the picker cannot replace the fixed game.
	 */
	private boolean gameFixed = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_voucher_jihuo);
		
		cancelLayout = (LinearLayout) findViewById(R.id.layout_cancel);
		accountInput = (EditText) findViewById(R.id.edt_account);
		gameText = (TextView) findViewById(R.id.txt_game);
		tipText = (TextView) findViewById(R.id.txt_tip);
		jihuoButton = (Button) findViewById(R.id.btn_jihuo);
		formLayout = (LinearLayout) findViewById(R.id.layout_form);
		successLayout = (LinearLayout) findViewById(R.id.layout_success);
		msgText = (TextView) findViewById(R.id.txt_msg);
		cancelSuccessLayout = (LinearLayout) findViewById(R.id.layout_cancel_success);
		
		cancelSuccessLayout.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);
		gameText.setOnClickListener(this);
		jihuoButton.setOnClickListener(this);
		
		// Unlike the detail screen, there is no null check here, so the launching Intent must
		// carry a Voucher under "data".
		voucher = (MyVoucherWeijihuoListModel.Voucher) getIntent().getExtras().getSerializable("data");
		// The tip row is shown only for a non-null, non-empty tip; otherwise it is hidden.
		if (voucher.getActive_tip() != null && !voucher.getActive_tip().equals("")) {
			tipText.setVisibility(View.VISIBLE);
			tipText.setText(voucher.getActive_tip());
		} else {
			tipText.setVisibility(View.GONE);
		}
		couponId = voucher.getCoupon_id();
		sourceType = voucher.getSource_type();
		
		// With zero or two or more suitable games, gameId and gameName stay unset until the picker
		// returns a result.
		if (voucher.getSuit_game() != null 
				&& voucher.getSuit_game().size() == 1) {
			gameText.setText(voucher.getSuit_game().get(0).getGame_name());
			gameId = voucher.getSuit_game().get(0).getGame_id();
			gameName = voucher.getSuit_game().get(0).getGame_name();
			
			gameFixed = true;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, so a cancelled picker keeps the previous selection. The
		// picker must return the extras "gameId" and "gameName".
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case GAME_PICK_REQUEST:
				gameId = data.getStringExtra("gameId");
				gameName = data.getStringExtra("gameName");
				gameText.setText(gameName);
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_cancel:
			finish();
			break;
		case R.id.txt_game:		//选择游戏
			if (!gameFixed) {
				Intent intent = new Intent(this, Game8868Activity.class);
				intent.putExtra("checkMode", true);
				
				startActivityForResult(intent, GAME_PICK_REQUEST);
			}
			break;
		case R.id.btn_jihuo:	//激活
			// The account is trimmed, so whitespace-only input counts as empty and is rejected
			// before any request is sent.
			String account = accountInput.getText().toString().trim();
			if (account == null || account.equals("")) {
				AppUtil.showToast(R.string.qingtianxiezhanghao);
				return;
			}
			
			// The parameters combine the session uid, the values captured in onCreate or from the
			// picker, and the trimmed account.
			MyVoucherJihuoParam param = new MyVoucherJihuoParam();
			
			param.setUid(UserSession.getUid());
			param.setCoupon_id(couponId);
			param.setGame_id(gameId);
			param.setGame_name(gameName);
			param.setAccount(account);
			param.setSource_type(sourceType);
			
			showLoading();
			ApiRequest request = new ApiRequest(this);
			
			request.request(ACTIVATE_REQUEST, "coupon.active_coupon", param, MyVoucherJihuoModel.class);
			break;
		case R.id.layout_cancel_success:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onSuccess(int requestCode, Object result, Object... args) throws Exception {
		destroyLoading();
		
		switch (requestCode) {
		case ACTIVATE_REQUEST:
			// A null result only removes the loading indicator; the form stays as it is.
			if (result == null) {
				return;
			}
			
			MyVoucherJihuoModel jihuoModel = (MyVoucherJihuoModel)result;
			// The form and success layouts are swapped, so the close button in the success layout
			// (layout_cancel_success) becomes the way out.
			if (jihuoModel.isOk()) {
				formLayout.setVisibility(View.GONE);
				successLayout.setVisibility(View.VISIBLE);
				msgText.setText(jihuoModel.getMsg());
			} else {
				AppUtil.showToast(jihuoModel.getMsg());
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(int requestCode, Exception error, Object... args) {
		// On a network or parse error the form stays visible, so the user can retry with the same
		// input.
		destroyLoading();
		AppUtil.showToast(error.getMessage());
		
	}

	@Override
	public void onFinish(int requestCode, Object... args) {
		// onFinish only repeats the loading cleanup; it does not change which layout is showing.
		destroyLoading();
		
	}

}
