/*
 * Holds the views of one coupon list row and fills them from a ProductInfoModel. The constructor
 * binds the fields and strikes through the original-price text once; populate then sets each view,
 * showing or hiding each optional part so a repeated call leaves nothing from an earlier model.
 */
package cn.fendedex.assistant.activity.product.coupon.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;
import cn.fendedex.base.util.StringUtil;

import com.facebook.drawee.view.SimpleDraweeView;

public class CouponListViewHolder {
    @Bind(R.id.sdv_icon)
    SimpleDraweeView sdvIcon;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.txt_desc)
    TextView txtDesc;
    @Bind(R.id.txt_date)
    TextView txtDate;
    @Bind(R.id.txt_sell_price)
    TextView txtSellPrice;
    @Bind(R.id.txt_org_price)
    TextView txtOrgPrice;
    @Bind(R.id.txt_from_where)
    TextView txtFromWhere;
    @Bind(R.id.txt_from_who)
    TextView txtFromWho;

    public CouponListViewHolder(View view) {
        ButterKnife.bind(this, view);
        txtOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//删除线
    }

    public void populate(final Activity activity, ProductInfoModel model) {
        // All work sits in one try block: on any exception, such as a null model, the trace is
        // printed and the row keeps whatever was set before the failure.
        try {
            if (model.game_pic != null && !"".equals(model.game_pic))
                sdvIcon.setImageURI(Uri.parse(model.game_pic));
            else
                sdvIcon.setImageURI((Uri) null);
            txtTitle.setText(StringUtil.cleanText(model.product_title));
            txtDesc.setText(model.product_info);

            // The span covers index 0 to 1, only the ￥ sign, drawing it at the pixel size
            // AppUtil.dpToPx(10) returns while the digits keep the view's size. Example: a price
            // formatted as "25" gives "￥25".
            SpannableStringBuilder spannableString = new SpannableStringBuilder("￥" + StringUtil.getDoubleWithoutPointZero(model.product_price));
            TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, Typeface.NORMAL, AppUtil.dpToPx(10), null, null);
            spannableString.setSpan(textAppearanceSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            txtSellPrice.setText(spannableString);

            // Only a strictly higher original price is shown; equal or lower hides it with
            // INVISIBLE, which keeps its space. Example: original 30 and price 25 show a struck
            // "￥30".
            if (model.product_original_price > model.product_price) {
                txtOrgPrice.setText("￥" + StringUtil.getDoubleWithoutPointZero(model.product_original_price));
                txtOrgPrice.setVisibility(View.VISIBLE);
            } else {
                txtOrgPrice.setVisibility(View.INVISIBLE);
            }

            txtDate.setText("有效期至：" + model.end_time);

            if (StringUtil.isNotEmpty(model.source)) {
                txtFromWhere.setVisibility(View.VISIBLE);
                txtFromWhere.setText("来自" + model.source + ">>");
            } else {
                txtFromWhere.setVisibility(View.GONE);
            }
            // The click target depends on source_url alone, apart from whether source made the
            // label visible.
            if (StringUtil.isNotEmpty(model.source_url))
                txtFromWhere.setOnClickListener(new SourceClickListener(this, activity, model));
            else {
                // Setting a listener makes the view clickable, so both the listener and the
                // clickable state are reset here.
                txtFromWhere.setOnClickListener(null);
                txtFromWhere.setClickable(false);
            }

            if (StringUtil.isNotEmpty(model.seller_user_nick_name)) {
                txtFromWho.setVisibility(View.VISIBLE);
                txtFromWho.setText("用户 " + model.seller_user_nick_name + " 发布");
            } else {
                txtFromWho.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
