/*
 * Runs the mobile rebinding, password change and real-name check screens against the store of
 * StandIn.server(). Each step asserts both the toast the screen shows and the user JSON the store
 * keeps. StandIn.login returns that user object, and its fields are read after each submit with no
 * new lookup. Codes come from store.sendSms for the number concerned, and a wrong code or password
 * is always tried first so the refusal is pinned before the success. The three static helpers read
 * text, type text, and follow the last started intent into a set-up activity.
 */
package cn.fendedex.assistant.activity.profile;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account screens against the stand-in: the bound mobile changed with codes sent to both
 * numbers, the login password changed, the real-name check.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Fails unless the last started intent targets the given class, then builds that activity from
     * the same intent so its extras carry over.
     */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void theBoundMobileChangesWithACodeToEachNumberAndThePasswordChanges() {
        Store store = StandIn.server().store();
        JsonObject user = StandIn.login("13800000051", "old12345");
        MoblieBoundActivity bound = Robolectric.buildActivity(MoblieBoundActivity.class,
                new Intent().putExtra("mobile", "13800000051")).setup().get();
        // The number is masked as its first three and last three digits with five asterisks
        // between.
        assertEquals("138*****051", text(bound, R.id.bound_mobile_text));
        bound.findViewById(R.id.modify_button).performClick();

        MoblieBindActivity bind = next(bound, MoblieBindActivity.class);
        assertEquals("138*****051", text(bind, R.id.old_phone_edit));
        bind.findViewById(R.id.old_auth_switch_textview).performClick();
        type(bind, R.id.phone_edit, "13800000052");
        bind.findViewById(R.id.auth_switch_textview).performClick();
        // Both switches were tapped, so both code buttons must show a countdown, one for the old
        // number and one for the new.
        StandIn.waitFor(() -> text(bind, R.id.old_get_auth_code_button).endsWith("秒")
                && text(bind, R.id.get_auth_code_button).endsWith("秒"));
        type(bind, R.id.old_auth_code_edit, store.sendSms("13800000051"));
        // A correct old code paired with a wrong new code must still be refused.
        type(bind, R.id.auth_code_edit, "000000");
        bind.findViewById(R.id.submit_button).performClick();
        StandIn.waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        // Fresh codes are fetched for both numbers before the retry.
        type(bind, R.id.old_auth_code_edit, store.sendSms("13800000051"));
        type(bind, R.id.auth_code_edit, store.sendSms("13800000052"));
        bind.findViewById(R.id.submit_button).performClick();
        StandIn.waitFor(bind::isFinishing);
        assertEquals("手机绑定成功", ShadowToast.getTextOfLatestToast());
        // The new number is stored both in UserSession and in the store's user row.
        assertEquals("13800000052", UserSession.getMobile());
        assertEquals("13800000052", user.get("mobile").getAsString());

        ModifyLoginPwdActivity password = Robolectric.setupActivity(ModifyLoginPwdActivity.class);
        type(password, R.id.old_password_edit, "wrong123");
        type(password, R.id.new_password_edit, "new12345");
        password.findViewById(R.id.confirm_button).performClick();
        // The wrong old password is refused; the retry below changes only the old password and
        // keeps the new one already typed.
        StandIn.waitFor(() -> "修改密码失败: 原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(password, R.id.old_password_edit, "old12345");
        password.findViewById(R.id.confirm_button).performClick();
        StandIn.waitFor(password::isFinishing);
        // The store's user row holds the new password once the screen finishes.
        assertEquals("new12345", user.get("passwd").getAsString());
    }

    @Test
    public void theRealNameCheckAnswersTheGoodsItWasOpenedFor() {
        JsonObject user = StandIn.login("13800000053", "pass1234");
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class,
                new Intent().putExtra("productId", "p1001")).setup().get();
        type(auth, R.id.real_name_edit, "张三");
        type(auth, R.id.id_card_edit, "110105194912310021");
        auth.findViewById(R.id.confirm_button).performClick();
        // This ID number is refused by the screen's check, and the next one, which differs only in
        // its last character, is accepted.
        StandIn.waitFor(() -> "身份证号码有误".equals(ShadowToast.getTextOfLatestToast()));
        type(auth, R.id.id_card_edit, "11010519491231002X");
        auth.findViewById(R.id.confirm_button).performClick();
        StandIn.waitFor(auth::isFinishing);
        // The check answers its caller with RESULT_OK and the productId it was opened with.
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        assertEquals("p1001", shadowOf(auth).getResultIntent().getStringExtra("productId"));
        // had_auth is set on the user row.
        assertEquals(true, user.get("had_auth").getAsBoolean());
    }
}
