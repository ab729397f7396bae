/*
 * A list row holder that keeps no state and leaves its view exactly as inflated on every bind.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import android.view.View;

import cn.fendedex.zuhao.activity.BaseActivity;

public class ViewHolderBottomTemp extends MyRecyclerViewHolder {
    public ViewHolderBottomTemp(View v, BaseActivity activity) {
        super(v);
    }

    @Override
    public void bindViewHolder(DataItem obj) {
    }

}
