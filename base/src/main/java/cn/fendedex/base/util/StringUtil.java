package cn.fendedex.base.util;

import android.text.Html;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 去掉小数末尾的0，如 2.50 → "2.5"，3.0 → "3"
     */
    public static String getDoubleWithoutPointZero(double num) {
        // A float widened to double keeps its short form (2.3f → "2.3"); any other value is rounded
        // to 15 digits, which keeps every digit of an amount but not double noise (19.9 * 3 → "59.7").
        BigDecimal exact = new BigDecimal(num);
        BigDecimal shown = (double) (float) num == num && exact.precision() > 9 ? new BigDecimal(String.valueOf((float) num)) : exact.round(new MathContext(15));
        return shown.stripTrailingZeros().toPlainString();
    }

    /** a price rounded to cents, without trailing zeros (12.345 → "12.35") */
    public static String formatPrice(double price) {
        return BigDecimal.valueOf(price).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * 大额数字以"万"为单位，如 12345 → "1.23万"，不足一万原样（去掉末尾的0）
     */
    public static String getBigUnitNumStr(double num) {
        if (Math.abs(num) >= 10000) {
            BigDecimal wan = new BigDecimal(num).divide(new BigDecimal(10000), 2, BigDecimal.ROUND_DOWN);
            return getDoubleWithoutPointZero(wan.doubleValue()) + "万";
        }
        return getDoubleWithoutPointZero(num);
    }

    public static boolean isValidUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** an id the backend gives out: digits, above 0 */
    public static boolean isValidId(String id) {
        return id != null && id.matches("\\d+") && new BigDecimal(id).signum() > 0;
    }

    /** a message of the server, which may carry HTML and line breaks */
    public static CharSequence formatText(String text) {
        return isEmpty(text) ? "" : Html.fromHtml(text.replace("\n", "<br>"));
    }

    /** a time in seconds since 1970 as "yyyy-MM-dd HH:mm" */
    public static String formatCashTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /** the text without HTML tags and surrounding blanks */
    public static String cleanText(String text) {
        return text == null ? "" : text.replaceAll("<[^>]*>", "").trim();
    }
}
