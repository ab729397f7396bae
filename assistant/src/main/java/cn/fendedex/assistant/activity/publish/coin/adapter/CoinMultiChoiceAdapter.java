/*
 * Backs the multi-choice picker's grid, with one text cell per option, drawn selected when the
 * option is in selectedItems. A tap on a cell toggles that option and redraws. setSelectedItems
 * seeds the picks, and getSelectedItems reads them back in option order.
 */
package cn.fendedex.assistant.activity.publish.coin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.fendedex.assistant.R;

/**
 * The options of an attribute of several choices; a tap picks or drops one.
 */
public class CoinMultiChoiceAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> options;
    /**
     * Picks in tap order; it may hold repeats, or names from setSelectedItems that match no
     * option.
     */
    private final List<String> selectedItems = new ArrayList<String>();

    public CoinMultiChoiceAdapter(Context context, List<String> options) {
        this.context = context;
        this.options = options;
    }

    public void setSelectedItems(List<String> items) {
        selectedItems.clear();
        selectedItems.addAll(items);
        notifyDataSetChanged();
    }

    /** the options picked, in the order of the options */
    public List<String> getSelectedItems() {
        // Walking options rather than selectedItems gives the option order and drops unmatched
        // names: options [a, b, c] with picks [c, a, x] give [a, c].
        List<String> picked = new ArrayList<String>();
        for (String option : options) {
            if (selectedItems.contains(option)) {
                picked.add(option);
            }
        }
        return picked;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coin_option, parent, false);
        }
        final String option = options.get(position);
        // The cast requires item_coin_option's root view to be a TextView.
        TextView view = (TextView) convertView;
        view.setText(option);
        view.setSelected(selectedItems.contains(option));
        // A recycled cell gets a fresh listener bound to the option now in it, so taps never
        // toggle the row it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the option was not picked, so it is added; otherwise
                // it is dropped, which toggles the option.
                if (!selectedItems.remove(option)) {
                    selectedItems.add(option);
                }
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
