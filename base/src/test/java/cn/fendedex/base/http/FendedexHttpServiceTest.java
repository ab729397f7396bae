/*
 * Runs FendedexHttpService against a JDK HttpServer on loopback that M2-decodes each request, puts
 * its JSON into a reply template and sends the reply M2-encoded. Each test sets the template,
 * makes one call and polls the main looper until the OnTaskResultListener answers, then checks the
 * model or the error. A zero code yields the parsed model; a nonzero code yields an exception
 * carrying msg, and code 501 also sends the token-expiry broadcast.
 */
package cn.fendedex.base.http;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;

import cn.fendedex.base.BaseActionConst;
import cn.fendedex.base.FendedexApp;
import cn.fendedex.base.http.base.BaseParam;
import cn.fendedex.base.http.base.task.OnTaskResultListener;
import cn.fendedex.m2.M2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A request through FendedexHttpService to a loopback server that speaks the M2 wire format.
 */
@RunWith(RobolectricTestRunner.class)
public class FendedexHttpServiceTest {

    public static class EchoParam extends BaseParam {
        String name;
    }

    /**
     * Mirrors the request the service sends, so an echoed request parses back into its path and
     * param.
     */
    public static class EchoModel {
        String path;
        Named param;
    }

    public static class Named {
        String name;
    }

    private static HttpServer server;
    /** the reply the server gives, with %s for the request body */
    private static volatile String reply;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; setUp reads the real one from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api", exchange -> {
            byte[] body = M2.M2Decode(readAll(exchange.getRequestBody()));
            // The request body replaces %s, so with the echo template the reply data is the
            // request JSON itself.
            byte[] out = M2.M2Encode(String.format(reply, new String(body, "UTF-8")).getBytes("UTF-8"));
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Points the service at the server as host:port with no scheme; commit writes
        // synchronously, so the value is stored before FendedexApp.init runs.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("BASE_SERVER_URL", "127.0.0.1:" + server.getAddress().getPort()).commit();
        FendedexApp.init(app);
    }

    @Test
    public void modelComesBackOnTheListener() throws Exception {
        // the server hands the request back as the data, so the model shows what was sent
        reply = "{\"code\":0,\"msg\":\"\",\"data\":%s}";
        EchoParam param = new EchoParam();
        param.name = "张三";
        Result result = call("app.echo", param);
        assertNull(result.error);
        EchoModel model = (EchoModel) result.data;
        assertEquals("app.echo", model.path);
        assertEquals("张三", model.param.name);
        assertEquals(1000, result.action);
    }

    @Test
    public void nonZeroCodeReachesOnExceptionWithItsMessage() throws Exception {
        // The request goes into echo, so the template still has the one %s that String.format
        // fills.
        reply = "{\"code\":1,\"msg\":\"验证码错误\",\"data\":null,\"echo\":%s}";
        Result result = call("account.login", new BaseParam());
        assertEquals("验证码错误", result.error.getMessage());
        assertTrue(tokenExpiredBroadcasts().isEmpty());
    }

    @Test
    public void expiredTokenAlsoSendsTheBroadcast() throws Exception {
        reply = "{\"code\":501,\"msg\":\"请重新登录\",\"data\":null,\"echo\":%s}";
        Result result = call("app.user_center_page", new BaseParam());
        assertEquals("请重新登录", result.error.getMessage());
        // Unlike code 1, code 501 adds exactly one ACTION_TOKEN_EXPIRE broadcast besides the
        // error.
        assertEquals(1, tokenExpiredBroadcasts().size());
    }

    private static List<Intent> tokenExpiredBroadcasts() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Keeps only token-expiry intents, so other broadcasts sent during init or the call don't
        // count.
        sent.removeIf(intent -> !BaseActionConst.ACTION_TOKEN_EXPIRE.equals(intent.getAction()));
        return sent;
    }

    static class Result {
        int action;
        Object data;
        Exception error;
        boolean done;
    }

    /**
     * Returns once either listener method has run, and fails the test if neither runs within about
     * 10 seconds.
     */
    private static Result call(String path, BaseParam param) throws Exception {
        Result result = new Result();
        new FendedexHttpService(new OnTaskResultListener() {
            @Override
            public void onProcessData(int action, Object data, Object... params) {
                result.action = action;
                result.data = data;
                result.done = true;
            }

            @Override
            public void onException(int action, Exception e, Object... params) {
                result.action = action;
                result.error = e;
                result.done = true;
            }
        }).start(path, param, EchoModel.class);
        long end = System.currentTimeMillis() + 10000;
        while (!result.done && System.currentTimeMillis() < end) {
            // Runs the tasks queued on Robolectric's main looper on the test thread between 10 ms
            // waits, so a result posted there can reach the listener.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("no answer from the listener", result.done);
        return result;
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
