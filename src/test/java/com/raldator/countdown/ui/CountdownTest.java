/*
 * Robolectric tests for the countdown list and its add screen. The list is opened the way a caller
 * starts it, the add screen's name field and date wheels are driven by simulated drags, and both
 * the rows shown and the entries in Realm are checked. Rows are read as name|date|days strings, a
 * WheelPicker is moved by the item distance between its current entry and the wanted one, and a
 * row is swiped to reach its delete menu. The list starts with two sample entries, which several
 * tests count on. idle advances the main looper so posted loading and scrolling have settled
 * before anything is asserted.
 */
package com.raldator.countdown.ui;

import static com.vr9.cv62.tvl.Ui.next;
import static com.vr9.cv62.tvl.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.itheima.wheelpicker.WheelPicker;
import com.nlf.calendar.LunarMonth;
import com.raldator.countdown.core.data.CountdownDataDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.countdown.lunar.LunarDatePicker;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class CountdownTest {
    /**
     * Kept so that tests can drive the list's lifecycle later, restarting it to reload or
     * destroying it before reopening.
     */
    private ActivityController<CountdownDayActivity> list;

    private static void idle(long ms) {
        // Runs the main-looper tasks that fall due within ms of simulated time; without this,
        // posted loads and wheel settling would not have happened yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The list as HomeFragment opens it, with the app id. */
    private CountdownDayActivity openList() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CountdownDayActivity.startActivity(home, "YOUR_APP_ID");
        // The static starter only starts an intent from home, so the intent is taken back from the
        // shadow and used to build the real list activity.
        Intent intent = shadowOf(home).getNextStartedActivity();
        list = Robolectric.buildActivity(CountdownDayActivity.class, intent).setup();
        // Gives work posted during setup 100 ms to finish before rows are read.
        idle(100);
        return list.get();
    }

    private AddCountdownEventActivity openAddScreen() {
        CountdownDayActivity days = openList();
        tap(days, R.id.iv_add);
        return next(days, AddCountdownEventActivity.class);
    }

    /** Name, date (or "") and day count of each row shown, the header first. */
    private static List<String> rows(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rc_event);
        List<String> rows = new ArrayList<>();
        // Only attached children are read, so rows scrolled off the screen would be missing from
        // the result.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView date = row.findViewById(R.id.tv_date);
            // The header row has no tv_date, so its middle part is empty and the row reads as
            // name||days.
            rows.add(text(row, R.id.tv_name) + "|" + (date == null ? "" : date.getText()) + "|"
                    + text(row, R.id.tv_days));
        }
        return rows;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static List<CountdownDataDB> stored() {
        // Reads every entry from the default Realm; the tests take element 0 to be the entry just
        // added.
        return CountdownDataDB.getAllImportanceDate(Realm.getDefaultInstance());
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // One DOWN, four evenly spaced MOVEs and an UP at 50 ms; for example, a drag from y 400 to
        // 600 moves through 450, 500, 550 and 600.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x1, y1, 0));
        // 500 ms lets the wheel or list fling and come to rest before the caller reads it.
        idle(500);
    }

    /** Drags the wheel until item shows in its middle. */
    private static void pick(Activity activity, int wheelId, List<String> data, String item) {
        WheelPicker wheel = activity.findViewById(wheelId);
        // The wheel exposes its middle item as its content description, and that is how its
        // current index is found.
        int from = data.indexOf(wheel.getContentDescription().toString());
        float density = activity.getResources().getDisplayMetrics().density;
        // Dragging down moves toward earlier items, one ITEM_DP times density in pixels per item:
        // going from index 5 to index 2 is a drag of 3 items down, and a later item gives a
        // negative, upward drag.
        drag(wheel, 10, 400, 10, 400 + (from - data.indexOf(item)) * WheelPicker.ITEM_DP * density);
        // Confirms that the wheel came to rest on the wanted item rather than between items.
        assertEquals(item, wheel.getContentDescription());
    }

    private static List<String> shownDate(Activity activity) {
        List<String> shown = new ArrayList<>();
        // Read in year, month, day order, matching the lists the tests compare against.
        for (int id : new int[]{R.id.whellpicker_time, R.id.whellpicker_two, R.id.whellpicker_threed}) {
            shown.add(activity.findViewById(id).getContentDescription().toString());
        }
        return shown;
    }

    /** Slides the row left and taps the delete item of its right menu, where it has one. */
    private static void swipeLeft(Activity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.rc_event);
        View row = rv.getChildAt(position);
        // Swipes at the row's vertical middle, from 20 px inside the right edge to 20 px from the
        // left.
        float y = row.getY() + row.getHeight() / 2f;
        drag(rv, rv.getWidth() - 20, y, 20, y);
        ViewGroup menu = row.findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        // A row with no right menu, such as the header, gets only the swipe and nothing is
        // deleted.
        if (menu.getChildCount() > 0) {
            menu.getChildAt(0).performClick();
            idle(500);
        }
    }

    private static long daysSince(int year, int month, int day) {
        // Positive for a past date; a date ten days ago gives 10.
        return ChronoUnit.DAYS.between(LocalDate.of(year, month, day), LocalDate.now());
    }

    @Test
    public void firstVisitListsTheSamplesOnce() {
        CountdownDayActivity days = openList();
        // The header repeats the newest sample without its date, and the day counts are worked out
        // from today so the test holds on any run date.
        String newest = "倒数日|2025年1月1日|已过" + daysSince(2025, 1, 1) + "天";
        assertEquals(List.of(newest.replace("2025年1月1日", ""), newest,
                "左滑可删除事件|2025年5月2日|已过" + daysSince(2025, 5, 2) + "天"), rows(days));
        assertEquals(View.VISIBLE, days.findViewById(R.id.csl_error).getVisibility());
        list.pause().stop().destroy();
        // Destroying and reopening the list must not add the samples a second time: still three
        // rows and two stored entries.
        assertEquals(3, rows(openList()).size());
        assertEquals(2, stored().size());
    }

    @Test
    public void addedEntryIsListedFirstAsToday() {
        AddCountdownEventActivity add = openAddScreen();
        ((EditText) add.findViewById(R.id.edit_name)).setText("生\n日");
        // The screen's title keeps the newline exactly as typed.
        assertEquals("生\n日", add.title);
        tap(add, R.id.tv_finish);
        assertTrue(add.isFinishing());
        // The list is restarted so that it picks up the new entry before its rows are read.
        list.pause().stop().restart().resume();
        idle(100);
        // Same pattern as the rows' dates, with no zero padding, for example 2025年1月1日.
        String today = new SimpleDateFormat("yyyy年M月d日").format(new Date());
        List<String> rows = rows(list.get());
        assertEquals(4, rows.size());
        // The listed name has lost the newline, and an entry dated today shows the today label in
        // place of a day count.
        assertEquals("生日||就是今天", rows.get(0));
        assertEquals("生日|" + today + "|就是今天", rows.get(1));
    }

    @Test
    public void blankNameToastsAndSavesNothing() {
        AddCountdownEventActivity add = openAddScreen();
        ((EditText) add.findViewById(R.id.edit_name)).setText(" \n ");
        // A name of only spaces and a newline counts as no name.
        tap(add, R.id.tv_finish);
        assertEquals("请输入事件名称！", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // Only the two samples remain stored.
        assertEquals(2, stored().size());
    }

    @Test
    public void lunarTabConvertsTheChosenDateBothWays() {
        AddCountdownEventActivity add = openAddScreen();
        // Opens the date picker, which starts in Gregorian mode.
        tap(add, R.id.rtl_set_time);
        // The wheel lists are static and change with the mode, so each pick passes the list that
        // belongs to the mode now shown.
        pick(add, R.id.whellpicker_time, LunarDatePicker.yearList, "2030年");
        pick(add, R.id.whellpicker_two, LunarDatePicker.monthList, "9月");
        pick(add, R.id.whellpicker_threed, LunarDatePicker.dayList, "12日");
        tap(add, R.id.tv_lunar);
        // Switching to lunar converts the chosen day, 2030年9月12日, to 庚戌年八月十五, and switching back
        // restores the Gregorian values.
        assertEquals(List.of("庚戌年", "八月", "十五"), shownDate(add));
        tap(add, R.id.tv_gregorian);
        assertEquals(List.of("2030年", "9月", "12日"), shownDate(add));
        tap(add, R.id.tv_save);
        // Saving in Gregorian mode writes the Gregorian date into tv_time.
        assertEquals("2030年9月12日", ((TextView) add.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void leapMonthDaySavesAsItsSolarDate() {
        AddCountdownEventActivity add = openAddScreen();
        ((EditText) add.findViewById(R.id.edit_name)).setText("闰月");
        tap(add, R.id.rtl_set_time);
        tap(add, R.id.tv_lunar);
        // The lunar years run from this one; the first 丙辰年 on the wheel is 2036.
        pick(add, R.id.whellpicker_time, LunarDatePicker.yearList, "丙辰年");
        pick(add, R.id.whellpicker_two, LunarDatePicker.monthList, "闰六月");
        pick(add, R.id.whellpicker_threed, LunarDatePicker.dayList, "初十");
        tap(add, R.id.tv_save);
        // Saved in lunar mode, tv_time shows the lunar text, while the stored entry keeps the
        // solar day and the lunar flag.
        assertEquals("丙辰年闰六月初十", ((TextView) add.findViewById(R.id.tv_time)).getText().toString());
        tap(add, R.id.tv_finish);
        CountdownDataDB saved = stored().get(0);
        assertEquals("2036年8月1日", saved.getTime());
        assertTrue(saved.isLunar());
    }

    @Test
    public void monthsAfterALeapMonthCountTheirOwnDays() {
        AddCountdownEventActivity add = openAddScreen();
        tap(add, R.id.rtl_set_time);
        tap(add, R.id.tv_lunar);
        // 2028, whose leap month follows 五月.
        pick(add, R.id.whellpicker_time, LunarDatePicker.yearList, "戊申年");
        pick(add, R.id.whellpicker_two, LunarDatePicker.monthList, "十二月");
        // The day wheel's length is compared with the lunar library's own day count for that year
        // and month.
        assertEquals(LunarMonth.fromYm(2028, 12).getDayCount(), LunarDatePicker.dayList.size());
        // 2027 has no leap month, so its 十二月 stands one place earlier.
        pick(add, R.id.whellpicker_time, LunarDatePicker.yearList, "丁未年");
        // With 十二月 still chosen, changing the year makes the day list follow 2027's 十二月.
        assertEquals(LunarMonth.fromYm(2027, 12).getDayCount(), LunarDatePicker.dayList.size());
    }

    @Test
    public void shorterMonthTakesItsLastDayAndReopeningKeepsTheDate() {
        AddCountdownEventActivity add = openAddScreen();
        tap(add, R.id.rtl_set_time);
        pick(add, R.id.whellpicker_time, LunarDatePicker.yearList, "2030年");
        pick(add, R.id.whellpicker_two, LunarDatePicker.monthList, "1月");
        pick(add, R.id.whellpicker_threed, LunarDatePicker.dayList, "31日");
        pick(add, R.id.whellpicker_two, LunarDatePicker.monthList, "11月");
        // 31日 does not exist in November, so the day falls back to that month's last day, 30.
        assertEquals(List.of("2030年", "11月", "30日"), shownDate(add));
        tap(add, R.id.tv_lunar);
        // 2030年11月30日 converts to 庚戌年十一月初六.
        assertEquals(List.of("庚戌年", "十一月", "初六"), shownDate(add));
        tap(add, R.id.tv_gregorian);
        tap(add, R.id.tv_save);
        tap(add, R.id.rtl_set_time);
        // After saving, reopening the picker starts from the saved day rather than today and
        // converts it the same way.
        assertEquals(List.of("2030年", "11月", "30日"), shownDate(add));
        tap(add, R.id.tv_lunar);
        assertEquals(List.of("庚戌年", "十一月", "初六"), shownDate(add));
    }

    @Test
    public void dateAfterALeapMonthConvertsToLunarAndBack() {
        AddCountdownEventActivity add = openAddScreen();
        ((EditText) add.findViewById(R.id.edit_name)).setText("七月");
        tap(add, R.id.rtl_set_time);
        // 2028's leap month follows 五月, so 七月 is the eighth entry on the month wheel.
        pick(add, R.id.whellpicker_time, LunarDatePicker.yearList, "2028年");
        pick(add, R.id.whellpicker_two, LunarDatePicker.monthList, "9月");
        pick(add, R.id.whellpicker_threed, LunarDatePicker.dayList, "1日");
        tap(add, R.id.tv_lunar);
        // 2028年9月1日 converts to 戊申年七月十三, in a lunar month with 30 days.
        assertEquals(List.of("戊申年", "七月", "十三"), shownDate(add));
        assertEquals(30, LunarDatePicker.dayList.size());
        tap(add, R.id.tv_gregorian);
        assertEquals(List.of("2028年", "9月", "1日"), shownDate(add));
        tap(add, R.id.tv_lunar);
        tap(add, R.id.tv_save);
        // Saving in lunar mode shows the lunar text, while the stored time stays the solar day.
        assertEquals("戊申年七月十三", ((TextView) add.findViewById(R.id.tv_time)).getText().toString());
        tap(add, R.id.tv_finish);
        assertEquals("2028年9月1日", stored().get(0).getTime());
    }

    @Test
    public void leftSwipeDeletesRowsUntilTheEmptyView() {
        CountdownDayActivity days = openList();
        RecyclerView.Adapter<?> adapter = ((RecyclerView) days.findViewById(R.id.rc_event)).getAdapter();
        // Starts at the adapter's item count and goes down with each removal notice, so reaching 0
        // means every removal was reported.
        int[] told = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                told[0] -= itemCount;
            }
        });
        swipeLeft(days, 0);
        // Row 0 is the header, which has no delete menu, so nothing stored changes.
        assertEquals(2, stored().size());
        swipeLeft(days, 1);
        // Deleting row 1 removes the newest sample and leaves the other one.
        assertEquals(List.of("左滑可删除事件"), names(stored()));
        assertEquals(2, rows(days).size());
        assertTrue(rows(days).get(1).startsWith("左滑可删除事件|"));
        swipeLeft(days, 1);
        assertTrue(stored().isEmpty());
        assertEquals(0, told[0]);
        // Once the last entry is gone, the empty view is shown and the data view is hidden.
        assertEquals(View.VISIBLE, days.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(View.GONE, days.findViewById(R.id.csl_data).getVisibility());
    }

    private static List<String> names(List<CountdownDataDB> entries) {
        List<String> names = new ArrayList<>();
        for (CountdownDataDB entry : entries) {
            names.add(entry.getName());
        }
        return names;
    }
}
