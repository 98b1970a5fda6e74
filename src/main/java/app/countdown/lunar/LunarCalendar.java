/*
 * Converts one day between the Gregorian and lunar calendars with the lunar library. Both
 * factories reduce their input to a library Solar day, and the private constructor reads both
 * forms from it once. The library gives a leap month as a negative month number, which the
 * constructor splits into a positive month and the leap flag.
 */
package app.countdown.lunar;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;

/**
 * One day as both a solar (Gregorian) and a lunar date.
 */
public class LunarCalendar {
    public static class SolarDate {
        public int year, month, day;
    }

    /**
     * A lunar date; leap is true inside the year's leap month, and month is then that month's
     * number (闰六月 has month 6).
     */
    public static class LunarDate {
        public int year, month, day;
        public boolean leap;
    }

    /**
     * Filled once in the constructor. The getters hand out these objects themselves, so a caller
     * that writes their fields changes this instance.
     */
    private final SolarDate solar = new SolarDate();
    private final LunarDate lunar = new LunarDate();

    private LunarCalendar(Solar solarDate) {
        Lunar lunarDate = solarDate.getLunar();
        solar.year = solarDate.getYear();
        solar.month = solarDate.getMonth();
        solar.day = solarDate.getDay();
        lunar.year = lunarDate.getYear();
        lunar.month = Math.abs(lunarDate.getMonth());
        lunar.day = lunarDate.getDay();
        lunar.leap = lunarDate.getMonth() < 0;
    }

    /**
     * Months run 1 to 12 here, as the library counts them.
     */
    public static LunarCalendar fromSolar(int year, int month, int day) {
        return new LunarCalendar(Solar.fromYmd(year, month, day));
    }

    /**
     * The day of a lunar date. A year has at most one leap month, so with isLeap the day lies in
     * the year's leap month whatever month and leapMonth say; the time of day changes nothing.
     */
    public static LunarCalendar fromLunar(int year, int month, int day, int hour, int minute,
                                          int second, int millisecond, boolean isLeap, int leapMonth) {
        // A negative month tells the library to use the year's leap month.
        int lunarMonth = isLeap ? -LunarYear.fromYear(year).getLeapMonth() : month;
        return new LunarCalendar(Lunar.fromYmd(year, lunarMonth, day).getSolar());
    }

    public LunarDate getLunar() {
        return lunar;
    }

    public SolarDate getSolar() {
        return solar;
    }
}
