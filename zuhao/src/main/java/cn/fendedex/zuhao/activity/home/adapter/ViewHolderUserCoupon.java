/*
 * Shows how many unused coupons the user has, and a tap on the message opens the coupon web page.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import android.view.View;
import android.widget.TextView;

import cn.fendedex.base.FendedexApp;
import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.BaseActivity;
import cn.fendedex.zuhao.util.UILoader;

public class ViewHolderUserCoupon extends MyRecyclerViewHolder {
    BaseActivity activity;
    TextView tvMsg;

    public ViewHolderUserCoupon(View itemView, BaseActivity activity) {
        super(itemView);
        this.activity = activity;
        // The view is looked up by hand here instead of through a binding class.
        tvMsg = (TextView) itemView.findViewById(R.id.tv_msg);
        // The listener is set once, because the target URL does not depend on the bound item.
        tvMsg.setOnClickListener((v) -> {
            UILoader.loadWebPage(activity, FendedexApp.getZuhaoWebUrl() + "coupon/coupons");
        });
    }

    @Override
    public void bindViewHolder(DataItem item) {
        // The data is unboxed from an Integer, so null data throws; a count of 3 produces the
        // message with 3 in it.
        int count = (int) item.getData();
        tvMsg.setText("吾皇有 " + count + " 张未用优惠券，来造吧 >");
    }
}
