package cn.fendedex.base.util;

import java.math.BigDecimal;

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
        // Through the decimal string, so a float widened to double keeps its short form (2.3f → "2.3").
        return new BigDecimal(String.valueOf((float) num)).stripTrailingZeros().toPlainString();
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
}
