/*
 * Shows one rental product in a list row. bindViewHolder copies a Product's picture, name, hourly
 * price, deposit flag, seller level and rented hours into views that ButterKnife binds in the
 * constructor. It also keeps the product, so a later tap on the row can open the product's target
 * page in the activity and log a tracking event with its name.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fendedex.base.util.StringUtil;
import cn.fendedex.zuhao.activity.BaseActivity;
import cn.fendedex.zuhao.util.MtaUtil;
import cn.fendedex.zuhao.util.UILoader;
import cn.fendedex.zuhao.vo.model.home.Product;

import com.facebook.drawee.view.SimpleDraweeView;

public class ViewHolderGamePro extends MyRecyclerViewHolder {
    SimpleDraweeView sdv_img;
    TextView tv_name;
    TextView tv_price;
    TextView tv_bzj;
    TextView tv_level;
    TextView tv_hour;
    BaseActivity activity;
    /**
     * The last product bound; onclick_root reads it. It stays null if the item carried no product.
     */
    Product pro;

    public ViewHolderGamePro(View v, BaseActivity activity) {
        super(v);
        ButterKnife.bind(this, v);
        this.activity = activity;
    }

    @Override
    public void bindViewHolder(DataItem obj) {
        Product pro = (Product) obj.getData();
        this.pro = pro;
        // A null product leaves the row showing whatever the previous bind set.
        if (pro == null) {
            return;
        }
        sdv_img.setImageURI(pro.game_pic);
        tv_name.setText(this.pro.name);

        // price_hour is divided by 100 before formatting, so 1250 becomes 12.5. A three-character
        // unit suffix is then appended.
        String price = StringUtil.getDoubleWithoutPointZero(this.pro.price_hour / 100.0f) + "元/时";
        SpannableString span = new SpannableString(price);
        // The size span covers only the three-character unit suffix and sets it to 12 dip, while
        // the number keeps the view's own text size.
        span.setSpan(new AbsoluteSizeSpan(12, true), price.length() - 3, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_price.setText(span);

        // The deposit label shows only when the guarantee amount is positive.
        tv_bzj.setVisibility(this.pro.seller_guarantee_amount > 0 ? View.VISIBLE : View.GONE);

        // Levels 1 and 2 get their own labels; any other value, including 0 or a negative one,
        // falls to the default label.
        switch (this.pro.sell_level) {
            case 1:
                tv_level.setText("银牌号主");
                break;
            case 2:
                tv_level.setText("金牌号主");
                break;
            default:
                tv_level.setText("普通号主");
                break;
        }

        // A zero or negative count hides the rented-hours label instead of showing zero.
        if (this.pro.trade_hour > 0) {
            tv_hour.setText("已租" + this.pro.trade_hour + "小时");
            tv_hour.setVisibility(View.VISIBLE);
        } else {
            tv_hour.setVisibility(View.GONE);
        }
    }

    public void onclick_root() {
        if (pro != null){
            UILoader.loadWebPage(activity, pro.target_url);
            MtaUtil.track("vip_pro", "title", pro.name);
        }
    }
}
