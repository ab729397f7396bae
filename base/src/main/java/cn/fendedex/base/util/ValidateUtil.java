/*
 * Checks that a string is an 11-digit mainland mobile number starting 13 to 19; null gives false.
 */
package cn.fendedex.base.util;

import java.util.regex.Pattern;

public class ValidateUtil {

    /** 中国大陆手机号：1开头，第二位3-9，共11位 */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean valiPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
