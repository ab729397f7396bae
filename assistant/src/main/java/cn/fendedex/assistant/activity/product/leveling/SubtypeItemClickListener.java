/*
 * Passes a tap on the leveling subtype list to the fragment's selectListener, with the id and name
 * of the subtype at that position in the fragment's subtypeList.
 */
package cn.fendedex.assistant.activity.product.leveling;

import android.view.View;
import android.widget.AdapterView;

import cn.fendedex.assistant.http.vo.model.product.ProductSubtypeModel.SubtypeInfo;

/**
 * A tap on a subtype reports it to the leveling tab.
 */
class SubtypeItemClickListener implements AdapterView.OnItemClickListener {

    private final DLTypeFragment fragment;

    SubtypeItemClickListener(DLTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position indexes subtypeList directly, so subtypeList must match the list's
        // rows one for one.
        SubtypeInfo info = fragment.subtypeList.get(position);
        if (fragment.selectListener != null) {
            fragment.selectListener.onTypeSelected(info.getId(), info.getName());
        }
    }
}
