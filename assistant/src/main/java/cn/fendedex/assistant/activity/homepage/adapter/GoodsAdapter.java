/*
 * Adapter over a list owned by the caller; each row reuses convertView when one is given, fills
 * title, game with server and price, and sets a click that opens DLDetailActivity with the product
 * id. The list is read directly, so the caller has to call notifyDataSetChanged after changing it.
 */
package cn.fendedex.assistant.activity.homepage.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.buy.DLDetailActivity;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;
import cn.fendedex.assistant.util.ViewHolderUtil;
import cn.fendedex.assistant.util.ViewInflater;
import cn.fendedex.base.util.StringUtil;

/**
 * Rows of leveling goods: title, game and server, price; a tap opens the goods' detail.
 */
public class GoodsAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<ProductInfoModel> goods;

    public GoodsAdapter(Activity activity, List<ProductInfoModel> goods) {
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public ProductInfoModel getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is passed in; ViewHolderUtil.get then finds
        // the child views inside that row.
        if (convertView == null) {
            convertView = ViewInflater.inflate(activity, R.layout.item_leveling_goods);
        }
        final ProductInfoModel product = goods.get(position);
        ((TextView) ViewHolderUtil.get(convertView, R.id.txt_goods_title)).setText(product.product_title);
        // An empty server name adds nothing; otherwise a space separates it, e.g. game "A" and
        // server "S1" show as "A S1".
        String server = StringUtil.isEmpty(product.server_name) ? "" : " " + product.server_name;
        ((TextView) ViewHolderUtil.get(convertView, R.id.txt_goods_game)).setText(product.game_name + server);
        ((TextView) ViewHolderUtil.get(convertView, R.id.txt_goods_price)).setText("¥" + StringUtil.getDoubleWithoutPointZero(product.product_price));
        // The listener is replaced on every bind, so a recycled row opens the product it now
        // shows, not the one it held before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DLDetailActivity.class);
                intent.putExtra("product_id", product.product_id);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }
}
