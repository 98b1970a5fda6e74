/*
 * Answers questions about lunar years and months through the lunar library and builds 干支 year
 * names from two character tables. It passes the fast-click check and the status-bar spacer on to
 * TaxUtils, so countdown taps share one click window with the tax screens.
 */
package app.countdown.lunar;

import android.app.Activity;
import android.view.View;

import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;

import app.modules.tax.util.TaxUtils;

/**
 * Lunar month facts, year names and the screen helpers the countdown screens call.
 */
public class LunarUtils {
    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";

    /**
     * The leap month of a lunar year (1–12), or 0 when it has none.
     */
    public static int getLeapMonth(int year) {
        return LunarYear.fromYear(year).getLeapMonth();
    }

    /**
     * Days of the year's leap month, 0 when it has none.
     */
    public static int getLeapMonthDays(int year) {
        int leap = getLeapMonth(year);
        // A negative month selects the leap month in the library, the same convention
        // LunarCalendar reads.
        return leap == 0 ? 0 : LunarMonth.fromYm(year, -leap).getDayCount();
    }

    public static int getMonthDays(int year, int month) {
        return LunarMonth.fromYm(year, month).getDayCount();
    }

    /**
     * The 干支 name for a year counted as callers pass it, the lunar year minus 4: 2024 − 4
     * gives 甲辰.
     */
    public static String getGanzhiYear(int year) {
        // floorMod keeps both indexes in range for years below zero as well; -1 gives 癸亥.
        return "" + GAN.charAt(Math.floorMod(year, 10)) + ZHI.charAt(Math.floorMod(year, 12));
    }

    public static boolean isFastClick() {
        return TaxUtils.isFastClick();
    }

    public static void setScreenBackground(Activity activity, View view) {
        TaxUtils.applyScreenAdaptation(activity, view);
    }
}
