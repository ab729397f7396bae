package cn.fendedex.assistant;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;

import cn.fendedex.assistant.entity.client.MemberInfo;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.stubs.server.StubServer;

/**
 * The stand-in server, started once in this JVM, and waiting for answers from it.
 */
public class StandIn {

    private static StubServer server;

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("fendedex.server", server.url());
        }
        return server;
    }

    /** a new user of the stand-in with this mobile and password, logged in here */
    public static JsonObject login(String mobile, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", server().store().nextId("users", "uid"));
        user.addProperty("mobile", mobile);
        user.addProperty("passwd", password);
        user.addProperty("nickname", "玩家" + mobile.substring(7));
        server().store().insert("users", user);
        MemberInfo member = new MemberInfo();
        member.setUid(user.get("uid").getAsInt());
        member.setToken(server().store().login(user));
        member.setMobile(mobile);
        member.setNickname(user.get("nickname").getAsString());
        UserSession.saveMemberInfo(member);
        return user;
    }

    /** runs the main looper until the condition holds (calls to the server run on other threads) */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
