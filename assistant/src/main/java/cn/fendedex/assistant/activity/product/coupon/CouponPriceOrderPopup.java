package cn.fendedex.assistant.activity.product.coupon;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fendedex.assistant.R;

public class CouponPriceOrderPopup extends PopupWindow {
    @Bind(R.id.tv_order_default)
    TextView tvOrderDefault;
    @Bind(R.id.tv_high_to_low)
    TextView tvHighToLow;
    @Bind(R.id.tv_low_to_high)
    TextView tvLowToHigh;

    /**
     * When null, selections are ignored.
     */
    OrderSelectListener listener;

    public CouponPriceOrderPopup(Context context) {
        super(context);
        // With a null parent, the XML root layout params are dropped, and the size comes from the
        // MATCH_PARENT calls below.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_coupon_price_order, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        // Clicks on the root outside the three options go to OrderPopupDismissListener.
        view.setOnClickListener(new OrderPopupDismissListener(this));

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT); //设置popWindow宽度
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT); //设置高度
        // Outside-touch dismissal on older Android versions depends on a background being set.
        this.setBackgroundDrawable(new ColorDrawable());//设置透明背景
        this.setFocusable(true); //获取焦点
        this.setOutsideTouchable(true); //点击外部关闭

        this.setAnimationStyle(R.style.pop_animation);// 设置弹出窗体动画效果
    }

    /**
     * The order of each option: none for the default, DESC for high to low, ASC for low to high.
     */
    static final String[] ORDERS = {"", "DESC", "ASC"};

    /**
     * which is 0 for default, 1 for high to low and 2 for low to high. An unmatched id also yields
     * 0. The popup closes on a pick.
     */
    @OnClick({R.id.tv_order_default, R.id.tv_high_to_low, R.id.tv_low_to_high})
    public void onViewClicked(View view) {
        int which = 0;
        switch (view.getId()) {
            case R.id.tv_order_default:
                which = 0;
                break;
            case R.id.tv_high_to_low:
                which = 1;
                break;
            case R.id.tv_low_to_high:
                which = 2;
                break;
        }

        // The cast holds because all three bound ids are TextView fields.
        dismiss();
        if (listener != null)
            listener.onOrderSelect(which, ((TextView) view).getText().toString(), ORDERS[which]);
    }

    public interface OrderSelectListener {
        void onOrderSelect(int index, String desc, String order);
    }

    public void setListener(OrderSelectListener listener) {
        this.listener = listener;
    }
}
