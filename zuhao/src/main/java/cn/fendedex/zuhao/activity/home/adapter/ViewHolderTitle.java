/*
 * Sets the bound string as a section title and shows the divider view only for the two section
 * titles named below, hiding it otherwise.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fendedex.zuhao.activity.BaseActivity;

public class ViewHolderTitle extends MyRecyclerViewHolder {
    TextView tvTitle;
    View vSplit;
    BaseActivity activity;

    public ViewHolderTitle(View itemView, BaseActivity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
    }

    @Override
    public void bindViewHolder(DataItem item) {
        // The item data must be a String, otherwise the cast throws.
        String title = (String) item.getData();
        tvTitle.setText(title);

        // GONE rather than INVISIBLE removes the divider's space; both branches are needed because
        // recycled holders keep the previous visibility.
        if ("热门手游".equals(title) || "热门端游".equals(title)) {
            vSplit.setVisibility(View.VISIBLE);
        } else {
            vSplit.setVisibility(View.GONE);
        }
    }
}
