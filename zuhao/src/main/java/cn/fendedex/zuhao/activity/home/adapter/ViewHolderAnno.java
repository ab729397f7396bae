/*
 * Shows one announcement title and opens the announcement's target page when the row is tapped.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fendedex.zuhao.activity.BaseActivity;
import cn.fendedex.zuhao.util.UILoader;
import cn.fendedex.zuhao.vo.model.home.Anno;

public class ViewHolderAnno extends MyRecyclerViewHolder {

    TextView tvTitle;

    BaseActivity activity;

    Anno anno;

    public ViewHolderAnno(View itemView, BaseActivity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
    }

    @Override
    public void bindViewHolder(DataItem item) {
        // Keeps the Anno so onclick_root can use it; null data clears it, so taps do nothing while
        // the old title text stays.
        anno = (Anno) item.getData();
        if (anno == null) return;
        tvTitle.setText(anno.title);
    }

    public void onclick_root() {
        if(anno != null){
            UILoader.loadWebPage(activity, anno.target_url);
        }
    }
}
