/*
 * Two string-based date helpers: one swaps the dashes of a two-digit-year timestamp for slashes,
 * the other spells out the span between two timestamps in days, hours, minutes and seconds. Both
 * catch parse errors instead of throwing.
 */
package cn.fendedex.zuhao.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /**
     * 格式化时间
     * @param dateStr
     */
    public static String getFormatSplitDate(String dateStr){
        try {
            // The time part is kept as is and only the date separators change. Input that cannot
            // be parsed is returned unchanged.
            SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
            Date date = sdf.parse(dateStr);
            SimpleDateFormat forma=new SimpleDateFormat("yy/MM/dd HH:mm:ss");
            return forma.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * 显示相差时间
     * @param dateStr1
     * @param dateStr2
     */
    public static String getTimeDiff(String dateStr1, String dateStr2){
        try {
            String result = "";
            long day = 0,hour = 0,min = 0,sec = 0;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = sdf.parse(dateStr1);
            Date date2 = sdf.parse(dateStr2);
            // diff is date2 minus date1, so if date2 is earlier every unit is non-positive and the
            // result is empty.
            long diff = date2.getTime() - date1.getTime();
            // Each unit subtracts the larger ones. For example, a diff of 90061000 ms gives 1 day,
            // 1 hour, 1 minute and 1 second, which renders as "1天1小时1分1秒".
            day = diff / (24 * 60 * 60 * 1000);
            hour = (diff / (60 * 60 * 1000) - day * 24);
            min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            sec = (diff/1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

            // Zero units are skipped, so equal times give an empty string, just as a parse failure
            // does.
            if(day > 0){
                result += day + "天";
            }
            if(hour > 0){
                result += hour + "小时";
            }
            if(min > 0){
                result += min + "分";
            }
            if(sec > 0){
                result += sec + "秒";
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
