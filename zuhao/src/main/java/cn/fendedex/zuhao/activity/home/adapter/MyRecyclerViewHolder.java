/*
 * Base for every home list holder: HomeAdapter calls bindViewHolder with the row's DataItem, and
 * stopRoll is a no-op that subclasses may override.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

public abstract class MyRecyclerViewHolder extends RecyclerView.ViewHolder {

    public MyRecyclerViewHolder(View itemView) {
        super(itemView);
        Log.d(getClass().getSimpleName(), "new");
    }

    public abstract void bindViewHolder(DataItem item);

    public void stopRoll(){

    }
}
