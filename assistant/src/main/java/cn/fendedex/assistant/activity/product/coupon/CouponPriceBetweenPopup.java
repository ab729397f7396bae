/*
 * Shows a full-screen popup of seven coupon price-range options and reports the picked one through
 * a listener. The constructor inflates the layout, binds the option views and configures the
 * window. A tap on an option reaches onViewClicked, which maps the view id to an index, dismisses
 * the popup and, if setListener was called, passes the index, the option's text and the matching
 * RANGES entry.
 */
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

/**
 * 券价格区间popupWindow
 */

public class CouponPriceBetweenPopup extends PopupWindow {
    @Bind(R.id.tv_between_no)
    TextView tvBetweenNo;
    @Bind(R.id.tv_between_0_10)
    TextView tvBetween010;
    @Bind(R.id.tv_between_10_20)
    TextView tvBetween1020;
    @Bind(R.id.tv_between_20_50)
    TextView tvBetween2050;
    @Bind(R.id.tv_between_50_100)
    TextView tvBetween50100;
    @Bind(R.id.tv_between_100_500)
    TextView tvBetween100500;
    @Bind(R.id.tv_between_500_more)
    TextView tvBetween500More;

    /**
     * Null until setListener is called; picks made before then still close the popup but are
     * reported to no one.
     */
    BetweenSelectListener listener;

    public CouponPriceBetweenPopup(Context context) {
        super(context);
        // Inflated with no parent, so the root's own layout params are not applied; the window
        // size set below decides the popup's extent.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_coupon_price_between, null);
        setContentView(view);
        // Must follow inflation, since it fills the option fields from this view; before it they
        // are null.
        ButterKnife.bind(this, view);

        view.setOnClickListener(new BetweenPopupDismissListener(this));

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT); //设置popWindow宽度
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT); //设置高度
        this.setBackgroundDrawable(new ColorDrawable()); //设置透明背景
        this.setFocusable(true); //获取焦点
        this.setOutsideTouchable(true); //点击外部关闭

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_animation);
    }

    /**
     * The range ("min,max") of each option; none for the first.
     */
    static final String[] RANGES = {"", "0,10", "10,20", "20,50", "50,100", "100,500", "500,100000"};

    /**
     * Reports the option's index in the listed order: 0 is no range and 6 is the last range. It
     * also passes the option's displayed text and its range. The popup closes on a pick.
     */
    @OnClick({R.id.tv_between_no, R.id.tv_between_0_10, R.id.tv_between_10_20, R.id.tv_between_20_50,
            R.id.tv_between_50_100, R.id.tv_between_100_500, R.id.tv_between_500_more})
    public void onViewClicked(View view) {
        // Starts at 0 so an id outside the switch reports the no-range option. Example: tapping
        // tv_between_20_50 sets which to 3, and RANGES[3] is "20,50".
        int which = 0;
        switch (view.getId()) {
            case R.id.tv_between_no:
                which = 0;
                break;
            case R.id.tv_between_0_10:
                which = 1;
                break;
            case R.id.tv_between_10_20:
                which = 2;
                break;
            case R.id.tv_between_20_50:
                which = 3;
                break;
            case R.id.tv_between_50_100:
                which = 4;
                break;
            case R.id.tv_between_100_500:
                which = 5;
                break;
            case R.id.tv_between_500_more:
                which = 6;
                break;
        }

        // Dismissal comes first and happens even when no listener is set.
        dismiss();
        if (listener != null)
            listener.onBetweenSelect(which, ((TextView) view).getText().toString(), RANGES[which]);
    }

    public interface BetweenSelectListener {
        void onBetweenSelect(int index, String desc, String between);
    }

    public void setListener(CouponPriceBetweenPopup.BetweenSelectListener listener) {
        this.listener = listener;
    }
}
