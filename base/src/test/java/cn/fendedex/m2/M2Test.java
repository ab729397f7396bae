/*
 * Checks that M2 bodies survive a round trip, even empty ones, and that data without the header,
 * with a flipped byte or cut short decodes to null.
 */
package cn.fendedex.m2;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

public class M2Test {

    @Test
    public void roundTrip() {
        byte[] plain = "{\"path\":\"app.home_page\",\"param\":{\"name\":\"首页\"}}".getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(plain, M2.M2Decode(M2.M2Encode(plain)));
        assertArrayEquals(new byte[0], M2.M2Decode(M2.M2Encode(new byte[0])));
    }

    @Test
    public void rejectsWhatItCannotDecode() {
        assertNull(M2.M2Decode("{\"code\":0}".getBytes(StandardCharsets.UTF_8)));
        byte[] body = M2.M2Encode("{\"code\":0,\"msg\":\"\"}".getBytes(StandardCharsets.UTF_8));
        byte[] damaged = body.clone();
        // Flips a byte inside the deflated part, which the inflater or the CRC check then rejects.
        damaged[damaged.length - 2] ^= 0x5a;
        assertNull(M2.M2Decode(damaged));
        byte[] cut = new byte[body.length - 3];
        System.arraycopy(body, 0, cut, 0, cut.length);
        assertNull(M2.M2Decode(cut));
    }
}
