package cn.fendedex.base.util.codec;

/**
 * Base64 whose output may name a file: the URL-safe alphabet ('-' and '_' for '+' and '/'),
 * without padding or line breaks.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data,
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING);
    }
}
