/*
 * Fills the eight view fields of a coupon list row holder from the row's layout, with no click
 * handling; the holder's constructor triggers bind through ButterKnife.bind, and unbind nulls the
 * same fields.
 */
package cn.fendedex.assistant.activity.product.coupon.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fendedex.assistant.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class CouponListViewHolder$$ViewBinder<T extends CouponListViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every view is required, so the layout must contain all eight ids, including the image view
     * sdv_icon.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each line finds the view by id, failing if it is absent, and casts it to the field's
        // type; castView takes the id again only for its error message.
        target.sdvIcon = finder.castView((View) finder.findRequiredView(source, R.id.sdv_icon, "field 'sdvIcon'"), R.id.sdv_icon, "field 'sdvIcon'");
        target.txtTitle = finder.castView((View) finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'");
        target.txtDesc = finder.castView((View) finder.findRequiredView(source, R.id.txt_desc, "field 'txtDesc'"), R.id.txt_desc, "field 'txtDesc'");
        target.txtDate = finder.castView((View) finder.findRequiredView(source, R.id.txt_date, "field 'txtDate'"), R.id.txt_date, "field 'txtDate'");
        target.txtSellPrice = finder.castView((View) finder.findRequiredView(source, R.id.txt_sell_price, "field 'txtSellPrice'"), R.id.txt_sell_price, "field 'txtSellPrice'");
        target.txtOrgPrice = finder.castView((View) finder.findRequiredView(source, R.id.txt_org_price, "field 'txtOrgPrice'"), R.id.txt_org_price, "field 'txtOrgPrice'");
        target.txtFromWhere = finder.castView((View) finder.findRequiredView(source, R.id.txt_from_where, "field 'txtFromWhere'"), R.id.txt_from_where, "field 'txtFromWhere'");
        target.txtFromWho = finder.castView((View) finder.findRequiredView(source, R.id.txt_from_who, "field 'txtFromWho'"), R.id.txt_from_who, "field 'txtFromWho'");
    }

    /**
     * Drops the references so the holder no longer keeps the row's views.
     */
    @Override
    public void unbind(T target) {
        target.sdvIcon = null;
        target.txtTitle = null;
        target.txtDesc = null;
        target.txtDate = null;
        target.txtSellPrice = null;
        target.txtOrgPrice = null;
        target.txtFromWhere = null;
        target.txtFromWho = null;
    }
}
