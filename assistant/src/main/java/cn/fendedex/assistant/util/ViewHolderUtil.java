package cn.fendedex.assistant.util;

import android.util.SparseArray;
import android.view.View;

/**
 * The views of a list row, looked up once and kept in the row's tag.
 */
public class ViewHolderUtil {

    @SuppressWarnings("unchecked")
    public static View get(View row, int id) {
        SparseArray<View> holder = (SparseArray<View>) row.getTag();
        if (holder == null) {
            holder = new SparseArray<View>();
            row.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = row.findViewById(id);
            holder.put(id, child);
        }
        return child;
    }
}
