/*
 * Shows the progress history of one order and, depending on intent flags, lets the user cancel it
 * or urge it. onCreate reads the order id, a position, status text, a description, a creation time
 * and the "quxiao"/"cui" flags, sets up the buttons, binds OrderStatusAdapter to statusDescs and
 * requests "order.order_handel_detail". All responses arrive in onSuccess keyed by request code.
 * Code 12324 fills the status list or the empty view and either shows the passed description or
 * starts a countdown, while the two other codes handle the cancel and urge results. The loading
 * indicator shown before a request is dismissed in onSuccess, onError and onFinish.
 */
package cn.fendedex.assistant.activity.order;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.activity.order.adapter.OrderStatusAdapter;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.request.CancelOrderRequest;
import cn.fendedex.assistant.http.vo.model.order.GetOrderStatusDetailModel;
import cn.fendedex.assistant.http.vo.param.order.CancelOrderParam;
import cn.fendedex.assistant.http.vo.param.order.GetOrderStatusDetailParam;
import cn.fendedex.assistant.util.UserSession;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 订单状态追踪
 */
public class OrderStatusDetailActivity extends BaseActivity implements View.OnClickListener,
        ResponseCallback {

    String orderId;
    private int position;
    private String orderStatus;
    private String desc;
    TextView statusDescView;
    private ListView statusList;
    private OrderStatusAdapter adapter;
    private LinearLayout optLayout;
    private Button cancelButton;
    private Button urgeButton;
    private TextView emptyView;
    private boolean cancelEnabled = false;
    private boolean urgeEnabled = false;
    /**
     * Created only by startCountDown and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private String createTime;
    private TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_status_detail);
        setTitle(getString(R.string.dingdanjindugenzong));
        statusList = (ListView) findViewById(R.id.lst_type);
        optLayout = (LinearLayout) findViewById(R.id.layout_about_order_opt);
        cancelButton = (Button) findViewById(R.id.btn_cancel_order);
        cancelButton.setOnClickListener(this);

        urgeButton = (Button) findViewById(R.id.btn_cuidan);
        urgeButton.setOnClickListener(this);
        emptyView = (TextView)findViewById(R.id.txt_nodata);

        statusView = (TextView) findViewById(R.id.order_status_view);
        statusDescView = (TextView) findViewById(R.id.tv_statue_desc);

        orderId = getIntent().getStringExtra("orderId");
        position = getIntent().getIntExtra("pos", 0);
        orderStatus = getIntent().getStringExtra("orderStatus");
        desc = getIntent().getStringExtra("desc");
        createTime = getIntent().getStringExtra("createTime");
        cancelEnabled = getIntent().getBooleanExtra("quxiao", false);
        urgeEnabled = getIntent().getBooleanExtra("cui", false);

        // The action bar is hidden when neither flag is set; otherwise the cancel button follows
        // its own flag.
        if(!cancelEnabled && !urgeEnabled) {
            optLayout.setVisibility(View.GONE);
        } else {
            optLayout.setVisibility(View.VISIBLE);

            if(cancelEnabled) {
                cancelButton.setVisibility(View.VISIBLE);
            } else {
                cancelButton.setVisibility(View.GONE);
            }

            if(urgeEnabled) {
                urgeButton.setVisibility(View.VISIBLE);
            }
        }

        // A pos of 0, which is also the value when the extra is missing, closes the screen.
        if (position == 0) {
            finish();
        }

        // The adapter holds statusDescs itself, so onSuccess refills that same list in place and
        // notifies the adapter instead of replacing it.
        adapter = new OrderStatusAdapter(this, statusDescs);
        statusList.setAdapter(adapter);

        GetOrderStatusDetailParam param = new GetOrderStatusDetailParam();
        param.setPosition(position);
        param.setOrder_id(orderId);

        showLoading();
        // requestCode is 12324, the value onSuccess matches to handle this response.
        new ApiRequest(this).request(requestCode, "order.order_handel_detail", param,
                GetOrderStatusDetailModel.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cuidan:
                // 五分钟内不能重复催单
                if(System.currentTimeMillis() - UserSession.getLastUrgeTime() < 5*60*1000) {
                    AppUtil.showToast(getString(R.string.wufenzhongzhineibunengchongfucuidan));
                    return;
                }

                showLoading();

                CancelOrderParam param = new CancelOrderParam();
                param.setOrder_id(orderId);
                param.setUid(UserSession.getUid());

                // The urge result comes back through this activity's ResponseCallback methods.
                CancelOrderRequest request = new CancelOrderRequest(this);
                request.urgeOrder(param);
                break;
            case R.id.btn_cancel_order:
                showCancelDialog();
                break;
            default:
                break;
        }
    }

    private void showCancelDialog() {
        final Dialog dialog = new Dialog(this, R.style.MyAlertDialog);
        View view = LayoutInflater.from(OrderStatusDetailActivity.this).inflate(
                R.layout.dialog_ok_cancel, null);
        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.show();

		TextView titleView = (TextView) view.findViewById(R.id.title);
		titleView.setText(R.string.quedingyaoquxiaocibidingdanma);

        // This local button is the dialog's left button and hides the cancelButton field inside
        // this method.
        Button cancelButton = (Button) view.findViewById(R.id.btn_left);
        cancelButton.setText(R.string.zaidengdeng);
        // Both dialog listeners receive this activity and the dialog.
        cancelButton.setOnClickListener(new KeepWaitingListener(this,dialog));

        Button okButton = (Button) view.findViewById(R.id.btn_right);
        okButton.setText(R.string.quxiaodingdan);
        okButton.setOnClickListener(new CancelOrderListener(this,dialog));
    }

    @Override
    public void onSuccess(int requestCode, Object response, Object... params) throws Exception {
        destroyLoading();

        switch (requestCode) {
            case 12324:
                if (response != null) {
                    GetOrderStatusDetailModel model = (GetOrderStatusDetailModel) response;
                    statusView.setText(orderStatus);
                    // Without a creation time the passed description is shown as is. With one, the
                    // text is left to the countdown, which is measured against the server's
                    // current_time rather than the device clock.
                    if (createTime == null || createTime.equals("")) {
                        statusDescView.setText(desc);
                    } else {
                        startCountDown(model.getCurrent_time());
                    }

                    // A null or empty handel_list shows the empty view and leaves the rows already
                    // in statusDescs untouched.
                    if (model.getHandel_list() != null && model.getHandel_list().size() > 0) {

                        emptyView.setVisibility(View.GONE);
                        statusList.setVisibility(View.VISIBLE);
                        statusDescs.clear();
                        statusDescs.addAll(model.getHandel_list());
                        adapter.notifyDataSetChanged();
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        statusList.setVisibility(View.GONE);
                    }
                }
                break;
            case 354645445:
                // Cancel result: only a true response shows the success toast and closes the
                // screen; false does nothing.
                if ((Boolean) response) {
                    AppUtil.showToast(getString(R.string.quxiaodingdanchenggong));
                    finish();
                }
                break;
            case 575235734:
                // Urge result: the five-minute window starts only here, so a urge that fails or
                // returns false does not block the next attempt.
                if ((Boolean) response) {
                    AppUtil.showToast(getString(R.string.yixiangmaijiafasongcuidan));
                    UserSession.setLastUrgeTime(System.currentTimeMillis());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        destroyLoading();
        // The exception's message is shown directly as the toast text.
        String message = e.getMessage();
        AppUtil.showToast(message);
    }

    @Override
    public void onFinish(int requestCode, Object... param) {
        destroyLoading();
    }


    private List<GetOrderStatusDetailModel.OrderStatusDesc> statusDescs = new ArrayList<GetOrderStatusDetailModel.OrderStatusDesc>();
    /**
     * Constant used as the request code for the detail request and matched as case 12324 in
     * onSuccess.
     */
    private final int requestCode = 12324;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is constructed with this activity, so it is cancelled here to stop ticks after
        // the screen is destroyed.
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    // 以下单时间加 30 分钟为截止时间，按服务器当前时间开始倒计时
    private void startCountDown(String currentTime) {
        try {
            // createTime and currentTime must both match this pattern, or parse throws and no
            // timer starts.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            java.util.Date newCreateTime = dateFormat.parse(createTime);
            // The deadline is the creation time plus 30*60*1000 = 1800000 ms.
            Date newDate = new Date(newCreateTime.getTime() + 30*60*1000);
            Date timeStamp = dateFormat.parse(currentTime);
            // Example: an order created 750000 ms (12.5 minutes) before the server time gives
            // 1800000 - 750000 = 1050000 ms left. Once the deadline has passed this value is zero
            // or negative and is passed on unchanged.
            long delayTime = newDate.getTime() - timeStamp.getTime();
            // The timer ticks every 1000 ms and also receives the deadline Date.
            countDownTimer = new OrderCountDownTimer(OrderStatusDetailActivity.this, delayTime, 1000, newDate);
            countDownTimer.start();
        } catch (ParseException e) {
            // On a parse failure the stack trace is printed, no timer exists and the description
            // view keeps its previous text.
            e.printStackTrace();
        }
    }

}
