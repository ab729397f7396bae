/*
 * Fills the view fields of SubscribeAdapter's row holder from a row view, and clears them again.
 * bind looks up each of the thirteen ids in the source view and casts each result to its field's
 * type. unbind sets the same thirteen fields back to null. ButterKnife.bind on the holder finds
 * this class by the holder's class name plus "$$ViewBinder", so the two names must stay in step.
 */
package cn.fendedex.assistant.activity.game.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.fendedex.assistant.R;

/**
 * T is bounded to the holder type so each field can be assigned directly. The holder's fields are
 * package-private, which this class can reach because it shares the package.
 */
public class SubscribeAdapter$SubscribeViewHolder$$ViewBinder<T extends SubscribeAdapter.SubscribeViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view. Every id must be present; findRequiredView throws, naming the quoted
   * field, when one is not.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds and then casts. The cast uses the target field's type, so a layout view of
    // another kind fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.img_game_icon, "field 'imgGameIcon'");
    target.imgGameIcon = finder.castView(view, R.id.img_game_icon, "field 'imgGameIcon'");
    view = finder.findRequiredView(source, R.id.txt_game_name, "field 'txtGameName'");
    target.txtGameName = finder.castView(view, R.id.txt_game_name, "field 'txtGameName'");
    view = finder.findRequiredView(source, R.id.txt_desc, "field 'txtDesc'");
    target.txtDesc = finder.castView(view, R.id.txt_desc, "field 'txtDesc'");
    view = finder.findRequiredView(source, R.id.txt_shoufariqi, "field 'txtShoufariqi'");
    target.txtShoufariqi = finder.castView(view, R.id.txt_shoufariqi, "field 'txtShoufariqi'");
    view = finder.findRequiredView(source, R.id.txt_yuyuerenshu, "field 'txtYuyuerenshu'");
    target.txtYuyuerenshu = finder.castView(view, R.id.txt_yuyuerenshu, "field 'txtYuyuerenshu'");
    view = finder.findRequiredView(source, R.id.layout_yuyuerenshu, "field 'layoutYuyuerenshu'");
    target.layoutYuyuerenshu = finder.castView(view, R.id.layout_yuyuerenshu, "field 'layoutYuyuerenshu'");
    view = finder.findRequiredView(source, R.id.btn_anzhuang, "field 'btnAnzhuang'");
    target.btnAnzhuang = finder.castView(view, R.id.btn_anzhuang, "field 'btnAnzhuang'");
    view = finder.findRequiredView(source, R.id.img_youxijietu_first, "field 'imgYouxijietuFirst'");
    target.imgYouxijietuFirst = finder.castView(view, R.id.img_youxijietu_first, "field 'imgYouxijietuFirst'");
    view = finder.findRequiredView(source, R.id.img_youxijietu_second, "field 'imgYouxijietuSecond'");
    target.imgYouxijietuSecond = finder.castView(view, R.id.img_youxijietu_second, "field 'imgYouxijietuSecond'");
    view = finder.findRequiredView(source, R.id.img_youxijietu_third, "field 'imgYouxijietuThird'");
    target.imgYouxijietuThird = finder.castView(view, R.id.img_youxijietu_third, "field 'imgYouxijietuThird'");
    view = finder.findRequiredView(source, R.id.layout_imgs, "field 'layoutImgs'");
    target.layoutImgs = finder.castView(view, R.id.layout_imgs, "field 'layoutImgs'");
    view = finder.findRequiredView(source, R.id.txt_fuli, "field 'txtFuli'");
    target.txtFuli = finder.castView(view, R.id.txt_fuli, "field 'txtFuli'");
    view = finder.findRequiredView(source, R.id.layout_fuli, "field 'layoutFuli'");
    target.layoutFuli = finder.castView(view, R.id.layout_fuli, "field 'layoutFuli'");
  }

  /**
   * Drops the references so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.imgGameIcon = null;
    target.txtGameName = null;
    target.txtDesc = null;
    target.txtShoufariqi = null;
    target.txtYuyuerenshu = null;
    target.layoutYuyuerenshu = null;
    target.btnAnzhuang = null;
    target.imgYouxijietuFirst = null;
    target.imgYouxijietuSecond = null;
    target.imgYouxijietuThird = null;
    target.layoutImgs = null;
    target.txtFuli = null;
    target.layoutFuli = null;
  }
}
