/*
 * Binds the user-center RecyclerView to a shared list of DataItem rows whose type field picks the
 * view holder. The adapter only reads the list it is given; another class fills it and then
 * refreshes this adapter. Every holder is a MyRecyclerViewHolder, and each row's data goes to it
 * through bindViewHolder. Click handling is wired once, when a holder is created, so binding only
 * refreshes the displayed values.
 */
package cn.fendedex.zuhao.activity.home.ucenter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.BaseActivity;
import cn.fendedex.zuhao.activity.home.UserCenterFragment;
import cn.fendedex.zuhao.activity.home.adapter.DataItem;
import cn.fendedex.zuhao.activity.home.adapter.MyRecyclerViewHolder;
import cn.fendedex.zuhao.activity.user.MessageActivity;
import cn.fendedex.zuhao.util.FendedexAppPrefs;
import cn.fendedex.zuhao.util.Utils;
import cn.fendedex.zuhao.vo.model.home.UcenterModel;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 个人中心列表，行由 UcenterViewProcesser 按类型放入 datas
 */
public class UcenterAdapter extends RecyclerView.Adapter<MyRecyclerViewHolder> {

    /**
     * These values must match the types stored in the rows, since getItemViewType returns the
     * stored type unchanged.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ORDER_TAB = 1;
    public static final int TYPE_MONEY = 2;
    public static final int TYPE_ORDER_BUYER = 3;
    public static final int TYPE_ORDER_SELLER = 4;
    public static final int TYPE_SERVICE = 5;
    public static final int TYPE_LOGOUT = 6;

    private BaseActivity activity;
    /**
     * Held by reference, not copied, so changes to the list show after a notify call on this
     * adapter.
     */
    private List<DataItem> datas;
    private UserCenterFragment fragment;
    private LayoutInflater mInflater;

    public UcenterAdapter(BaseActivity activity, List<DataItem> datas, UserCenterFragment fragment) {
        this.activity = activity;
        this.datas = datas;
        this.fragment = fragment;
        this.mInflater = LayoutInflater.from(activity);
    }

    @Override
    public MyRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets only what its clicks need: the activity for starting screens, the
        // fragment for order tabs and logout.
        switch (viewType) {
            case TYPE_HEADER:
                return new ViewHolderHeader(mInflater.inflate(R.layout.item_ucenter_header, parent, false), activity);
            case TYPE_ORDER_TAB:
                return new ViewHolderOrderTab(mInflater.inflate(R.layout.item_ucenter_order_tab, parent, false), activity, fragment);
            case TYPE_MONEY:
                return new ViewHolderMoney(mInflater.inflate(R.layout.item_ucenter_money, parent, false), activity);
            case TYPE_ORDER_BUYER:
                return new ViewHolderOrderBuyer(mInflater.inflate(R.layout.item_ucenter_order_buyer, parent, false), activity);
            case TYPE_ORDER_SELLER:
                return new ViewHolderOrderSeller(mInflater.inflate(R.layout.item_ucenter_order_seller, parent, false), activity);
            case TYPE_SERVICE:
                return new ViewHolderService(mInflater.inflate(R.layout.item_ucenter_service, parent, false), activity);
            // Any type without its own case, including TYPE_LOGOUT, gets a logout row, reusing the
            // service row layout.
            default:
                return new ViewHolderLogout(mInflater.inflate(R.layout.item_ucenter_service, parent, false), fragment);
        }
    }

    @Override
    public void onBindViewHolder(MyRecyclerViewHolder holder, int position) {
        holder.bindViewHolder(datas.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The row's stored type is returned as is, so an unknown value falls through to the logout
        // holder.
        return datas.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * 头像、昵称和消息入口（未读数角标）
     */
    static class ViewHolderHeader extends MyRecyclerViewHolder {
        SimpleDraweeView imgIcon;
        TextView tvName;
        TextView tvMsgNum;

        ViewHolderHeader(View itemView, BaseActivity activity) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.img_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvMsgNum = itemView.findViewById(R.id.tv_msg_num);
            itemView.findViewById(R.id.iv_msg).setOnClickListener(v ->
                    activity.startActivity(new Intent(activity, MessageActivity.class)));
        }

        @Override
        public void bindViewHolder(DataItem item) {
            // The avatar and name come from saved prefs, not from the row data. Only the unread
            // count is read from the model.
            imgIcon.setImageURI(FendedexAppPrefs.getUserInfo_head_img());
            tvName.setText(Utils.getUserCenterName(FendedexAppPrefs.getUserInfo_nickname(), FendedexAppPrefs.getUserInfo_mobile()));
            // The header row's data must be a UcenterModel, or this cast fails.
            int msgCount = ((UcenterModel) item.getData())._temp_unReadMsgCount;
            // Counts above 99 are capped for display. For example, 150 shows "99+" and 7 shows
            // "7".
            tvMsgNum.setText(msgCount > 99 ? "99+" : ("" + msgCount));
            // A count of zero or below hides the badge entirely.
            tvMsgNum.setVisibility(msgCount > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 退出登录
     */
    static class ViewHolderLogout extends MyRecyclerViewHolder {

        /**
         * The title and click are fixed when the holder is created; the click calls back into the
         * fragment to log out.
         */
        ViewHolderLogout(View itemView, UserCenterFragment fragment) {
            super(itemView);
            ((TextView) itemView.findViewById(R.id.tv_title)).setText("退出登录");
            itemView.findViewById(R.id.layout_root).setOnClickListener(v -> fragment.onLogout());
        }

        /**
         * Nothing to refresh, since the row shows no per-item data.
         */
        @Override
        public void bindViewHolder(DataItem item) {
        }
    }
}
