/*
 * Shows a "more" row with a title and remembers its target URL. A tap on the row, which
 * ButterKnife wires to onclick_root, opens that URL in the activity.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fendedex.zuhao.activity.BaseActivity;
import cn.fendedex.zuhao.util.UILoader;
import cn.fendedex.zuhao.vo.model.home.More;

public class ViewHolderMore extends MyRecyclerViewHolder {
    TextView tvTitle;
    BaseActivity activity;
    /**
     * Set on each bind; it stays null until the first bind.
     */
    String url;

    public ViewHolderMore(View v, BaseActivity activity) {
        super(v);
        ButterKnife.bind(this, v);
        this.activity = activity;
    }

    @Override
    public void bindViewHolder(DataItem obj) {
        More more = (More) obj.getData();
        tvTitle.setText(more.title);
        url = more.target_url;

    }

    public void onclick_root() {
        UILoader.loadWebPage(activity, url);
    }


}
