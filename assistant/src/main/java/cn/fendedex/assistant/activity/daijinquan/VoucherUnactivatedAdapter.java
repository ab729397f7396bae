/*
 * Adapter for the unactivated voucher list, built from ViewDataItem entries whose type picks the
 * row. Header and footer rows are drawn by VoucherUsableAdapter's link helpers, the footer with
 * the coupon links in its MyVoucherWeijihuoListModel; voucher rows use item_voucher, with an
 * activate button opening VoucherJihuoDialogActivity and a sell button. Selling asks for
 * confirmation, calls coupon.sell_coupon and, on success, asks the ReloadListener to load the list
 * again.
 */
package cn.fendedex.assistant.activity.daijinquan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.myvoucher.MyVoucherWeijihuoListModel;
import cn.fendedex.assistant.http.vo.param.myvoucher.MyVoucherDetailParam;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.base.util.StringUtil;

/**
 * The vouchers not yet activated. Row types: 0 the header with the history link, 1 a voucher
 * (activate it, or sell it where selling is allowed), 2 the footer links. A sale reloads the list.
 */
class VoucherUnactivatedAdapter extends BaseAdapter {

    /** reloads the list of vouchers not yet activated */
    interface ReloadListener {
        /**
         * Called only after a sale succeeds.
         */
        void loadUnactivatedVouchers();
    }

    private final Context context;
    private final List<ViewDataItem> items;
    private final ReloadListener reloadListener;
    /**
     * False by default, so sell buttons stay hidden until setEnableSell(true); rows read it only
     * when bound, so it should be set before the list is drawn or followed by a redraw.
     */
    private boolean enableSell;

    VoucherUnactivatedAdapter(Context context, List<ViewDataItem> items, ReloadListener reloadListener) {
        this.context = context;
        this.items = items;
        this.reloadListener = reloadListener;
    }

    void setEnableSell(boolean enableSell) {
        this.enableSell = enableSell;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover types 0, 1 and 2; a type from getType outside 0 to 2 would break the
        // ListView's view recycling.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewDataItem item = items.get(position);
        // Types 0 and 2 share the links view: 0 passes an empty link list with the header flag, 2
        // passes its model's coupon links without it.
        if (item.getType() != 1) {
            List<String[]> links = new ArrayList<String[]>();
            if (item.getType() == 2) {
                VoucherUsableAdapter.addLinks(links,
                        ((MyVoucherWeijihuoListModel) item.getData()).getCoupon_link_list());
            }
            return VoucherUsableAdapter.linksView(context, convertView, parent, item.getType() == 0, links);
        }
        // Type 1 items must carry a Voucher as data, or this cast fails.
        final MyVoucherWeijihuoListModel.Voucher voucher = (MyVoucherWeijihuoListModel.Voucher) item.getData();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_voucher, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txt_name)).setText(voucher.getName());
        ((TextView) convertView.findViewById(R.id.txt_amount)).setText(
                StringUtil.getDoubleWithoutPointZero(voucher.getAmount()) + context.getString(R.string.yuan));
        ((TextView) convertView.findViewById(R.id.txt_time)).setText(voucher.getEnd_time());
        ((TextView) convertView.findViewById(R.id.txt_info)).setText(voucher.getRemark());
        // A fresh listener on each bind makes a recycled row act on the voucher it now shows.
        convertView.findViewById(R.id.btn_jihuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VoucherJihuoDialogActivity.class);
                intent.putExtra("data", voucher);
                context.startActivity(intent);
            }
        });
        View sellButton = convertView.findViewById(R.id.btn_sell);
        // Shown only when selling is on for the list and the voucher allows sale; enableSell true
        // with isCan_sell false still hides it.
        sellButton.setVisibility(enableSell && voucher.isCan_sell() ? View.VISIBLE : View.GONE);
        // The listener is set even when hidden, so only visibility decides whether selling can
        // start.
        sellButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSell(voucher);
            }
        });
        return convertView;
    }

    /**
     * Puts the sell price into the confirmation text; the request is sent only if OK is tapped,
     * and cancel does nothing.
     */
    private void confirmSell(final MyVoucherWeijihuoListModel.Voucher voucher) {
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.voucher_sell_confirm,
                        StringUtil.getDoubleWithoutPointZero(voucher.getSell_price())))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyVoucherDetailParam param = new MyVoucherDetailParam();
                        param.setUid(UserSession.getUid());
                        param.setCoupon_id(voucher.getCoupon_id());
                        // No request code is given, and SellCallback does not look at one.
                        new ApiRequest(new SellCallback()).request("coupon.sell_coupon", param, Boolean.class);
                    }
                }).show();
    }

    /**
     * Kept apart from the screen's own callbacks, so a sale's result only toasts and triggers a
     * reload.
     */
    private class SellCallback implements ResponseCallback {

        @Override
        public void onSuccess(int requestCode, Object model, Object... params) {
            AppUtil.showToast(R.string.voucher_sold);
            // The list is reloaded through the listener instead of removing the row from items
            // here.
            reloadListener.loadUnactivatedVouchers();
        }

        @Override
        public void onError(int requestCode, Exception e, Object... params) {
            // A failed sale shows the error's message and leaves the list as it was.
            AppUtil.showToast(e.getMessage());
        }

        /**
         * No loading indicator is shown for a sale, so there is nothing to remove when it ends.
         */
        @Override
        public void onFinish(int requestCode, Object... params) {
        }
    }
}
