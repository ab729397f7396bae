/*
 * Collects an equipment listing for one game, checks it and publishes it. onCreate fills the QQ
 * and mobile fields from the session and requests the game's equipment subtypes under LOAD_TYPES.
 * onSuccess stores them in subtypes, which the type picker lists by name and subtypeId() maps back
 * from name to id. The client and area come back from picker activities and set channelId and
 * serverId, and a new client clears the area. submit validates the form and calls
 * startPublishCheck. onPublishReady sends the form as a publish request under PUBLISH, and its
 * success finishes the activity with RESULT_OK.
 */
package cn.fendedex.assistant.activity.publish.equip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.product.area.SelectServerActivity;
import cn.fendedex.assistant.activity.publish.BasePublishActivity;
import cn.fendedex.assistant.activity.publish.SelectChannelSubTypeActivity;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.coin.CoinSubtypeModel;
import cn.fendedex.assistant.http.vo.model.product.ProductPublishModel;
import cn.fendedex.assistant.http.vo.param.coin.CoinPublishParam;
import cn.fendedex.assistant.http.vo.param.coin.CoinSubtypeParam;
import cn.fendedex.assistant.util.UserSession;

/**
 * 发布装备 (extras game_id, game_name): the kind of equipment, its title, price and number, the
 * client and area, the account it is handed over from and the seller's contact; checked like the
 * other listings before it is published.
 */
public class EquipPublishActivity extends BasePublishActivity implements View.OnClickListener, ResponseCallback {

    /**
     * Codes for startActivityForResult. onActivityResult tells the client picker apart from the
     * area picker by these codes.
     */
    private static final int REQUEST_CHANNEL = 18;
    private static final int REQUEST_SERVER = 19;
    /**
     * Codes passed to ApiRequest. onSuccess checks only for LOAD_TYPES and treats any other code
     * as a finished publish.
     */
    private static final int LOAD_TYPES = 1;
    private static final int PUBLISH = 2;

