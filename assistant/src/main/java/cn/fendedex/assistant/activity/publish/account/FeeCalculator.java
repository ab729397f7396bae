package cn.fendedex.assistant.activity.publish.account;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fendedex.assistant.http.vo.model.product.TradeCostModel;
import cn.fendedex.base.util.StringUtil;

/**
 * Shows what a sale at a price costs the seller: the platform's fee (the rate of the price, at
 * least the minimum, times the discount), the discount, and what the seller receives. Nothing
 * shows until the cost is known and the price is above 0.
 */
public class FeeCalculator {

    private static final FeeCalculator instance = new FeeCalculator();

    public static FeeCalculator getInstance() {
        return instance;
    }

    /** the fee of a sale at the price (rounded to cents) */
    public double fee(TradeCostModel cost, double price) {
        double fee = Math.max(price * cost.getRate() / 100, cost.getMin_fee()) * cost.getDiscount() / 100;
        return Math.round(Math.min(fee, price) * 100) / 100.0;
    }

    /** perItem: the price is of one item of several (coins), and so are the fee and income */
    public void showTradeCost(RelativeLayout layout, TextView feeView, TextView discountView, TextView actualView,
            TradeCostModel cost, String priceText, boolean perItem) {
        double price = 0;
        try {
            price = Double.parseDouble(priceText);
        } catch (Exception e) {
        }
        if (cost == null || price <= 0) {
            layout.setVisibility(View.GONE);
            return;
        }
        double fee = fee(cost, price);
        String each = perItem ? "每件" : "";
        layout.setVisibility(View.VISIBLE);
        feeView.setText(each + "手续费：" + StringUtil.getDoubleWithoutPointZero(fee) + "元");
        if (cost.getDiscount() < 100) {
            discountView.setText("（限时" + StringUtil.getDoubleWithoutPointZero(cost.getDiscount() / 10) + "折）");
            discountView.setVisibility(View.VISIBLE);
        } else {
            discountView.setVisibility(View.GONE);
        }
        actualView.setText(each + "实际到账：" + StringUtil.getDoubleWithoutPointZero(price - fee) + "元");
    }
}
