/*
 * Shows the details of one history voucher passed in the launching Intent under the key "data".
 * onCreate reads it and ends the activity at once if it is absent. Otherwise populateViews looks
 * up every view and fills it from that single voucher. The common fields are always filled.
 * coupon_status then chooses which of four optional rows (the date row, price, account and game)
 * are visible, and only the values 2, 3 and 5 change them.
 */
package cn.fendedex.assistant.activity.daijinquan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.http.vo.model.myvoucher.MyVoucherHistoryModel;
import cn.fendedex.base.util.StringUtil;

/**
 * 历史代金券明细
 *
 */
public class MyVoucherHistoryDetailActivity extends BaseActivity {
	private TextView titleText;
	private TextView amountText;
	private TextView infoText;
	private RelativeLayout youxiaoqiLayout;
	private TextView youxiaoqiText;
	private TextView statusText;
	private RelativeLayout jihuoShouchuLayout;
	private TextView jihuoShouchuLabel;
	private TextView jihuoShouchuContent;
	private RelativeLayout shoujiaLayout;
	private TextView shoujiaText;
	private RelativeLayout jihuoZhanghaoLayout;
	private TextView jihuoZhanghaoText;
	private RelativeLayout jihuoYouxiLayout;
	private TextView jihuoYouxiText;
	private ImageButton kefuButton;
	private MyVoucherHistoryModel.HistoryVoucher voucher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myvoucher_history_detail);
        // The Intent must carry extras, and the sender must store a HistoryVoucher under "data",
        // because the value is cast straight to that type.
        voucher = (MyVoucherHistoryModel.HistoryVoucher) getIntent().getExtras().getSerializable("data");
        // Returning after finish() matters: populateViews dereferences voucher throughout, so it
        // must never run with a null one.
        if (voucher == null) {
        	finish();
        	return;
        }
		// This runs after setContentView so that each findViewById inside it resolves against the
		// inflated layout.
		populateViews();
	}
	
	/**
	 * Binds every field from voucher in one pass; it has no refresh path, so a changed voucher
	 * needs a new activity.
	 */
	private void populateViews() {
        kefuButton = (ImageButton) findViewById(R.id.btn_title_bar_kefu);
        kefuButton.setVisibility(View.GONE);
        // 设置标题
        setTitle(voucher.getName());
        
        titleText = (TextView) findViewById(R.id.txt_title);
        amountText = (TextView) findViewById(R.id.txt_amount);
        infoText = (TextView) findViewById(R.id.txt_info);
        youxiaoqiLayout = (RelativeLayout) findViewById(R.id.layout_youxiaoqi);
        youxiaoqiText = (TextView) findViewById(R.id.txt_youxiaoqi);
        statusText = (TextView) findViewById(R.id.txt_status);
        jihuoShouchuLayout = (RelativeLayout) findViewById(R.id.layout_jihuo_shouchu);
        jihuoShouchuLabel = (TextView) findViewById(R.id.txt_jihuoshouchu);
        jihuoShouchuContent = (TextView) findViewById(R.id.txt_jihuoshouchu_content);
        shoujiaLayout = (RelativeLayout) findViewById(R.id.layout_shoujia);
        shoujiaText = (TextView) findViewById(R.id.txt_shoujia);
        jihuoZhanghaoLayout = (RelativeLayout) findViewById(R.id.layout_jihuo_zhanghao);
        jihuoZhanghaoText = (TextView) findViewById(R.id.txt_jihuo_zhanghao);
        jihuoYouxiLayout = (RelativeLayout) findViewById(R.id.layout_jihuo_youxi);
        jihuoYouxiText = (TextView) findViewById(R.id.txt_jihuo_youxi);
        
        titleText.setText(voucher.getName());
        // The amount string is the StringUtil-formatted number with the R.string.yuan text
        // appended directly after it.
        amountText.setText(StringUtil.getDoubleWithoutPointZero(voucher.getAmount()) + getString(R.string.yuan));
        // Only a list of exactly one suitable game produces the formatted string naming that game.
        // A null list, an empty list or one with two or more games all fall back to the same fixed
        // string. For example, [A] shows A's name, while [A, B] and [] show identical text.
        if (voucher.getSuit_game() != null &&
        		voucher.getSuit_game().size() > 0) {
        	if (voucher.getSuit_game().size() == 1) {
            	infoText.setText(getString(R.string.kejihuoyouxi, voucher.getSuit_game().get(0).getGame_name()));
            } else {
            	infoText.setText(R.string.kejihuorenyiyikuanyouxi);
            }
        } else {
        	infoText.setText(R.string.kejihuorenyiyikuanyouxi);
        }
        // end_time is displayed verbatim with no formatting.
        youxiaoqiText.setText(voucher.getEnd_time());
        
        // Only statuses 2, 3 and 5 set the status text and row visibility. Any other value leaves
        // the status text and the four optional rows as the layout declares them.
        switch (voucher.getCoupon_status()) {
        //已激活
        case 2:
        	statusText.setText(R.string.yijihuo);
        	
        	jihuoShouchuLayout.setVisibility(View.VISIBLE);
        	shoujiaLayout.setVisibility(View.GONE);
        	jihuoZhanghaoLayout.setVisibility(View.VISIBLE);
        	jihuoShouchuLabel.setText(R.string.jihuoriqi);
        	// opt_time fills the same content view for both status 2 and status 3; only the label
        	// above it differs (jihuoriqi versus shouchuriqi).
        	jihuoShouchuContent.setText(voucher.getOpt_time());
        	jihuoZhanghaoText.setText(voucher.getActive_account());
        	// The activated-game row is hidden only for vouchers with exactly one suitable game.
        	// That game is already named in the info line.
        	if (voucher.getSuit_game() != null &&
	        		voucher.getSuit_game().size() == 1) {
	        	jihuoYouxiLayout.setVisibility(View.GONE);
	        } else {
        		// This branch is taken when suit_game is null, empty or holds two or more games,
        		// so active_game is shown alongside the generic info line.
        		jihuoYouxiLayout.setVisibility(View.VISIBLE);
	        	jihuoYouxiText.setText(voucher.getActive_game());
	        }
			break;
        //已售出
        case 3:
        	statusText.setText(R.string.yishouchu);
        	
        	jihuoShouchuLayout.setVisibility(View.VISIBLE);
        	// Status 3 swaps the account and game rows for the price row.
        	shoujiaLayout.setVisibility(View.VISIBLE);
        	jihuoZhanghaoLayout.setVisibility(View.GONE);
        	jihuoYouxiLayout.setVisibility(View.GONE);
        	jihuoShouchuLabel.setText(R.string.shouchuriqi);
        	jihuoShouchuContent.setText(voucher.getOpt_time());
        	// Unlike the amount, the sell price gets no R.string.yuan suffix.
        	shoujiaText.setText(StringUtil.getDoubleWithoutPointZero(voucher.getSell_price()));
			break;
			//已过期
        case 5:
        	statusText.setText(R.string.yiguoqi);
        	
        	// Status 5 hides all four optional rows. Only the title, amount, info line, end time
        	// and status remain.
        	jihuoShouchuLayout.setVisibility(View.GONE);
        	shoujiaLayout.setVisibility(View.GONE);
        	jihuoZhanghaoLayout.setVisibility(View.GONE);
        	jihuoYouxiLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
