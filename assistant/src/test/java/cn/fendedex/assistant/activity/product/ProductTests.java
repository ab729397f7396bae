package cn.fendedex.assistant.activity.product;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.entity.client.MemberInfo;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * What the goods screens' tests share: a user of the stand-in's data logged in, the hub opened at
 * a tab, the rows of a tab's list.
 */
public class ProductTests {

    /** the hub of the game as its starters open it, its tabs built */
    public static GameInfoActivity open(String gameId, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameInfoActivity.class)
                .putExtra("gameId", gameId).putExtra("gameName", "星海争锋").putExtra("type", type);
        GameInfoActivity hub = Robolectric.buildActivity(GameInfoActivity.class, intent).setup().get();
        StandIn.waitFor(() -> hub.viewPager != null);
        return hub;
    }

    /** the rows a tab's first page starts with: two spacers and the goods on sale of the game and type (other tests add some) */
    public static int firstRows(String gameId, String type) {
        int rows = 2;
        for (JsonObject product : StandIn.server().store().where("products", "game_id", gameId)) {
            rows += type.equals(product.get("product_type_id").getAsString()) && onSale(product) ? 1 : 0;
        }
        return rows;
    }

    /** whether the lists show the product: it is on sale */
    public static boolean onSale(JsonObject product) {
        return !product.has("status") || product.get("status").getAsInt() == 0;
    }

    /** the rows of a tab's list (spacers included, its footer not); -1 before it is built */
    public static int rows(ListView list) {
        if (list == null || list.getAdapter() == null) {
            return -1;
        }
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() : list.getAdapter().getCount();
    }

    /** the list of a pull-to-refresh view of the fragment's, null before the view is built */
    public static ListView list(Fragment fragment, int id) {
        View view = fragment.getView() == null ? null : fragment.getView().findViewById(id);
        return view == null ? null : (ListView) ((PullToRefreshBase<?>) view).getRefreshableView();
    }

    /** logs the user in, as the login screen leaves it */
    public static void login(int uid) {
        JsonObject user = StandIn.server().store().first("users", "uid", uid);
        MemberInfo member = new MemberInfo();
        member.setUid(uid);
        member.setToken(StandIn.server().store().login(user));
        member.setMobile(user.has("mobile") ? user.get("mobile").getAsString() : null);
        member.setQq(user.has("qq") ? user.get("qq").getAsString() : null);
        UserSession.saveMemberInfo(member);
    }
}
