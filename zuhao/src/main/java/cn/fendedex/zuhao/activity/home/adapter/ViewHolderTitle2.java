/*
 * Shows the bound string as a section title in the single tvTitle view, with no further per-title
 * handling.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fendedex.zuhao.activity.BaseActivity;

public class ViewHolderTitle2 extends MyRecyclerViewHolder {
    TextView tvTitle;
    BaseActivity activity;

    public ViewHolderTitle2(View itemView, BaseActivity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
    }

    @Override
    public void bindViewHolder(DataItem item) {
        // The data must be a String; the cast fails on any other type.
        String title = (String) item.getData();
        tvTitle.setText(title);
    }
}
