/*
 * Parses the app's 年月日 date strings into parts, checks them against the device's current date, and
 * holds the festival names the picker lists.
 */
package app.countdown.lunar;

import java.util.Calendar;
import java.util.Date;

/**
 * Dates written like 2025年1月1日, and the festival names of the picker's list.
 */
public class CalendarUtils {
    /**
     * Names of day1 to day24 in the picker's festival list, in that order.
     */
    public static final String[] festivalNames = {"元旦", "除夕", "春节", "情人节", "元宵节", "妇女节",
            "愚人节", "清明节", "劳动节", "青年节", "母亲节", "儿童节", "端午节", "父亲节", "建党节", "建军节",
            "中秋节", "国庆节", "重阳节", "万圣夜", "万圣节", "感恩节", "平安夜", "圣诞节"};

    /**
     * Part 0, 1 or 2 (year, month, day) of a date like 2025年1月1日, as written, e.g. "1".
     */
    public static String splitDate(String date, int part) {
        // Splitting on any of the three characters gives ["2025", "1", "1"] for 2025年1月1日, since
        // split drops the empty piece after 日; a part beyond the pieces throws.
        return date.split("[年月日]")[part];
    }

    public static Date today() {
        return new Date();
    }

    /**
     * Whether a date like 2025年1月1日 is today's date.
     */
    public static boolean isToday(String date) {
        Calendar now = Calendar.getInstance();
        // Calendar counts months 0 to 11, hence the +1; leading zeros such as "01" still parse to
        // 1.
        return Integer.parseInt(splitDate(date, 0)) == now.get(Calendar.YEAR)
                && Integer.parseInt(splitDate(date, 1)) == now.get(Calendar.MONTH) + 1
                && Integer.parseInt(splitDate(date, 2)) == now.get(Calendar.DAY_OF_MONTH);
    }
}
