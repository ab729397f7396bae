/*
 * Shows the buyer/seller switch row and a badge with the seller's pending total. Here the views
 * and click handlers are declared with @BindView and @OnClick, so ButterKnife.bind in the
 * constructor does the wiring. bindViewHolder adds the model's solving and arbitrating seller
 * counts for the badge. Tapping a tab swaps the highlight between the two tabs and tells
 * UserCenterFragment which mode to use.
 */
package cn.fendedex.zuhao.activity.home.ucenter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.BaseActivity;
import cn.fendedex.zuhao.activity.home.UserCenterFragment;
import cn.fendedex.zuhao.activity.home.adapter.DataItem;
import cn.fendedex.zuhao.activity.home.adapter.MyRecyclerViewHolder;
import cn.fendedex.zuhao.vo.model.home.UcenterModel;

public class ViewHolderOrderTab extends MyRecyclerViewHolder {
    BaseActivity activity;
    UserCenterFragment fragment;
    @BindView(R.id.tv_buyer)
    TextView tv_buyer;
    @BindView(R.id.tv_seller)
    TextView tv_seller;
    @BindView(R.id.msg_total_seller)
    TextView msg_total_seller;

    public ViewHolderOrderTab(View itemView, BaseActivity activity, UserCenterFragment fragment) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void bindViewHolder(DataItem item) {
        UcenterModel ucenterModel = (UcenterModel) item.getData();
        if (ucenterModel == null) {
            return;
        }
        // The total is the sum of the same two counts that ViewHolderOrderSeller shows as separate
        // badges; for example, 3 plus 4 gives 7.
        int total = ucenterModel.selluser_solving_order_count
                + ucenterModel.selluser_arbitrating_order_count;
        setNum(msg_total_seller, total);
    }

    private void setNum(TextView tv_msg, int num) {
        if (num > 0) {
            // A mixed ternary boxes num, and concatenation turns either branch into text: 7 gives
            // "7个待处理" and 120 gives "99+个待处理".
            tv_msg.setText((num > 99 ? "99+" : num) + "个待处理");
            tv_msg.setVisibility(View.VISIBLE);
        } else {
            tv_msg.setVisibility(View.GONE);
        }
    }

    /**
     * Only the colours and background of the two tabs change here. Whatever depends on the mode is
     * handled by fragment.setSellerMode.
     */
    @OnClick(R.id.tv_buyer)
    public void onClick_buyer() {
        tv_buyer.setBackgroundResource(R.drawable.huangse_dibian_beijing);
        // The colours are ARGB ints with full alpha; the selected tab takes 0xFFFF9900 and the
        // other takes 0xFF333333.
        tv_buyer.setTextColor(0xFFFF9900);
        tv_seller.setBackground(null);
        tv_seller.setTextColor(0xFF333333);
        fragment.setSellerMode(false);
    }

    @OnClick(R.id.tv_seller)
    public void onClick_seller() {
        tv_buyer.setBackground(null);
        tv_buyer.setTextColor(0xFF333333);
        tv_seller.setBackgroundResource(R.drawable.huangse_dibian_beijing);
        tv_seller.setTextColor(0xFFFF9900);
        fragment.setSellerMode(true);
    }
}
