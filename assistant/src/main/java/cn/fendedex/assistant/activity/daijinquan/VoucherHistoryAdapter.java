/*
 * List adapter for the voucher history: each row reuses the item_voucher layout of the unactivated
 * list, fills name, amount in yuan, status text and opt_time, hides that layout's activate and
 * sell buttons, and makes the whole row open MyVoucherHistoryDetailActivity with the voucher as
 * extra data.
 */
package cn.fendedex.assistant.activity.daijinquan;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.http.vo.model.myvoucher.MyVoucherHistoryModel;
import cn.fendedex.base.util.StringUtil;

/**
 * The used vouchers: name, amount, status and date; a row opens its detail.
 */
class VoucherHistoryAdapter extends BaseAdapter {

    private final Context context;
    private final List<MyVoucherHistoryModel.HistoryVoucher> vouchers;

    VoucherHistoryAdapter(Context context, List<MyVoucherHistoryModel.HistoryVoucher> vouchers) {
        this.context = context;
        this.vouchers = vouchers;
    }

    @Override
    public int getCount() {
        // Expects a non-null list from the owning screen.
        return vouchers.size();
    }

    @Override
    public Object getItem(int position) {
        return vouchers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_voucher, parent, false);
        }
        // Final so the click listener below can capture it; each bind sets a new listener, so a
        // recycled row opens the voucher it now shows.
        final MyVoucherHistoryModel.HistoryVoucher voucher = vouchers.get(position);
        ((TextView) convertView.findViewById(R.id.txt_name)).setText(voucher.getName());
        ((TextView) convertView.findViewById(R.id.txt_amount)).setText(
                StringUtil.getDoubleWithoutPointZero(voucher.getAmount()) + context.getString(R.string.yuan));
        // Status 2 shows yijihuo, 3 shows yishouchu, and every other value, 0 or unknown codes
        // included, shows yiguoqi.
        int status = voucher.getCoupon_status();
        ((TextView) convertView.findViewById(R.id.txt_info)).setText(status == 2 ? R.string.yijihuo
                : status == 3 ? R.string.yishouchu : R.string.yiguoqi);
        ((TextView) convertView.findViewById(R.id.txt_time)).setText(voucher.getOpt_time());
        // The shared layout carries activate and sell buttons that history rows do not use, so
        // both are hidden on every bind.
        convertView.findViewById(R.id.btn_jihuo).setVisibility(View.GONE);
        convertView.findViewById(R.id.btn_sell).setVisibility(View.GONE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyVoucherHistoryDetailActivity.class);
                // The voucher travels as an Intent extra, so HistoryVoucher must be Serializable
                // or Parcelable for this putExtra to compile.
                intent.putExtra("data", voucher);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
