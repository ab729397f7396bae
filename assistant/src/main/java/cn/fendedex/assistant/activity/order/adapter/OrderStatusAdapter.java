/*
 * List adapter for an order's progress steps, one row per step in list order, with the position as
 * item id. Each row shows the step's description and its time in two text views.
 */
package cn.fendedex.assistant.activity.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.http.vo.model.order.GetOrderStatusDetailModel;

/**
 * The steps of an order's progress: what happened, and when.
 */
public class OrderStatusAdapter extends BaseAdapter {

    private final Context context;
    private final List<GetOrderStatusDetailModel.OrderStatusDesc> steps;

    public OrderStatusAdapter(Context context, List<GetOrderStatusDetailModel.OrderStatusDesc> steps) {
        this.context = context;
        this.steps = steps;
    }

    @Override
    public int getCount() {
        return steps.size();
    }

    @Override
    public Object getItem(int position) {
        return steps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Both texts are set again on every call, so a reused
        // row never keeps the previous step's text.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_status, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txt_desc)).setText(steps.get(position).getDesc());
        ((TextView) convertView.findViewById(R.id.txt_time)).setText(steps.get(position).getTime());
        return convertView;
    }
}
