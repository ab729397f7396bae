/*
 * List adapter for the goods kinds of one game in the completed-order filter, one row per kind,
 * with the position as item id. Its static row builder is also used by the game list, so both
 * filter lists share one row layout and the same recycling.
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
import cn.fendedex.assistant.http.vo.model.order.OrderGameProTypeModel;

/**
 * The kinds of goods of the orders of a game, to filter them by.
 */
public class ProTypeAdapter extends BaseAdapter {

    private final Context context;
    private final List<OrderGameProTypeModel.ProType> types;

    public ProTypeAdapter(Context context, List<OrderGameProTypeModel.ProType> types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return nameRow(context, convertView, parent, types.get(position).getProduct_type_name());
    }

    /** a row with a name */
    static View nameRow(Context context, View convertView, ViewGroup parent, String name) {
        // Only a newly inflated row has its off_ch view hidden. A recycled row had it hidden when
        // it was first inflated, so the step is not repeated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.group_item_view, parent, false);
            convertView.findViewById(R.id.off_ch).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.groupItem)).setText(name);
        return convertView;
    }
}
