/*
 * Checks that CookieUtil stores the token as a user_sid cookie for .cookie-host.example, sealed
 * with XDES keyed by the web user agent, and that clearCookie removes it.
 */
package cn.fendedex.base.util;

import android.webkit.CookieManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.fendedex.base.FendedexApp;
import cn.fendedex.base.util.codec.XDES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CookieUtilTest {

    @Test
    public void tokenIsSetEncodedAndCleared() throws Exception {
        FendedexApp.init(RuntimeEnvironment.getApplication());
        CookieUtil.setCookieToken("tk-123");
        String cookie = CookieManager.getInstance().getCookie(".cookie-host.example");
        // XDES is DES in ECB mode with a key derived only from its input, so sealing the same
        // token again gives the same text to compare.
        String sealed = XDES.encode("tk-123", FendedexApp.getWebUserAgent());
        assertEquals("user_sid=\"" + sealed + "\"", cookie);
        assertFalse(sealed.contains("tk-123"));

        CookieUtil.clearCookie();
        assertNull(CookieManager.getInstance().getCookie(".cookie-host.example"));
    }
}
