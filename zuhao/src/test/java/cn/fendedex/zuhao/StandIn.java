package cn.fendedex.zuhao;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fendedex.base.FendedexApp;
import cn.fendedex.stubs.server.StubServer;
import cn.fendedex.zuhao.util.FendedexAppPrefs;
import cn.fendedex.zuhao.vo.model.user.UserInfoModel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in server, started once in this JVM, and the waiting and reading the tests share.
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
            // no newer release unless a test offers one
            for (JsonObject release : server.store().where("releases", "pkg_name", "cn.fendedex.zuhao")) {
                server.store().delete("releases", release);
            }
        }
        return server;
    }

    /** the last SMS code the server sent to the mobile */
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

    /** what the start leaves: the server's domain saved and the policy accepted */
    public static void started() {
        PreferenceManager.getDefaultSharedPreferences(FendedexApp.getContext()).edit()
                .putString("BASE_SERVER_URL", server().domain()).commit();
        FendedexAppPrefs.setValueInt("policy", 1);
    }

    /** signs the user in as the login screen does, with a token from the stand-in */
    public static JsonObject signIn(int uid) {
        JsonObject user = server().store().first("users", "uid", uid).deepCopy();
        user.addProperty("token", server().store().login(user));
        FendedexAppPrefs.setUserInfo(new Gson().fromJson(user, UserInfoModel.class));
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

    /** a tap, and what it posts (ButterKnife takes the next tap only after that) */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** each row of the list, made and bound by its adapter and put on the activity's screen */
    public static List<View> rows(Activity activity, RecyclerView list) {
        List<View> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(holder.itemView);
            rows.add(holder.itemView);
        }
        ShadowLooper.idleMainLooper();
        return rows;
    }

    /** the latest dialog once it shows */
    public static Dialog dialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** whether the latest dialog shows the text */
    public static boolean shows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text);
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
