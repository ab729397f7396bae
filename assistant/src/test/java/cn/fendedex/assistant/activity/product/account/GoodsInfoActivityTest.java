/*
 * Opens the account detail screen for stored products and checks what it renders: price, title,
 * tags, and the screenshot note that starts ScreenerActivity. It also checks the share, which ends
 * with a share code row in the store. Each check first waits for productInfo to be set, since the
 * views are filled only after the product has loaded. The second test edits a stored product's
 * price in place and restores the saved JSON element in finally, so later tests see the original
 * price.
 */
package cn.fendedex.assistant.activity.product.account;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.activity.product.ScreenerActivity;

import static org.junit.Assert.assertEquals;

/**
 * The account detail: price, title, tags and the note of its customer service screenshots, which
 * opens them; the share.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsInfoActivityTest {

    @Test
    public void showsTheAccountAndOpensItsScreenshots() {
        // The product id extra is all the screen is given to load its product.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class).putExtra("product_id", "p1001");
        GoodsInfoActivity activity = Robolectric.buildActivity(GoodsInfoActivity.class, intent).setup().get();
        StandIn.waitFor(() -> activity.productInfo != null);
        assertEquals("￥388", ((TextView) activity.findViewById(R.id.price_view)).getText().toString());
        assertEquals("星海争锋 满级账号 全英雄", ((TextView) activity.findViewById(R.id.product_title_view)).getText().toString());
        // The one tag of p1001 gives one child in the tag layout.
        assertEquals(1, ((android.widget.LinearLayout) activity.findViewById(R.id.ll_product_tags)).getChildCount());

        TextView tip = (TextView) activity.findViewById(R.id.tv_tip);
        assertEquals("查看客服截图（1张）", tip.getText().toString());
        tip.performClick();
        Intent screener = Shadows.shadowOf(activity).getNextStartedActivity();
        // The intent the note started is replayed into a real ScreenerActivity so that its list
        // can be counted.
        ScreenerActivity screens = Robolectric.buildActivity(ScreenerActivity.class, screener).setup().get();
        assertEquals(1, ((ListView) screens.findViewById(R.id.list_screener)).getAdapter().getCount());
        screens.findViewById(R.id.activity_back_btn).performClick();
        // The back button finishes the screener rather than starting another screen.
        assertEquals(true, screens.isFinishing());

        // an account without small pictures is shared too, under its share code
        GoodsInfoActivity plain = Robolectric.buildActivity(GoodsInfoActivity.class,
                new Intent(intent).putExtra("product_id", "p2001")).setup().get();
        StandIn.waitFor(() -> plain.productInfo != null);
        plain.findViewById(R.id.share_btn).performClick();
        // The share is done once the store holds a share code row whose link is the product's deep
        // link.
        StandIn.waitFor(() -> StandIn.server().store().first("share_codes", "link",
                "fendedex://product.account.GoodsInfoActivity?product_id=p2001") != null);
    }

    @Test
    public void showsEveryDigitOfASevenDigitPrice() {
        JsonObject product = StandIn.server().store().first("products", "product_id", "p2001");
        JsonElement price = product.get("product_price");
        // The store's own JSON object is edited, so the screen loads 1234567.25; it must show
        // every digit with no rounding or abbreviation.
        product.addProperty("product_price", 1234567.25);
        try {
            GoodsInfoActivity activity = Robolectric.buildActivity(GoodsInfoActivity.class, new Intent(
                    RuntimeEnvironment.getApplication(), GoodsInfoActivity.class).putExtra("product_id", "p2001")).setup().get();
            StandIn.waitFor(() -> activity.productInfo != null);
            assertEquals("￥1234567.25", ((TextView) activity.findViewById(R.id.price_view)).getText().toString());
        } finally {
            // Putting back the saved element restores the original value with its original JSON
            // type.
            product.add("product_price", price);
        }
    }
}
