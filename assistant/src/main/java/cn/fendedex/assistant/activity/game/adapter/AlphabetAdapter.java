/*
 * Shows each key as a one-line text row, with "*" displayed as a string resource. Each row's
 * background comes from the ListView's checked state at the time the row is drawn.
 */
package cn.fendedex.assistant.activity.game.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import cn.fendedex.assistant.R;

/**
 * The first letters beside a game list ("*": the user's own games); the picked one is marked.
 */
public class AlphabetAdapter extends BaseAdapter {

    private final Activity context;
    private final List<String> alphabets;

    public AlphabetAdapter(Activity context, List<String> alphabets) {
        this.context = context;
        this.alphabets = alphabets;
    }

    @Override
    public int getCount() {
        return alphabets.size();
    }

    @Override
    public Object getItem(int position) {
        return alphabets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // simple_list_item_1 has a TextView as its root, which the cast below relies on.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        String alphabet = alphabets.get(position);
        ((TextView) convertView).setText("*".equals(alphabet) ? context.getString(R.string.wodeyouxi) : alphabet);
        // The parent must be a ListView. The mark comes from that list's checked positions rather
        // than from this adapter, so a row's mark only changes when the row is drawn again.
        convertView.setBackgroundResource(((ListView) parent).isItemChecked(position)
                ? R.color.item_checked : android.R.color.transparent);
        return convertView;
    }
}
