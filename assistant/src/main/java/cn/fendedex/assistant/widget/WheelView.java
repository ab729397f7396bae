package cn.fendedex.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * A picker of one item of a short list: the items in a column, the one picked marked. The offset
 * is the number of rows of space kept above and below the items.
 */
public class WheelView extends ListView {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOffset(int offset) {
        int space = offset * (int) (48 * getResources().getDisplayMetrics().density);
        setPadding(getPaddingLeft(), space, getPaddingRight(), space);
        setClipToPadding(false);
    }

    public void setItems(List<String> items) {
        setChoiceMode(CHOICE_MODE_SINGLE);
        setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice, items));
        setItemChecked(0, true);
    }

    /** scrolls to the item and picks it */
    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        setItemChecked(position, true);
    }

    public int getSelectedIndex() {
        return Math.max(0, getCheckedItemPosition());
    }

    public String getSelectedText() {
        return getAdapter() == null || getAdapter().getCount() == 0 ? null
                : (String) getAdapter().getItem(getSelectedIndex());
    }
}
