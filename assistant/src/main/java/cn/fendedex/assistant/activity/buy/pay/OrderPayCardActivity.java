/*
 * Takes a prepaid card payment for an order. The user picks a card type and a face value, then
 * enters the card number and password, and the filled OrderPayParam is sent through
 * ActivityConfigRequest. The reply reaches onSuccess or onError and ends in a success dialog, a
 * failure dialog or a toast. onCreate must read the "fee" and "price" extras before initCardViews
 * runs, because the button labels, the enabled face values and telecom's visibility are all
 * computed from arrivalRate and price. Choosing a card type clears the chosen face value and
 * re-evaluates which face values are enabled.
 */
package cn.fendedex.assistant.activity.buy.pay;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.request.ActivityConfigRequest;
import cn.fendedex.assistant.http.vo.model.order.PayModel;
import cn.fendedex.assistant.http.vo.param.order.OrderPayParam;
import cn.fendedex.base.util.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderPayCardActivity extends BaseActivity implements ResponseCallback {

    /**
     * Holds the tag string of the clicked face-value button, which payBtnClick later parses as an
     * int. Null means no face value is chosen, and selectCardType resets it to null.
     */
    private String selectedAmount; // 选择的面额
    Button selectedAmountButton; // 点选的充值卡面额按钮
    private Button szxButton, unicomButton, telecomButton;// 选择的充值点卡类型
    private Button card20Button, card30Button, card50Button, card100Button, card300Button, card500Button; // 充值面额按钮
    private String unusedText;
    /**
     * Always equals the tag of the selected type button. The default "SZX" matches szxButton,
     * which initCardViews preselects.
     */
    private String cardType = "SZX"; // 充值卡类型
    /**
     * Percentage of a card's face value that is credited. It defaults to 94 and is replaced by the
     * "fee" extra when that extra is positive.
     */
    private float arrivalRate = 94; // 到账率
    private double price; // 支付金额
    private List<Button> amountButtons = new ArrayList<Button>(); // 所有金额按钮的列表
    private EditText cardCodeEdit, cardPassEdit;

    private ActivityConfigRequest cardPayRequester = new ActivityConfigRequest(this);

    OrderPayParam payParam = null;

    private boolean shuizhuFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_card);
        ((TextView) findViewById(R.id.activity_title))
                .setText(R.string.title_order_pay_card);
        ((ImageButton) findViewById(R.id.activity_back_btn)).setOnClickListener(
                new BackClickListener(this));

        payParam = (OrderPayParam) this.getIntent().getSerializableExtra(
                "param");

        shuizhuFlag = this.getIntent().getBooleanExtra("shuizhu", false);

        // 到账率
        double fee = getIntent().getDoubleExtra("fee", 0);
        // A missing, zero or negative fee keeps the default rate of 94.
        if (fee > 0) {
            arrivalRate = (float) fee;
        }

        cardCodeEdit = (EditText) findViewById(R.id.card_code);
        cardPassEdit = (EditText) findViewById(R.id.card_pass);

        // The amount to pay. It is read before initCardViews because the enabling and hiding rules
        // compare face values against it.
        price = getIntent().getDoubleExtra("price", 0);
        // This pattern gives at least one integer digit and exactly two decimals, so 5.5 is shown
        // as "5.50".
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        ((TextView) findViewById(R.id.price)).setText(""
                + decimalFormat.format(price));

        // 初始化卡类型选择
        initCardViews();
    }

    /**
     * 卡充值
     *
     * @param view
     */
    public void payBtnClick(View view) {
        // 判断面额是否选择
        if (StringUtil.isEmpty(selectedAmount)) {
            AppUtil.showToast(getString(R.string.please_select_card_money));
            return;
        }
        // 判断卡号是否输入
        String cardNo = cardCodeEdit.getText().toString();
        if (StringUtil.isEmpty(cardNo)) {
            cardCodeEdit.requestFocus();
            AppUtil.showToast(getString(R.string.please_input_card_no));
            return;
        }

        // 判断密码是否输入
        String cardPass = cardPassEdit.getText().toString();
        if (StringUtil.isEmpty(cardPass)) {
            cardPassEdit.requestFocus();
            AppUtil.showToast(getString(R.string.please_input_card_pwd));
            return;
        }

        // The loading dialog is closed in onSuccess or in onError once the request answers.
        showLoading(getString(R.string.paying));

        payParam.setCard_type(cardType);
        // The amount tag must be an integer string such as "50", or parseInt throws before the
        // request is sent.
        payParam.setCard_amount(Integer.parseInt(selectedAmount));
        payParam.setCard_no(cardNo);
        payParam.setCard_passwd(cardPass);

        // The reply comes back with request code 9656, which onSuccess and onError switch on.
        cardPayRequester.pay(payParam);
    }

    /**
     * 卡类型按钮点击
     */
    class CardTypeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Order matters: cardType is updated first, so the telecom rule in
            // refreshAmountButtons sees the newly chosen type.
            selectCardType((Button) view);
            refreshAmountButtons();
        }
    }

    /**
     * 选择卡类型
     *
     * @param button
     */
    private void selectCardType(Button button) {
        // Any face value picked under the previous type is dropped, and refreshAmountButtons also
        // clears every amount button's selected look, so the user must pick again.
        selectedAmount = null;

        // Deselects the two type buttons that were not clicked, leaving exactly one selected.
        if (button != szxButton)
            setButtonSelected(szxButton, false);
        if (button != unicomButton)
            setButtonSelected(unicomButton, false);
        if (button != telecomButton)
            setButtonSelected(telecomButton, false);

        // The button's tag becomes the card type sent to the server. The telecom button's tag must
        // be "TELECOM" for the 50/100 rule to apply.
        cardType = button.getTag().toString();
        setButtonSelected(button, true);
    }

    /**
     * 刷新
     */
    private void refreshAmountButtons() {
        // Each button's enabled state is recomputed from scratch, so a value disabled for telecom
        // becomes enabled again when another type is chosen.
        for (Button button : amountButtons) {
            button.setSelected(false);

            // 面额低于到账价格禁用
            if (Double.parseDouble(button.getTag().toString()) * arrivalRate
                    / 100 < price) {
                // Disabled when the credited amount cannot cover the price. With a rate of 94 and
                // a price of 40, the 30 card credits 28.2 and is disabled, while the 50 card
                // credits 47 and stays enabled.
                button.setEnabled(false);
            }
            // 电信只有50,100可用
            else if ("TELECOM".equals(cardType)
                    && (button != card50Button && button != card100Button)) {
                // Telecom cards are limited to the 50 and 100 face values even when other values
                // would cover the price.
                button.setEnabled(false);
            } else {
                button.setEnabled(true);
            }
        }
    }

    /**
     * Only enabled buttons change their selected state; a disabled button keeps whatever look it
     * had.
     */
    private void setButtonSelected(Button button, boolean selected) {
        if (button.isEnabled()) {
            if (selected)
                button.setSelected(true);
            else
                button.setSelected(false);
        }
    }

    /**
     * 点卡充值密码卡类型点击
     */
    class CardAmountClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Stores the new value before the old button is deselected. Clicking the
            // already-selected button keeps it selected.
            selectedAmount = view.getTag().toString();
            setButtonSelected((Button) view, true);
            if (selectedAmountButton != null && selectedAmountButton != view)
                setButtonSelected(selectedAmountButton, false);
            selectedAmountButton = (Button) view;
        }
    }

    private void initCardViews() {
        szxButton = (Button) findViewById(R.id.card_type_szx);
        unicomButton = (Button) findViewById(R.id.card_type_unicom);
        telecomButton = (Button) findViewById(R.id.card_type_telecom);

        card20Button = (Button) findViewById(R.id.card_20);
        card30Button = (Button) findViewById(R.id.card_30);
        card50Button = (Button) findViewById(R.id.card_50);
        card100Button = (Button) findViewById(R.id.card_100);
        card300Button = (Button) findViewById(R.id.card_300);
        card500Button = (Button) findViewById(R.id.card_500);

        // 支付金额大于到账率时，隐藏电信卡
        if (price > arrivalRate) {
            telecomButton.setVisibility(View.GONE);
        }

        CardTypeClickListener cardTypeClickLstener = new CardTypeClickListener();
        CardAmountClickListener cardAmountClickListener = new CardAmountClickListener();
        // The preselection matches the "SZX" default of cardType.
        szxButton.setSelected(true);
        szxButton.setOnClickListener(cardTypeClickLstener);
        unicomButton.setOnClickListener(cardTypeClickLstener);
        telecomButton.setOnClickListener(cardTypeClickLstener);

        card20Button.setOnClickListener(cardAmountClickListener);
        card30Button.setOnClickListener(cardAmountClickListener);
        card50Button.setOnClickListener(cardAmountClickListener);
        card100Button.setOnClickListener(cardAmountClickListener);
        card300Button.setOnClickListener(cardAmountClickListener);
        card500Button.setOnClickListener(cardAmountClickListener);

        // These buttons are added in ascending face-value order, and both updateAmountLabels and
        // refreshAmountButtons walk this list.
        amountButtons.add(card20Button);
        amountButtons.add(card30Button);
        amountButtons.add(card50Button);
        amountButtons.add(card100Button);
        amountButtons.add(card300Button);
        amountButtons.add(card500Button);

        cardCodeEdit = (EditText) findViewById(R.id.card_code);
        cardPassEdit = (EditText) findViewById(R.id.card_pass);

        // Runs after arrivalRate and price are final, so the labels and the enabled states agree
        // with the same rate.
        updateAmountLabels();
        refreshAmountButtons();
    }

    /**
     * 更新到账金额文本
     */
    private void updateAmountLabels() {
        for (Button button : amountButtons) {
            String amountText = button.getTag().toString();
            // The credited amount is face value × rate / 100. For a 50 card at 94, this is 47.0,
            // and because a double is concatenated the label shows "47.0".
            double daozhang = Double.parseDouble(amountText) * arrivalRate
                    / 100;
            String labelText = amountText + this.getString(R.string.yuan);
            String arrivalText = this.getString(R.string.daozhang) + daozhang
                    + this.getString(R.string.yuan);
            // Builds a two-line label: the face value on the first line and the credited amount in
            // parentheses below it.
            button.setText(labelText + "\n" + "(" + arrivalText + ")");
        }
    }

    /**
     * 显示支付成功提示框
     */
    private void showPaySuccessDialog() {
        final Dialog dialog = new Dialog(OrderPayCardActivity.this,
                R.style.MyAlertDialog);
        View contentView = LayoutInflater.from(OrderPayCardActivity.this).inflate(R.layout.dialog_pay_success, null);
        // The success dialog cannot be dismissed by back or an outside touch; its only exit is the
        // go-to-order-list button.
        dialog.setCancelable(false);
        dialog.setContentView(contentView);
        dialog.show();
        Window dialogWindow = dialog.getWindow();

        // The "shuizhu" intent extra decides whether the extra line of text in the success dialog
        // is shown.
        if (shuizhuFlag) {
            dialogWindow.findViewById(R.id.txt_is_shuizhu).setVisibility(View.VISIBLE);
        } else {
            dialogWindow.findViewById(R.id.txt_is_shuizhu).setVisibility(View.GONE);
        }

        dialogWindow
                .findViewById(R.id.btn_goto_order_list)
                .setOnClickListener(
                        new GotoOrderListClickListener(
                                OrderPayCardActivity.this));
    }

    /**
     * 显示支付失败对话框
     */
    private void showPayFailDialog(String msg) {
        final Dialog dialog = new Dialog(OrderPayCardActivity.this,
                R.style.MyAlertDialog);
        View contentView = LayoutInflater.from(OrderPayCardActivity.this)
                .inflate(R.layout.dialog_pay_fail, null);
        // Unlike the success dialog, this one can be cancelled. It also offers a button to
        // continue paying.
        dialog.setCancelable(true);
        dialog.setContentView(contentView);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        // An empty server message leaves the layout's default error text in place.
        if (StringUtil.isNotEmpty(msg)) {
            ((TextView) dialogWindow.findViewById(R.id.errmsg)).setText(msg);
        }
        dialogWindow
                .findViewById(R.id.btn_goon_pay)
                .setOnClickListener(
                        new GoOnPayClickListener(OrderPayCardActivity.this));
    }

    /**
     * Nothing is done here; the loading dialog is already closed in onSuccess and onError.
     */
    @Override
    public void onFinish(int requestCode, Object... attach) {

    }

    @Override
    public void onSuccess(int requestCode, Object response,
                                 Object... attach) throws Exception {
        destroyLoading();
        switch (requestCode) {
            case 9656: // 卡充值支付结果
                // A null or non-PayModel response only closes the loading dialog, and no dialog is
                // shown.
                if (response != null && response instanceof PayModel) {
                    PayModel payModel = (PayModel) response;
                    // A pay status of 10 or 20 counts as success; any other status shows the
                    // failure dialog with the server's message.
                    if (payModel.getPay_status() == 10
                            || payModel.getPay_status() == 20) {
                        showPaySuccessDialog();
                    } else {
                        showPayFailDialog(payModel.getMsg());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int requestCode, Exception exp,
                               Object... attach) {
        destroyLoading();
        switch (requestCode) {
            case 9656: // 卡充值支付结果
                // A failed request only shows the exception message as a toast; no failure dialog
                // appears.
                AppUtil.showToast(exp.getMessage());
                break;
            default:
                break;
        }
    }
}
