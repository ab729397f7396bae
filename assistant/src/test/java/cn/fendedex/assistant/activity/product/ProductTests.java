package cn.fendedex.assistant.activity.product;

import com.google.gson.JsonObject;

import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.entity.client.MemberInfo;
import cn.fendedex.assistant.util.UserSession;

/**
 * What the goods screens' tests share: a user of the stand-in's data logged in.
 */
public class ProductTests {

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
