/*
 * Turns a tap on a voucher list row into a start of CouponDetailActivity, passing the row's
 * product id under the extra key product_id.
 */
package cn.fendedex.assistant.activity.product.coupon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.fendedex.assistant.activity.buy.CouponDetailActivity;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;

/**
 * A tap on a voucher opens its detail.
 */
class CouponListListener implements AdapterView.OnItemClickListener {

    private final Activity activity;

    CouponListListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // A row is ignored unless it is a ViewDataItem whose data is a ProductInfoModel, so spacer
        // rows with no data and null items open nothing.
        if (item instanceof ViewDataItem && ((ViewDataItem) item).getData() instanceof ProductInfoModel) {
            Intent intent = new Intent(activity, CouponDetailActivity.class);
            intent.putExtra("product_id", ((ProductInfoModel) ((ViewDataItem) item).getData()).product_id);
            activity.startActivity(intent);
        }
    }
}
