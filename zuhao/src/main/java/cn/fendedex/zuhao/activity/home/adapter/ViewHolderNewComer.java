/*
 * Shows a newcomer banner whose item data is a URL string. bindViewHolder sets a fresh click
 * listener on the content view each time, so a tap opens the URL from the latest bind.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import android.view.View;

import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.BaseActivity;
import cn.fendedex.zuhao.util.UILoader;

public class ViewHolderNewComer extends MyRecyclerViewHolder {
    View iv_content;

    BaseActivity activity;

    public ViewHolderNewComer(View v, BaseActivity activity) {
        super(v);
        this.activity = activity;
        iv_content = v.findViewById(R.id.iv_content);
    }

    @Override
    public void bindViewHolder(DataItem obj) {
        String url = (String) obj.getData();

        iv_content.setOnClickListener(v -> UILoader.loadWebPage(activity, url));
    }

}
