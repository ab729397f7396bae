/*
 * Answers records every callback as text with its request code, keeps each success model, and
 * flags any call made off the main looper. The first test sends an SMS, a failed login and an ad
 * request and counts the answers. The second compares a cached and an uncached banner request
 * after the banner row is deleted. The third logs in, loads the member session, then revokes the
 * token on the server and checks that the session is cleared.
 */
package cn.fendedex.assistant.http;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.entity.client.MemberInfo;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.request.AccountHomeRequest;
import cn.fendedex.assistant.http.request.MemberSession;
import cn.fendedex.assistant.http.request.XianguoAdvRequest;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.http.vo.model.user.LoginModel;
import cn.fendedex.assistant.http.vo.model.user.SendSmsCodeModel;
import cn.fendedex.assistant.http.vo.param.other.BannerByTagParam;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules every screen's request rests on: one answer a request, on the UI thread, with the
 * request code it was sent with; a cache time keeps a fresh reply; a refused token logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    /** records each answer as "method code detail", and whether it came on the UI thread */
    static class Answers implements ResponseCallback {
        /**
         * Every callback adds one entry here, while models grows only on success.
         */
        final List<String> answers = new ArrayList<>();
        final List<Object> models = new ArrayList<>();
        boolean offUiThread;

        @Override
        public void onSuccess(int requestCode, Object model, Object... params) {
            record("success " + requestCode);
            models.add(model);
        }

        @Override
        public void onError(int requestCode, Exception e, Object... params) {
            record("error " + requestCode + " " + e.getMessage());
        }

        @Override
        public void onFinish(int requestCode, Object... params) {
            record("finish " + requestCode);
        }

        private void record(String answer) {
            // Sticky: one callback off the main looper keeps the flag true.
            offUiThread |= Looper.myLooper() != Looper.getMainLooper();
            answers.add(answer);
        }
    }

    @Test
    public void eachRequestIsAnsweredOnceOnTheUiThreadWithItsRequestCode() {
        Answers answers = new Answers();
        AccountHomeRequest request = new AccountHomeRequest(answers);
        request.sendSmsCode("13900000077", "login");
        // After the SMS request only its success is recorded, so a success is not followed by a
        // finish.
        StandIn.waitFor(() -> answers.answers.size() == 1);
        assertEquals("success 1006", answers.answers.get(0));
        assertTrue(((SendSmsCodeModel) answers.models.get(0)).isIs_send());

        // A wrong code: the server's refusal reaches onError as code 10021 with its message.
        request.login("13900000077", "000000x", 0);
        new XianguoAdvRequest(answers).requestBannerAdv();
        // One success, one error and one finish make three, so each request produced exactly one
        // callback.
        StandIn.waitFor(() -> answers.answers.size() == 3);
        assertTrue(answers.answers.contains("error 10021 验证码错误或已失效"));
        // the ad network has no ad: the request ends without data
        assertTrue(answers.answers.contains("finish 8020703"));
        assertFalse(answers.offUiThread);
    }

    @Test
    public void aCacheTimeKeepsAFreshReply() {
        Store store = StandIn.server().store();
        BannerByTagParam param = new BannerByTagParam();
        param.setTag(BannerByTagParam.TAG_APP_EQUIP);
        Answers answers = new Answers();
        // The fourth argument, 60, is the cache time for this reply.
        new ApiRequest(answers).request("app.banner_by_tag", param, BannerByTagModel[].class, 60);
        StandIn.waitFor(() -> answers.models.size() == 1);
        assertEquals(1, ((BannerByTagModel[]) answers.models.get(0)).length);

        // Deleting the row changes the server's answer: the cached call still returns 1 banner,
        // and only the call without a cache time sees 0.
        store.delete("banners", store.first("banners", "tag", BannerByTagParam.TAG_APP_EQUIP));
        new ApiRequest(answers).request("app.banner_by_tag", param, BannerByTagModel[].class, 60);
        StandIn.waitFor(() -> answers.models.size() == 2);
        assertEquals(1, ((BannerByTagModel[]) answers.models.get(1)).length);
        new ApiRequest(answers).request("app.banner_by_tag", param, BannerByTagModel[].class);
        StandIn.waitFor(() -> answers.models.size() == 3);
        assertEquals(0, ((BannerByTagModel[]) answers.models.get(2)).length);
    }

    @Test
    public void aRefusedTokenLogsTheUserOut() {
        Answers login = new Answers();
        AccountHomeRequest account = new AccountHomeRequest(login);
        account.sendSmsCode("13900000066", "login");
        StandIn.waitFor(() -> login.answers.size() == 1);
        // A code for this number is taken from the server store and used as the login code.
        String code = StandIn.server().store().sendSms("13900000066");
        account.login("13900000066", code, 0);
        StandIn.waitFor(() -> login.answers.size() == 2);
        LoginModel model = (LoginModel) login.models.get(1);
        MemberInfo member = new MemberInfo();
        member.setUid(model.getUid());
        member.setToken(model.getToken());
        UserSession.saveMemberInfo(member);

        Answers session = new Answers();
        new MemberSession(session).load();
        // Two answers arrive for the load, one of them success 1008, and the saved uid survives.
        StandIn.waitFor(() -> session.answers.size() == 2);
        assertTrue(session.answers.contains("success 1008"));
        assertEquals(model.getUid(), UserSession.getUid());

        // Revoking the token on the server makes the next session load be refused.
        StandIn.server().store().logout(model.getToken());
        Answers expired = new Answers();
        new MemberSession(expired).load();
        StandIn.waitFor(() -> expired.answers.size() == 2);
        assertTrue(expired.answers.contains("error 1008 登录已过期，请重新登录"));
        // The refusal clears the local session: uid back to 0 and token null.
        assertEquals(0, UserSession.getUid());
        assertEquals(null, UserSession.getSessionToken());
    }
}
