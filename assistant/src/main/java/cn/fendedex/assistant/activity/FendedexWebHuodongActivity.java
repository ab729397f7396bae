/*
 * Web page activity that exposes two methods to page JavaScript through @JavascriptInterface;
 * WebView calls them off the main thread. Each one returns silently unless isOwnPage() passes,
 * then parses its argument as a JSON object. If a required field is empty it shows a toast;
 * otherwise it starts a native game or product detail screen. JSON parse errors and other
 * exceptions are printed and swallowed, so the page gets no error back.
 */
package cn.fendedex.assistant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.buy.CoinDetailActivity;
import cn.fendedex.assistant.activity.buy.CouponDetailActivity;
import cn.fendedex.assistant.activity.buy.DLDetailActivity;
import cn.fendedex.assistant.activity.buy.EquipDetailActivity;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.activity.product.account.GoodsInfoActivity;
import cn.fendedex.assistant.activity.buy.DcBuyActivity;
import cn.fendedex.assistant.activity.product.recharge.ScDetailActivity;
import cn.fendedex.base.util.StringUtil;

import org.json.JSONObject;

public class FendedexWebHuodongActivity extends BaseWebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 打开游戏详情
     */
    @JavascriptInterface
    public void jsiOpenGameDetail(String param) {
        if (!isOwnPage()) return;
        try {
            JSONObject object = new JSONObject(param);
            // optString returns "" for a missing key, so absent optional fields are passed on as
            // empty strings.
            String packageName = object.optString("packageName");
            String gameId =  object.optString("gameId");
            String gameName = object.optString("gameName");
            String gameIcon =  object.optString("gameImageUrl");//游戏图标
            // Defaults to 1 when the key is missing or its value cannot be converted to an int.
            int type = object.optInt("type", 1);

            // Only gameId and gameName are required; for example {"gameId":"12"} shows the toast
            // and opens nothing.
            if (StringUtil.isEmpty(gameId)
                    || StringUtil.isEmpty(gameName)) {
                AppUtil.showToast(R.string.canshuyouwu);
            } else {
                String subTypeId = object.optString("subTypeId");
                String subTypeName = object.optString("subTypeName");
                String serverId = object.optString("serverId");
                String serverName = object.optString("serverName");
                // Defaults to -1 when the page sends no seller.
                int sellerUid = object.optInt("sellerUid", -1);
                Intent intent = new Intent(this, GameInfoActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("packageName", packageName);
                mBundle.putString("gameId", gameId);
                mBundle.putString("gameName", gameName);
                // This is the one extra whose key differs from its JSON name: gameImageUrl is
                // stored as game_image_url.
                mBundle.putString("game_image_url", gameIcon);
                mBundle.putInt("type", type);
                mBundle.putString("subTypeId", subTypeId);
                mBundle.putString("subTypeName", subTypeName);
                mBundle.putString("serverId", serverId);
                mBundle.putString("serverName", serverName);
                mBundle.putInt("sellerUid", sellerUid);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 打开商品详情
     */
    @JavascriptInterface
    public void jsiOpenProductDetail(String arg) {
        if (!isOwnPage()) return;
        try {
            JSONObject obj = new JSONObject(arg);
            String productId = obj.optString("productId");
            // optString turns a JSON number into its string, so
            // {"productId":"9","productTypeId":3} gives "3" and opens GoodsInfoActivity.
            String productTypeId = obj.optString("productTypeId");
            if (StringUtil.isEmpty(productId)
                    || StringUtil.isEmpty(productTypeId)) {
                AppUtil.showToast(R.string.canshuyouwu);
            } else {
                // The type only picks the target screen; each branch passes just product_id, and
                // types 5 and 6 share DcBuyActivity.
                if ("3".equals(productTypeId)) {//进入账号详情页面
                    Intent intent = new Intent(this, GoodsInfoActivity.class);
                    intent.putExtra("product_id", productId);
                    startActivity(intent);
                } else if ("5".equals(productTypeId)||"6".equals(productTypeId) ) {//进入充值详情页面
                    Intent intent = new Intent(this, DcBuyActivity.class);
                    intent.putExtra("product_id", productId);
                    startActivity(intent);
                } else if ("4".equals(productTypeId)) {//进入充值详情页面
                    Intent intent = new Intent(this, ScDetailActivity.class);
                    intent.putExtra("product_id", productId);
                    startActivity(intent);
                } else if ("1".equals(productTypeId)) {//金币
                    Intent intent = new Intent(this, CoinDetailActivity.class);
                    intent.putExtra("product_id", productId);
                    startActivity(intent);
                } else if ("2".equals(productTypeId)) {//道具
                    Intent intent = new Intent(this, EquipDetailActivity.class);
                    intent.putExtra("product_id", productId);
                    startActivity(intent);
                } else if ("7".equals(productTypeId)) {//代练
                    Intent intent = new Intent(this, DLDetailActivity.class);
                    intent.putExtra("product_id", productId);
                    startActivity(intent);
                } else if ("8".equals(productTypeId)) {//代金券
                    Intent intent = new Intent(this, CouponDetailActivity.class);
                    intent.putExtra("product_id", productId);
                    startActivity(intent);
                } else {
                    // A type outside 1 to 8, such as "9", gets the same toast as a missing
                    // parameter.
                    AppUtil.showToast(R.string.canshuyouwu);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
