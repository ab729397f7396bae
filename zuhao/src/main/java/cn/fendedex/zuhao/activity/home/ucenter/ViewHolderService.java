/*
 * Shows one service entry in a recycler list. bindViewHolder stores the item's Nav and shows its
 * title. A click on the row root reaches onclick_root through the generated binding, which opens
 * the Nav's target URL as a web page.
 */
package cn.fendedex.zuhao.activity.home.ucenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fendedex.zuhao.activity.BaseActivity;
import cn.fendedex.zuhao.activity.home.adapter.DataItem;
import cn.fendedex.zuhao.activity.home.adapter.MyRecyclerViewHolder;
import cn.fendedex.zuhao.util.UILoader;
import cn.fendedex.zuhao.vo.model.home.Nav;

public class ViewHolderService extends MyRecyclerViewHolder {
    TextView tvTitle;

    Nav nav;
    BaseActivity activity;

    public ViewHolderService(View itemView, BaseActivity activity) {
        super(itemView);
        // Fills tvTitle and wires the root click before any binding happens.
        ButterKnife.bind(this, itemView);
        this.activity = activity;
    }

    @Override
    public void bindViewHolder(DataItem t) {
        nav = (Nav)t.getData();
        // With null data, nav becomes null but the previous title text stays on screen.
        if (nav != null) {
            tvTitle.setText(nav.title);
        }
    }

    public void onclick_root() {
        // Clicks before binding, or after binding null data, do nothing.
        if (nav != null)
            UILoader.loadWebPage(activity, nav.target_url);
    }
}
