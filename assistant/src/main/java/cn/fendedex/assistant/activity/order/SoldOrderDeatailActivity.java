/*
 * Displays one order the current user sold and reloads it from "order.sell_order_detail" each time
 * the screen resumes. initViews binds the views and click targets. initData creates the
 * ApiRequest, clears ServiceConfig.orderNotifyFlag and reads the "order_id" extra, and onResume
 * then calls loadOrder with request code 0. onSuccess stores the returned OrderModel, and
 * showOrder fills every field, turning the numeric order status into a title and a tip kept in
 * orderStatusText and statusTip. Those two strings are forwarded to OrderStatusDetailActivity when
 * the goods row is tapped, and the loaded order gates all other clicks. A failed load shows the
 * error and closes the screen.
 */
package cn.fendedex.assistant.activity.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.profile.BaseProfileActivity;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.order.OrderModel;
import cn.fendedex.assistant.http.vo.param.order.SoldOrderInfoParam;
import cn.fendedex.assistant.service.ServiceConfig;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.util.WebPageLauncher;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 卖出订单 详情
 */
public class SoldOrderDeatailActivity extends BaseProfileActivity implements View.OnClickListener,
        ResponseCallback {
    private ImageButton backButton;
    private TextView titleView;
    private TextView orderStatusView;
    private SimpleDraweeView goodsImage;
    private TextView goodsNameView;
    private TextView priceView;
    private RelativeLayout productInfoLayout;
    private LinearLayout copyOrderIdButton;
    private TextView orderIdView;
    private TextView statusDescView;
    private TextView createTimeView;
    private TextView typeAndGameView;
    private TextView channelServerView;
    private TextView countView;
    private TextView receiptView;
    private TextView feeView;
    private TextView amountView;


    /**
     * Request code for the detail call; onSuccess, onError and onFinish match it as case 0.
     */
    public final int requestCode = 0;

    /**
     * Taken from the intent in initData; it stays null if the intent has no extras and is then
     * sent as is.
     */
    private String orderId;

    /**
     * Null until the first successful load; onClick uses it as the sign that the screen is ready.
     */
    private OrderModel order;

    private ApiRequest httpRequest;
    private android.text.ClipboardManager clipboardManager;
    private Button kefuButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sold_order_detail;
    }

    @Override
    protected void initViews() {
        // Uses android.text.ClipboardManager, whose setText stores plain text.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 返回
        backButton = (ImageButton) findViewById(R.id.activity_back_btn);
        backButton.setOnClickListener(this);
        // 标题
        titleView = (TextView) findViewById( R.id.activity_title);
        titleView.setText(R.string.order_detail);

        orderIdView = (TextView) findViewById(R.id.order_id_view);
        orderStatusView = (TextView)findViewById(R.id.order_status_view);

        goodsNameView = (TextView) findViewById(R.id.order_good_name_view);
        priceView = (TextView) findViewById(R.id.order_price_view);

        typeAndGameView = (TextView)findViewById(R.id.txt_pro_type_and_game_name);
        channelServerView = (TextView)findViewById(R.id.txt_channel_and_server);
        goodsImage = (SimpleDraweeView) findViewById(R.id.imageView);
        productInfoLayout = (RelativeLayout)findViewById(R.id.product_info_layout);
        productInfoLayout.setOnClickListener(this);

        copyOrderIdButton = (LinearLayout)findViewById(R.id.copy_order_id_button);
        copyOrderIdButton.setOnClickListener(this);

        statusDescView = (TextView)findViewById(R.id.tv_statue_desp);
        createTimeView = (TextView)findViewById(R.id.create_order_time);

        // The title-bar service button is hidden. This screen uses the bottom bt_kefu button,
        // whose visibility showOrder sets for some statuses.
        View btnKefu = findViewById(R.id.btn_title_bar_kefu);
        btnKefu.setVisibility(View.GONE);

        kefuButton = (Button)findViewById(R.id.bt_kefu);
        kefuButton.setOnClickListener(this);

        countView= (TextView) findViewById(R.id.product_count_view);
        receiptView = (TextView)findViewById(R.id.txt_order_receipt);
        feeView = (TextView)findViewById(R.id.txt_order_fee);
        amountView = (TextView)findViewById(R.id.txt_order_amount);

        goodsInfoLayout = (RelativeLayout)findViewById(R.id.goods_info_layout);
        goodsInfoLayout.setOnClickListener(this);
        // Arrow tag on the goods row; its visibility decides in onClick whether the row opens the
        // status screen.
        rightTagView = (ImageView)findViewById(R.id.img_right_tag);

    }

    @Override
    protected void initData() {
        httpRequest = new ApiRequest(this);
        // Clears the shared notification flag every time this screen sets up its data.
        ServiceConfig.orderNotifyFlag = false;
        if(getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("order_id");
        }
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the order every time the activity returns to the foreground. It
        // relies on initData having created httpRequest first.
        loadOrder(orderId);
    }

    @Override
    public void onClick(View v) {
        // Every click except back is ignored until the order has loaded.
        if (order != null || v.getId() == R.id.activity_back_btn){
            switch (v.getId()) {
                case R.id.activity_back_btn:
                    goBack();
                    break;
                case R.id.copy_order_id_button:
                    if (Build.VERSION.SDK_INT >= 11){
                        // Copies the trimmed order id text that showOrder put in orderIdView.
                        clipboardManager.setText(orderIdView.getText().toString().trim());
                        AppUtil.showToast(R.string.copy_success);
                    }else {
                        AppUtil.showToast(R.string.version_unsupport);
                    }

                    break;
                case R.id.goods_info_layout:
                    if (rightTagView.getVisibility() == View.VISIBLE) {
                        // Passes pos 2, so the status screen does not close itself as it does for
                        // pos 0. It sends no createTime, quxiao or cui extras, so that screen
                        // shows the given tip instead of a countdown and hides its action buttons.
                        Intent intent = new Intent(SoldOrderDeatailActivity.this, OrderStatusDetailActivity.class);
                        intent.putExtra("orderId", order.getOrder_id());
                        intent.putExtra("pos", 2);
                        intent.putExtra("orderStatus", orderStatusText);
                        intent.putExtra("desc", statusTip);
                        startActivity(intent);
                    }
                    break;
                case R.id.bt_kefu:
                    // Uses the order id from the intent, not the one in the loaded order.
                    WebPageLauncher.openOrderCustomerService(this, orderId, order.getProduct_name(), true);
                    break;
                default:
                    break;
            }

        }

    }

    private void loadOrder(String orderId) {
        showLoading();

        SoldOrderInfoParam param = new SoldOrderInfoParam();
        // The uid is read from the stored member info on each call.
        param.setUid(UserSession.getMemberInfo().getUid());
        param.setOrder_id(orderId);

        httpRequest.request(requestCode, "order.sell_order_detail", param, OrderModel.class);
    }

    @Override
    public void onSuccess(int requestCode, Object response, Object... params)
            throws Exception {
        destroyLoading();
        switch (requestCode) {
            case 0:
                // The field is overwritten even with null, which puts clicks back behind the
                // loaded-order check.
                order = (OrderModel)response;
                if (order != null){
                    showOrder(order);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Status title and tip from the last showOrder call, empty before any load; they are handed to
     * OrderStatusDetailActivity as "orderStatus" and "desc".
     */
    private String orderStatusText = "";
    private ImageView rightTagView;
    private RelativeLayout goodsInfoLayout;
    private String statusTip = "";


    private void showOrder(OrderModel order) {
        orderIdView.setText(order.getOrder_id());
        goodsNameView.setText(order.getProduct_name());
        // Amounts are passed through StringUtil.getDoubleWithoutPointZero and prefixed with the ￥
        // sign.
        priceView.setText("￥"+ StringUtil.getDoubleWithoutPointZero(order.getGoods_price()));
        typeAndGameView.setText(order.getProduct_type_name() +"/"+order.getGame_name());
        channelServerView.setText(order.getProduct_subtype_name() + "/" + order.getGame_server_name());
        countView.setText("x"+order.getProduct_count());
        if (StringUtil.isNotEmpty(order.getGame_pic())) {
            Uri uri = Uri.parse(order.getGame_pic());
            goodsImage.setImageURI(uri);
        }
        createTimeView.setText(order.getOrder_create_time());

        amountView.setText("￥"+StringUtil.getDoubleWithoutPointZero(order.getOrder_amount()));
        // The fee is shown with a leading minus, next to the total amount and the real receipt.
        feeView.setText("-￥"+StringUtil.getDoubleWithoutPointZero(order.getAccount_fee()));
        receiptView.setText("￥"+StringUtil.getDoubleWithoutPointZero(order.getReal_receipt()));
        // Each branch stores the title in orderStatusText. Statuses 0, 100, 10, 110, -1 and
        // unknown values only blank the description view and do not assign statusTip. Only
        // statuses 2, 6 and 8 change the kefu button's visibility.
        switch (order.getOrder_status()) {
            case 0: {// 未付款
                orderStatusText = getString(R.string.order_state_not_pay);
                orderStatusView.setText(orderStatusText);
                statusDescView.setText("");
                break;
            }
            case 100: {// 支付中
                orderStatusText = getString(R.string.order_state_paying);
                orderStatusView.setText(orderStatusText);
                statusDescView.setText("");
                break;
            }
            case 2: {// 等待发货
                orderStatusText = getString(R.string.dengdaifahuo);
                orderStatusView.setText(orderStatusText);
                // The tip depends on is_official: one text for non-official orders and another for
                // official ones.
                if(!order.is_official()) {
                    statusTip = getString(R.string.maijiayifukuan);
                    statusDescView.setText(statusTip);
                }else {
                    statusTip = getString(R.string.kefuanpaifahuozhong);
                    statusDescView.setText(statusTip);
                }
                // The service button shows only when the order is not a second charge and has chat
                // enabled. For example, second_charge false with chat_flag true shows it, and any
                // other combination hides it.
                if (!order.isSecond_charge() && order.isChat_flag()){
                    kefuButton.setVisibility(View.VISIBLE);
                }else {
                    kefuButton.setVisibility(View.GONE);
                }
                break;
            }
            case 4: {// 确认收货
                orderStatusText = getString(R.string.order_state_confim_goods);
                orderStatusView.setText(orderStatusText);
                // Statuses 4 and 7 share this tip, filled with the cash time formatted by
                // StringUtil.formatCashTime; status 6 uses a different template with the same
                // value.
                statusTip = getString(R.string.sold_order_get_cash_time_tip, StringUtil.formatCashTime(order.getOrder_cash_time()));
                statusDescView.setText(statusTip);
                break;
            }
            case 5: { // 申请/已仲裁
                orderStatusText = getString(R.string.order_state_arbitration);
                orderStatusView.setText(orderStatusText);
                statusTip = getString(R.string.sold_order_zhongcai_tip);
                statusDescView.setText(statusTip);
                break;
            }
            case 10: {// 退款
                orderStatusText = getString(R.string.order_state_refund);
                orderStatusView.setText(orderStatusText);
                statusDescView.setText("");
                break;
            }
            case 8: {// 取消订单
                orderStatusText = getString(R.string.order_state_cancel);
                orderStatusView.setText(orderStatusText);
                // The tip here is the server-supplied cancel reason rather than a string resource.
                statusTip = order.getCancel_reason();
                statusDescView.setText(statusTip);
                kefuButton.setVisibility(View.GONE);
                break;
            }
            case 110: {// 支付失败
                orderStatusText = getString(R.string.order_state_pay_fail);
                orderStatusView.setText(orderStatusText);
                statusDescView.setText("");
                break;
            }
            case 6: {// 交易成功
                orderStatusText = getString(R.string.order_state_success);
                orderStatusView.setText(orderStatusText);
                statusTip = getString(R.string.sold_order_get_cash_tip, StringUtil.formatCashTime(order.getOrder_cash_time()));
                statusDescView.setText(statusTip);
                kefuButton.setVisibility(View.GONE);
                break;
            }
            case 7: {// 转卖出交易账号
                orderStatusText = getString(R.string.order_state_tansfer_sell_account);
                orderStatusView.setText(orderStatusText);
                statusTip = getString(R.string.sold_order_get_cash_time_tip, StringUtil.formatCashTime(order.getOrder_cash_time()));
                statusDescView.setText(statusTip);
                break;
            }
            case -1: {// 已删除
                orderStatusText = getString(R.string.order_state_delete);
                orderStatusView.setText(orderStatusText);
                statusDescView.setText("");
                break;
            }
            default: {
                orderStatusText = getString(R.string.order_state_unknown);
                orderStatusView.setText(orderStatusText);
                statusDescView.setText("");
                break;
            }
        }
        // Product type id "8" hides the arrow, which also stops the goods row from opening the
        // status screen. A null type id simply does not match.
        if ("8".equals(order.getProduct_type_id())){
            rightTagView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        destroyLoading();
        switch (requestCode) {
            case 0:
                String message = e.getMessage();
                AppUtil.showToast(message);
                // Any failure of the detail request closes the screen after the toast, including
                // reloads started by onResume.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        // Loading is dismissed again here; no request-specific work is done.
        destroyLoading();
        switch (requestCode) {
            case 0:
                break;
            default:
                break;
        }
    }

}