    /**
     * Read from the "game_id" extra and reused by the subtype request, both pickers, the publish
     * check and the publish request.
     */
    private String gameId;
    /**
     * Filled only by onSuccess for LOAD_TYPES and never cleared. It stays empty until that
     * response arrives, so a type picker opened earlier has no items.
     */
    private final List<CoinSubtypeModel> subtypes = new ArrayList<CoinSubtypeModel>();
    /**
     * Set only by the client picker's result and null until then. The area row refuses to open
     * while it is empty.
     */
    private String channelId;
    /**
     * Set by the area picker and reset to null whenever another client is chosen.
     */
    private String serverId;
    private TextView typeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equip_publish);
        setTitle(getString(R.string.fabuzhuangbei));
        // The result is null when the extra is missing. It is then passed on as null everywhere
        // below.
        gameId = getIntent().getStringExtra("game_id");
        typeText = (TextView) findViewById(R.id.text_type);
        ((TextView) findViewById(R.id.game_qq)).setText(UserSession.getQq());
        ((TextView) findViewById(R.id.game_mobile)).setText(UserSession.getMobile());
        // The four rows share this activity as their listener, and onClick dispatches on the view
        // id.
        for (int id : new int[]{R.id.rl_type, R.id.rl_game_client, R.id.rl_game_area, R.id.btn_submit}) {
            findViewById(id).setOnClickListener(this);
        }
        // Subtypes are requested once per creation of the activity. Product type "2" matches the
        // product_type sent to the channel picker and the product_type_id that is published.
        CoinSubtypeParam param = new CoinSubtypeParam();
        param.setGame_id(gameId);
        param.setType("2");
        // Every outcome of the request (onSuccess, onError, onFinish) calls destroyLoading.
        showLoading();
        new ApiRequest(this).request(LOAD_TYPES, "product.get_product_subtype", param, EquipTypes.class);
    }

    /** the kinds of equipment of a game */
    static class EquipTypes {
        List<CoinSubtypeModel> equip;
    }

    /**
     * Values are trimmed, so a field holding only spaces counts as empty in submit and is sent
     * without surrounding blanks.
     */
    private String text(int id) {
        return ((TextView) findViewById(id)).getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_type:
            // Names are rebuilt on each click in the order of subtypes. The picker's indexes
            // therefore match that list, and the name is later matched back to its id.
            List<String> names = new ArrayList<String>();
            for (CoinSubtypeModel subtype : subtypes) {
                names.add(subtype.getName());
            }
            // The picker writes the chosen name straight into typeText. No id is kept here;
            // subtypeId() looks it up from that text at submit time.
            ListPickerDialog.show(this, typeText, names, getString(R.string.zhuangbeileixing));
            break;
        case R.id.rl_game_client:
            Intent channels = new Intent(this, SelectChannelSubTypeActivity.class);
            channels.putExtra("game_id", gameId);
            channels.putExtra("product_type", "2");
            startActivityForResult(channels, REQUEST_CHANNEL);
            break;
        case R.id.rl_game_area:
            // The server picker needs a channel_id, so the area cannot be chosen before the
            // client.
            if (TextUtils.isEmpty(channelId)) {
                AppUtil.showToast("请先选择游戏客户端");
                return;
            }
            Intent servers = new Intent(this, SelectServerActivity.class);
            servers.putExtra("type", 1);
            servers.putExtra("game_id", gameId);
            servers.putExtra("channel_id", channelId);
            servers.putExtra("service_id", serverId);
            startActivityForResult(servers, REQUEST_SERVER);
            break;
        case R.id.btn_submit:
            submit();
            break;
        }
    }

    private void submit() {
        // Pairs of a field value and the message shown when it is empty, checked in this order.
        // With the type set but the title blank, only "请填写商品标题" appears. Mobile and QQ are checked
        // below by length instead.
        String[][] required = {{text(R.id.text_type), "请选择装备类型"}, {text(R.id.et_title), "请填写商品标题"},
                {text(R.id.et_price), "请填写售价"}, {text(R.id.et_count), "请填写件数"},
                {text(R.id.text_client), "请选择游戏客户端"}, {text(R.id.text_area), "请选择游戏区服"},
                {text(R.id.game_account), "请填写游戏账号"}, {text(R.id.game_pwd), "请填写游戏密码"},
                {text(R.id.game_role), "请填写游戏角色"}};
        for (String[] field : required) {
            if (TextUtils.isEmpty(field[0])) {
                AppUtil.showToast(field[1]);
                return;
            }
        }
        try {
            // The price is parsed as a double and the count as an int. "9.5" and "3" pass. A price
            // of "0" or a count of "-1" fails here. A count of "1.5" or a price of "abc" throws,
            // which the catch turns into the second toast.
            if (Double.parseDouble(text(R.id.et_price)) <= 0 || Integer.parseInt(text(R.id.et_count)) <= 0) {
                AppUtil.showToast("售价和数量不能为0");
                return;
            }
        } catch (NumberFormatException e) {
            AppUtil.showToast("请填写正确的售价和件数");
            return;
        }
        // Exactly 11 characters after trimming; 10 or 12 fail.
        if (text(R.id.game_mobile).length() != 11) {
            AppUtil.showToast("请填写11位长度手机号码");
            return;
        }
        // At least 5 characters after trimming.
        if (text(R.id.game_qq).length() < 5) {
            AppUtil.showToast("请填写联系QQ，长度至少5位");
            return;
        }
        // subtypeId() may be null when the chosen name matches no loaded subtype. The last
        // argument is the same product type 2 used throughout.
        startPublishCheck(gameId, channelId, subtypeId(), 2);
    }

    /**
     * Linear search by display name. With duplicate names the first one wins, and with no match,
     * or before the types have loaded, the result is null.
     */
    private String subtypeId() {
        for (CoinSubtypeModel subtype : subtypes) {
            if (subtype.getName().equals(text(R.id.text_type))) {
                return subtype.getId();
            }
        }
        return null;
    }

    @Override
    public void onPublishReady() {
        // Every value is read again from the form. Price and count are parsed again without a
        // catch, so this relies on the fields still holding what submit validated.
        CoinPublishParam param = new CoinPublishParam();
        param.setUid(UserSession.getUid());
        param.setGame_id(gameId);
        param.setProduct_type_id("2");
        param.setProduct_subtype_id(subtypeId());
        param.setProduct_subtype_name(text(R.id.text_type));
        param.setProduct_title(text(R.id.et_title));
        param.setProduct_price(Double.parseDouble(text(R.id.et_price)));
        param.setProduct_count(Integer.parseInt(text(R.id.et_count)));
        param.setChannel_id(channelId);
        param.setChannel_name(text(R.id.text_client));
        param.setServer_id(serverId);
        param.setGame_acount_name(text(R.id.game_account));
        param.setGame_account_passwd(text(R.id.game_pwd));
        param.setGame_role_name(text(R.id.game_role));
        param.setQq(text(R.id.game_qq));
        param.setMobile(text(R.id.game_mobile));
        // Trade mode and validity days are fixed here and not taken from the form.
        param.setTrade_mode(2);
        param.setValidity_day(7);
        showLoading("发布中...");
        new ApiRequest(this).request(PUBLISH, "product.publish_equip_product", param, ProductPublishModel.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves channelId, serverId and the labels unchanged. data is only
        // read after RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CHANNEL) {
            channelId = data.getStringExtra("channel_id");
            ((TextView) findViewById(R.id.text_client)).setText(data.getStringExtra("account_type"));
            // The area belongs to the previous client. Clearing the id and the label keeps an old
            // server_id from being published with the new channel_id.
            serverId = null;
            ((TextView) findViewById(R.id.text_area)).setText("");
        } else if (requestCode == REQUEST_SERVER) {
            serverId = data.getStringExtra("server_id");
            ((TextView) findViewById(R.id.text_area)).setText(data.getStringExtra("server_name"));
        }
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        destroyLoading();
        if (requestCode == LOAD_TYPES) {
            // A null list from the server leaves subtypes empty rather than failing.
            if (((EquipTypes) model).equip != null) {
                subtypes.addAll(((EquipTypes) model).equip);
            }
        } else {
            AppUtil.showToast("发布成功");
            // RESULT_OK tells the caller that a listing was published.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        destroyLoading();
        // The exception's message is shown as it is.
        AppUtil.showToast(e.getMessage());
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        destroyLoading();
    }
}
