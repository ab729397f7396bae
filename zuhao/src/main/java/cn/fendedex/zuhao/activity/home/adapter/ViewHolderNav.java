/*
 * Displays one home navigation entry, with title and picture, from a Nav. It keeps the Nav so a
 * tap on the row opens its target page and logs the title. A null Nav leaves the views unchanged
 * and makes taps do nothing.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fendedex.zuhao.activity.BaseActivity;
import cn.fendedex.zuhao.util.MtaUtil;
import cn.fendedex.zuhao.util.UILoader;
import cn.fendedex.zuhao.vo.model.home.Nav;

import com.facebook.drawee.view.SimpleDraweeView;

public class ViewHolderNav extends MyRecyclerViewHolder {
    SimpleDraweeView sdvImg;
    TextView tvTitle;
    BaseActivity activity;
    Nav nav;

    public ViewHolderNav(View v, BaseActivity activity) {
        super(v);
        ButterKnife.bind(this, v);
        this.activity = activity;
    }

    @Override
    public void bindViewHolder(DataItem obj) {
        Nav nav = (Nav) obj.getData();
        this.nav = nav;
        if (this.nav != null) {
            tvTitle.setText(this.nav.title);
            sdvImg.setImageURI(this.nav.pic_url);
        }
    }

    public void onclick_root() {
        if (this.nav != null) {
            UILoader.loadWebPage(activity, nav.target_url);
            MtaUtil.track("home_nav", "title", this.nav.title);
        }
    }
}
