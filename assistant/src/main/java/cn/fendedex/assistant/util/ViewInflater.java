/*
 * Inflates a layout with a null parent, so the root's XML layout parameters are not applied.
 */
package cn.fendedex.assistant.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Inflating a layout without a parent.
 */
public class ViewInflater {

    public static View inflate(Context context, int layout) {
        return LayoutInflater.from(context).inflate(layout, null);
    }
}
