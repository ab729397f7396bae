package cn.fendedex.assistant;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonObject;

import cn.fendedex.assistant.entity.client.MemberInfo;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.stubs.server.StubServer;

/**
 * The stand-in server, started once in this JVM, and waiting for answers from it and reading the
 * screens.
 */
public class StandIn {

    private static StubServer server;
    /** what the server prints (the SMS codes it sends among it), kept beside the console */
    private static final ByteArrayOutputStream log = new ByteArrayOutputStream();

    public static synchronized StubServer server() {
        if (server == null) {
            PrintStream console = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    write(new byte[]{(byte) b}, 0, 1);
                }

                @Override
                public void write(byte[] b, int off, int len) {
                    console.write(b, off, len);
                    synchronized (log) {
                        log.write(b, off, len);
                    }
                }
            }, true));
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("fendedex.server", server.url());
        }
        return server;
    }

    /** the last SMS code the server sent to the mobile, null before one */
    public static String smsCode(String mobile) {
        String text;
        synchronized (log) {
            text = new String(log.toByteArray(), StandardCharsets.UTF_8);
        }
        Matcher code = Pattern.compile("SMS code for " + mobile + ": (\\d+)").matcher(text);
        String last = null;
        while (code.find()) {
            last = code.group(1);
        }
        return last;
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

    /** lets the screens' clock run on, so what they post for later (their delayed first tab...) runs */
    public static void after(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** a tap, and what it posts */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** the texts of the shown views, in layout order */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
