/*
 * Shows a bottom sheet for picking a countdown date in one of three modes: Gregorian year, month
 * and day wheels, lunar year, month and day wheels, or a single wheel of upcoming festivals. All
 * state sits in static fields shared by show(), its listeners and the helpers initWheels,
 * loadLunarMonths, updateLunarDays and updateSolarDays, which rebuild the label lists, push them
 * into the wheels and keep the selected numbers and indices in step. Each list begins at today
 * when the shown year or month is the current one, so a wheel position becomes a number by adding
 * that start offset. Switching tabs converts the selected date through LunarCalendar, and the save
 * button hands text plus both mode flags to AddCountdownEventActivity.applyDate.
 */
package app.countdown.lunar;

import android.animation.Animator;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldator.countdown.ui.AddCountdownEventActivity;
import com.raldator.countdown.ui.R;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.itheima.wheelpicker.WheelPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Holds no instance state; every method is static and works on the fields below, so values left by
 * one dialog carry into the next show() call, apart from the fields that show() resets at its
 * start.
 */
public class LunarDatePicker {
    /**
     * Labels now selected on the three wheels, exactly as listed: Gregorian ones such as 7月 and
     * 15日, or lunar ones such as 闰四月 and 初五, with the year label built by getGanzhiYear in lunar
     * mode. Many branches find a wheel position by comparing list entries with these strings, so
     * they must stay equal to an entry of the current lists.
     */
    public static String selectedYearText;
    public static String selectedMonthText;
    public static String selectedDayText;
    public static boolean isFestivalMode;//是否为节日选择
    public static String selectedFestival;//选择的节日
    public static boolean isLunar;//为true时显示农历
    /**
     * Assigned inside the dialog's data binder. The static helpers call setData and
     * setSelectedItemPosition on them, so a bound dialog must exist before any helper runs.
     */
    public static WheelPicker yearPicker, monthPicker, dayPicker;
    /**
     * Each helper replaces these with new lists rather than editing them; a wheel position indexes
     * the matching list, and the listeners read the entry at that position.
     */
    public static List<String> yearList, monthList, dayList, festivalList;
    /**
     * These hold the selected date in whichever calendar the wheels show. After initWheels(true)
     * they hold lunar year, month and day, not Gregorian ones; the lunar solarMonth counts month
     * entries by position, so past a 闰 entry it is one above the month's number.
     */
    public static int solarYear, solarMonth, solarDay;// 选中的年月日
    /**
     * Set once per opening by show(). The lunar year wheel starts at lunarYear; in that year the
     * month list starts at lunarMonth, and that month's day list starts at lunarDay.
     */
    public static int lunarYear, lunarMonth, lunarDay;// 今天的农历年月日
    /**
     * Split from today's Date by the three formats below; the Gregorian year wheel starts at
     * currentSolarYear, and in today's year and month the month and day lists start at the other
     * two.
     */
    public static int currentSolarYear,currentSolarMonth,currentSolarDay;// 当前公历年月日

    /**
     * Written only by loadLunarMonths: true when the lunar month list now shown contains a 闰
     * entry. updateLunarDays, the Gregorian tab and save read it to turn a position-based
     * solarMonth back into a month number.
     */
    public static boolean isLeapMonth = false;
    /**
     * Used only in show() to cut today into integers; MM gives 07, which parseInt reads as 7.
     */
    public static SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    public static SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
    public static SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
    /**
     * monthIndex and dayIndex hold wheel positions; yearIndex is assigned a year value, such as
     * lunarYear + position, rather than a position.
     */
    public static int yearIndex, monthIndex, dayIndex;

    /**
     * Opens the picker. currentContent is a previous selection that CalendarUtils.splitDate cuts
     * into parts 0, 1 and 2 (year, month, day). An empty value starts at today. isCurrentLunar
     * true opens the lunar wheels, and currentFestival "" selects the first festival. mActivity
     * must be an AddCountdownEventActivity, because the save handler casts it.
     */
    public static void show(BFYBaseActivity mActivity,String currentContent,boolean isCurrentLunar,boolean isCurrentFestival,String currentFestival) {
        // Cleared first and then overwritten with today a few lines down, so each opening starts
        // from today unless currentContent names a date; monthIndex and dayIndex start at the
        // first entry.
        solarMonth=1;
        solarDay=1;
        monthIndex=0;
        dayIndex=0;
        isLunar=isCurrentLunar;
        isFestivalMode=isCurrentFestival;
        Date today = CalendarUtils.today();
        currentSolarYear = Integer.parseInt(yearFormat.format(today));
        currentSolarMonth = Integer.parseInt(monthFormat.format(today));
        currentSolarDay = Integer.parseInt(dayFormat.format(today));
        solarMonth=currentSolarMonth;
        solarDay=currentSolarDay;
        solarYear = currentSolarYear;
        // Today converted to the lunar calendar once per opening; the three lunar values anchor
        // the lunar wheels for the whole life of the dialog.
        LunarCalendar lunarCalendar = LunarCalendar.fromSolar(currentSolarYear, currentSolarMonth, currentSolarDay);
        lunarYear=lunarCalendar.getLunar().year;
        lunarMonth=lunarCalendar.getLunar().month;
        lunarDay=lunarCalendar.getLunar().day;
        Log.e("PickerLog", "初始新历时间： " +solarYear+"/"+solarMonth+"/"+solarDay);
        Log.e("PickerLog", "初始农历时间： " + lunarYear+"/"+lunarMonth+"/"+lunarDay);
        // The layer dims the screen behind, sits at the bottom and closes on an outside touch. All
        // wheel setup and listener wiring lives in the data binder, which reads its views through
        // anyLayer.getView.
        AnyLayer.with(mActivity)
                .contentView(R.layout.dialog_countdown_select_time)
                .backgroundColorInt(ContextCompat.getColor(mActivity, R.color.color_000000_50))
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)
                .contentAnim(new LayerManager.IAnim() {//底部弹出动画
                    @Override
                    public Animator inAnim(View content) {
                        // The sheet slides in from the bottom edge and leaves the same way.
                        return AnimHelper.createBottomInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createBottomOutAnim(content);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {//阳历农历切换
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        // The three tabs; the active one gets the filled background and white
                        // text, the other two no background and the color_6935C6_100 colour.
                        TextView tv_gregorian=anyLayer.getView(R.id.tv_gregorian);
                        TextView tv_lunar=anyLayer.getView(R.id.tv_lunar);
                        TextView tv_festival=anyLayer.getView(R.id.tv_festival_two);

                        // wheelView holds the three date wheels and wheelViewFestival the festival
                        // wheel; the binding's end and each tab switch leave exactly one of them
                        // visible.
                        LinearLayout wheelView=anyLayer.getView(R.id.llt_wheelView);
                        LinearLayout wheelViewFestival=anyLayer.getView(R.id.llt_wheelView_festival);

                        // Builds the festival wheel: name i-1 of CalendarUtils.festivalNames is
                        // paired with the yyyy-MM-dd value stored under key "day"+i in the
                        // embedded JSON, giving a name·date label, and only festivals still ahead
                        // of now are kept.
                        festivalList = new ArrayList<>();
                        for (int i = 1; i < CalendarUtils.festivalNames.length + 1; i++) {
                            String day = "day" + i;
                            String festival = "0";
                            if (!TextUtils.isEmpty(day) && !TextUtils.isEmpty("{\n    \"day1\":\"2022-01-01\",\n    \"day2\":\"2022-01-31\",\n    \"day3\":\"2022-02-01\",\n    \"day4\":\"2022-02-14\",\n    \"day5\":\"2022-02-15\",\n    \"day6\":\"2022-03-08\",\n    \"day7\":\"2022-04-01\",\n    \"day8\":\"2022-04-05\",\n    \"day9\":\"2022-05-01\",\n    \"day10\":\"2022-05-04\",\n    \"day11\":\"2022-05-08\",\n    \"day12\":\"2022-06-01\",\n    \"day13\":\"2022-06-03\",\n    \"day14\":\"2022-06-19\",\n    \"day15\":\"2022-07-01\",\n    \"day16\":\"2022-08-01\",\n    \"day17\":\"2022-09-10\",\n    \"day18\":\"2022-10-01\",\n    \"day19\":\"2022-10-04\",\n    \"day20\":\"2022-10-31\",\n    \"day21\":\"2022-11-01\",\n    \"day22\":\"2022-11-24\",\n    \"day23\":\"2022-12-24\",\n    \"day24\":\"2022-12-25\"    }")) {
                                try {
                                    JSONObject jsonObject = new JSONObject("{\n    \"day1\":\"2022-01-01\",\n    \"day2\":\"2022-01-31\",\n    \"day3\":\"2022-02-01\",\n    \"day4\":\"2022-02-14\",\n    \"day5\":\"2022-02-15\",\n    \"day6\":\"2022-03-08\",\n    \"day7\":\"2022-04-01\",\n    \"day8\":\"2022-04-05\",\n    \"day9\":\"2022-05-01\",\n    \"day10\":\"2022-05-04\",\n    \"day11\":\"2022-05-08\",\n    \"day12\":\"2022-06-01\",\n    \"day13\":\"2022-06-03\",\n    \"day14\":\"2022-06-19\",\n    \"day15\":\"2022-07-01\",\n    \"day16\":\"2022-08-01\",\n    \"day17\":\"2022-09-10\",\n    \"day18\":\"2022-10-01\",\n    \"day19\":\"2022-10-04\",\n    \"day20\":\"2022-10-31\",\n    \"day21\":\"2022-11-01\",\n    \"day22\":\"2022-11-24\",\n    \"day23\":\"2022-12-24\",\n    \"day24\":\"2022-12-25\"    }");
                                    // org.json's getString throws JSONException for a key the
                                    // object lacks, for example when festivalNames has more
                                    // entries than the JSON has keys; the catch then sets festival
                                    // to "0".
                                    festival = jsonObject.getString(day);
                                    // An empty value also falls back to "0", the same value the
                                    // catch uses.
                                    if (TextUtils.isEmpty(festival)) {
                                        festival = "0";
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    festival = "0";
                                }
                            }
                            // Wheel label in name·date form; save passes this whole string on, and
                            // a later opening selects by comparing currentFestival with it.
                            String futureFestivalTime=CalendarUtils.festivalNames[i - 1]+ "·" + festival;
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            Date newSystemDate = new Date(System.currentTimeMillis());
                            Date newTargetTime = null;
                            try {
                                // SimpleDateFormat with yyyy-MM-dd parses to midnight, local time,
                                // of that day.
                                newTargetTime = dateFormat.parse(festival);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            Calendar cal1 = Calendar.getInstance();
                            cal1.setTime(newTargetTime);
                            cal1.set(Calendar.HOUR, 0);
                            cal1.set(Calendar.MINUTE, 0);
                            cal1.set(Calendar.SECOND, 0);
                            cal1.set(Calendar.MILLISECOND, 0);

                            Calendar cal2 = Calendar.getInstance();
                            cal2.setTime(newSystemDate);
                            // Only milliseconds are cleared from now, so the time of day still
                            // counts in the difference below.
                            cal2.set(Calendar.MILLISECOND, 0);
                            // 将两个日历对象转换成时间戳，相差天数等于时间戳之差/(一天的毫秒数)
                            long currentMilliseconds = cal2.getTime().getTime();
                            long targetMilliseconds = cal1.getTime().getTime();
                            // Long division truncates toward zero, so dayDiv is negative only when
                            // the festival starts at least a full 24 hours after now. Example: a
                            // festival 30 hours ahead gives -1.25 days, truncated to -1, and is
                            // kept; one 10 hours ahead gives 0 and is dropped with the past ones.
                            int dayDiv = (int) ((currentMilliseconds - targetMilliseconds) / (1000 * 60 * 60 * 24));
                            if (dayDiv < 0){
                                festivalList.add(futureFestivalTime);
                            }
                        }//筛选出过去的节日
                        // Festival wheel, filled with the filtered list; an empty list leaves it
                        // with no entries.
                        WheelPicker picker = anyLayer.getView(R.id.whellpicker_festival);
                        picker.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        picker.setData(festivalList);
                        // An empty currentFestival selects the first upcoming festival. Otherwise
                        // the entry equal to currentFestival is selected; when none is equal,
                        // selectedFestival keeps whatever value it held before.
                        if (currentFestival.equals("")){
                            if (!festivalList.isEmpty()){
                                selectedFestival=festivalList.get(0);
                                picker.setSelectedItemPosition(0);
                            }
                        }else {
                            for (int i = 0;i<festivalList.size();i++){
                                if (currentFestival.equals(festivalList.get(i))){
                                    selectedFestival=festivalList.get(i);
                                    picker.setSelectedItemPosition(i);
                                }
                            }
                        }


                        // whellpicker_time, whellpicker_two and whellpicker_threed become the
                        // shared year, month and day wheels that the static helpers drive.
                        yearPicker = anyLayer.getView(R.id.whellpicker_time);
                        monthPicker = anyLayer.getView(R.id.whellpicker_two);
                        dayPicker = anyLayer.getView(R.id.whellpicker_threed);
                        yearPicker.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        monthPicker.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        dayPicker.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        // Builds the Gregorian lists first, so the year, month and day matching
                        // below always runs against Gregorian labels, even when the lunar tab
                        // opens. A previous selection builds them for its own year and month.
                        if (!currentContent.equals("")){
                            // splitDate's parts must be plain digits for parseInt; the code below
                            // appends 年, 月 and 日 itself when matching labels.
                            solarYear=Integer.parseInt(CalendarUtils.splitDate(currentContent,0));
                            solarMonth=Integer.parseInt(CalendarUtils.splitDate(currentContent,1));
                            solarDay=Integer.parseInt(CalendarUtils.splitDate(currentContent,2));
                        }
                        // initWheels(false) empties dayList and leaves it empty; the
                        // updateSolarDays call in either branch below fills the day wheel.
                        initWheels(false);

                        // Lunar opening: the Gregorian wheels are first placed on the target date,
                        // then initWheels(true) converts that Gregorian selection to lunar and
                        // rebuilds all three wheels.
                        if (isCurrentLunar){//默认农历
                            tv_lunar.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_remembrance_gregorian_choose));
                            tv_lunar.setTextColor(mActivity.getResources().getColor(R.color.color_ffffff_100));
                            tv_gregorian.setBackground(null);
                            tv_gregorian.setTextColor(mActivity.getResources().getColor(R.color.color_6935C6_100));

                            tv_festival.setBackground(null);
                            tv_festival.setTextColor(mActivity.getResources().getColor(R.color.color_6935C6_100));

                            //判断是否为重新初始化
                            if (currentContent!=null&&!currentContent.equals("")){
                                solarYear=Integer.parseInt(CalendarUtils.splitDate(currentContent,0));
                                solarMonth=Integer.parseInt(CalendarUtils.splitDate(currentContent,1));
                                selectedYearText=CalendarUtils.splitDate(currentContent,0)+"年";
                                selectedMonthText=CalendarUtils.splitDate(currentContent,1)+"月";
                            }

                            updateSolarDays();
                            // Nothing to restore and not festival mode, so today is selected.
                            // Today is the first entry of each list, so each loop stops at i 0 and
                            // the sums leave today's values.
                            if (currentContent.equals("")&&!isCurrentFestival){
                                if (yearList!=null&&yearList.size()!=0){
                                    for (int i = 0;i<yearList.size();i++){//初始年
                                        if (yearList.get(i).equals(currentSolarYear+"年")){
                                            selectedYearText=yearList.get(i);
                                            // The year list starts at currentSolarYear, so
                                            // position i is year currentSolarYear + i.
                                            solarYear=currentSolarYear+i;
                                            yearPicker.setSelectedItemPosition(i);
                                            break;
                                        }
                                    }
                                }

                                if (monthList!=null&&monthList.size()!=0){
                                    for (int i = 0;i<monthList.size();i++){//初始月
                                        if (monthList.get(i).equals(currentSolarMonth+"月")){
                                            selectedMonthText=monthList.get(i);
                                            solarMonth=currentSolarMonth+i;
                                            monthPicker.setSelectedItemPosition(i);
                                            break;
                                        }
                                    }
                                }

                                // In today's year and month the day list starts at
                                // currentSolarDay, so position i is day currentSolarDay + i.
                                if (dayList!=null&&dayList.size()!=0){
                                    for (int i = 0;i<dayList.size();i++){//初始日
                                        if (dayList.get(i).equals(currentSolarDay+"日")){
                                            selectedDayText=dayList.get(i);
                                            solarDay=currentSolarDay+i;
                                            dayIndex=i;
                                            dayPicker.setSelectedItemPosition(i);
                                            break;
                                        }
                                    }
                                }

                            }else {

                                // Restores the saved date: each loop finds the entry equal to the
                                // saved part plus its suffix and turns that position back into a
                                // number.
                                if (yearList!=null&&yearList.size()!=0){
                                    for (int i = 0;i<yearList.size();i++){
                                        if (yearList.get(i).equals(CalendarUtils.splitDate(currentContent,0)+"年")){
                                            selectedYearText=yearList.get(i);
                                            solarYear=currentSolarYear+i;
                                            yearPicker.setSelectedItemPosition(i);
                                            break;
                                        }
                                    }
                                }

                                if (monthList!=null&&monthList.size()!=0){
                                    for (int i = 0;i<monthList.size();i++){
                                        if (monthList.get(i).equals(CalendarUtils.splitDate(currentContent,1)+"月")){
                                            selectedMonthText=monthList.get(i);
                                            // In today's year the month list starts at
                                            // currentSolarMonth, in other years at 1. Example:
                                            // with currentSolarMonth 5, position 2 is month 7 in
                                            // today's year and month 3 in any other.
                                            if (selectedYearText.equals(currentSolarYear+"年")){
                                                solarMonth=currentSolarMonth+i;
                                            }else {
                                                solarMonth=i+1;

                                            }
                                            monthPicker.setSelectedItemPosition(i);
                                            break;
                                        }
                                    }
                                }

                                if (dayList!=null&&dayList.size()!=0){
                                    for (int i = 0;i<dayList.size();i++){
                                        if (dayList.get(i).equals(CalendarUtils.splitDate(currentContent,2)+"日")){
                                            Log.e("PickerLog", "初始化前新历天2： " +i);
                                            selectedDayText=dayList.get(i);
                                            Log.e("PickerLog", "初始化前新历天2： " +selectedDayText);
                                            // The day list starts at currentSolarDay only in
                                            // today's year and month, else at 1. Example: with
                                            // currentSolarDay 20, position 3 is day 23 this month
                                            // and day 4 in others.
                                            if (selectedMonthText.equals(currentSolarMonth+"月")&&selectedYearText.equals(currentSolarYear+"年")){
                                                solarDay=currentSolarDay+i;
                                            }else {
                                                solarDay=i+1;

                                            }

                                            dayIndex=i;
                                            dayPicker.setSelectedItemPosition(i);
                                            break;
                                        }
                                    }
                                }
                                Log.e("PickerLog", "初始化前新历时间2： " +solarYear+"/"+solarMonth+"/"+solarDay);

                            }

                            isLunar=true;
                            wheelView.setVisibility(View.VISIBLE);
                            tv_lunar.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_remembrance_gregorian_choose));
                            tv_lunar.setTextColor(mActivity.getResources().getColor(R.color.color_ffffff_100));
                            tv_gregorian.setBackground(null);
                            tv_gregorian.setTextColor(mActivity.getResources().getColor(R.color.color_6935C6_100));


                            Log.e("PickerLog", "初始化前新历时间： " +solarYear+"/"+solarMonth+"/"+solarDay);

                            // After this call solarYear, solarMonth and solarDay hold lunar values
                            // and the wheels show lunar labels, so the listeners take their lunar
                            // paths from the first selection on.
                            initWheels(true);

                        }else {

                            // Gregorian opening: the lists built by initWheels(false) above are
                            // already the ones to show.
                            tv_gregorian.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_remembrance_gregorian_choose));
                            tv_gregorian.setTextColor(mActivity.getResources().getColor(R.color.color_ffffff_100));
                            tv_lunar.setBackground(null);
                            tv_lunar.setTextColor(mActivity.getResources().getColor(R.color.color_6935C6_100));

                            tv_festival.setBackground(null);
                            tv_festival.setTextColor(mActivity.getResources().getColor(R.color.color_6935C6_100));

                            updateSolarDays();
                            // Empty currentContent selects today, the first entry of each list,
                            // even in festival mode, so the date wheels are ready behind the
                            // festival wheel.
                            if (currentContent.equals("")){
                                if (yearList!=null&&yearList.size()!=0){
                                    for (int i = 0;i<yearList.size();i++){
                                        if (yearList.get(i).equals(currentSolarYear+"年")){
                                            selectedYearText=yearList.get(i);
                                            solarYear=currentSolarYear+i;
                                            yearPicker.setSelectedItemPosition(i);
                                            break;
                                        }
                                    }
                                }

                                if (monthList!=null&&monthList.size()!=0){
                                    for (int i = 0;i<monthList.size();i++){
                                        if (monthList.get(i).equals(currentSolarMonth+"月")){
                                            selectedMonthText=monthList.get(i);
                                            solarMonth=currentSolarMonth+i;
                                            monthPicker.setSelectedItemPosition(i);
                                            break;
                                        }
                                    }
                                }

                                if (dayList!=null&&dayList.size()!=0){
                                    for (int i = 0;i<dayList.size();i++){
                                        if (dayList.get(i).equals(currentSolarDay+"日")){
                                            selectedDayText=dayList.get(i);
                                            solarDay=currentSolarDay+i;
                                            dayIndex=i;
                                            dayPicker.setSelectedItemPosition(i);
                                            break;
                                        }
                                    }
                                }

                            }else {

                                // Same restoring as in the lunar branch, with the Gregorian wheels
                                // staying in place afterwards.
                                if (yearList!=null&&yearList.size()!=0){
                                    for (int i = 0;i<yearList.size();i++){
                                        if (yearList.get(i).equals(CalendarUtils.splitDate(currentContent,0)+"年")){
                                            selectedYearText=yearList.get(i);
                                            solarYear=currentSolarYear+i;
                                            yearPicker.setSelectedItemPosition(i);
                                            break;
                                        }
                                    }
                                }

                                if (monthList!=null&&monthList.size()!=0){
                                    for (int i = 0;i<monthList.size();i++){
                                        if (monthList.get(i).equals(CalendarUtils.splitDate(currentContent,1)+"月")){
                                            selectedMonthText=monthList.get(i);
                                            if (selectedYearText.equals(currentSolarYear+"年")){
                                                solarMonth=currentSolarMonth+i;
                                            }else {
                                                solarMonth=i+1;

                                            }
                                            monthPicker.setSelectedItemPosition(i);
                                            break;
                                        }
                                    }
                                }

                                if (dayList!=null&&dayList.size()!=0){
                                    for (int i = 0;i<dayList.size();i++){
                                        if (dayList.get(i).equals(CalendarUtils.splitDate(currentContent,2)+"日")){
                                            selectedDayText=dayList.get(i);
                                            if (selectedMonthText.equals(currentSolarMonth+"月")&&selectedYearText.equals(currentSolarYear+"年")){
                                                solarDay=currentSolarDay+i;
                                            }else {
                                                solarDay=i+1;

                                            }
                                            dayIndex=i;
                                            dayPicker.setSelectedItemPosition(i);
                                            break;
                                        }
                                    }
                                }

                            }


                        }

                        // Festival mode is applied last so its tab and wheel override the date
                        // wheels made visible above; the date wheels stay built, ready for a
                        // switch back.
                        if (isCurrentFestival){
                            tv_festival.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_remembrance_gregorian_choose));
                            tv_festival.setTextColor(mActivity.getResources().getColor(R.color.color_ffffff_100));
                            tv_lunar.setBackground(null);
                            tv_lunar.setTextColor(mActivity.getResources().getColor(R.color.color_6935C6_100));
                            tv_gregorian.setBackground(null);
                            tv_gregorian.setTextColor(mActivity.getResources().getColor(R.color.color_6935C6_100));
                            wheelView.setVisibility(View.GONE);
                            wheelViewFestival.setVisibility(View.VISIBLE);
                        }else {
                            wheelView.setVisibility(View.VISIBLE);
                            wheelViewFestival.setVisibility(View.GONE);
                        }

                        Log.e("PickerLog", "初始化后的新/农历时间： " +solarYear+"/"+solarMonth+"/"+solarDay);
                        Log.e("PickerLog", "初始化后的农历时间： " + lunarYear+"/"+lunarMonth+"/"+lunarDay);
                        yearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(WheelPicker wheelPicker, Object data, int position) {
                                // The new year label is stored first, since the month and day
                                // rebuilds compare it with today's year.
                                selectedYearText= yearList.get(position);
                                // Gregorian year change: rebuilds the month list for that year and
                                // keeps the chosen month label when the new list has it; when
                                // found, solarMonth already equals the label's number.
                                if (!isLunar){
                                    solarYear=currentSolarYear+position;
                                    boolean monthMissing=true;
                                    monthList=new ArrayList<>();
                                    if (selectedYearText.equals(currentSolarYear+"年")){
                                        for (int i = currentSolarMonth;i<13;i++){
                                            monthList.add(i + "月");
                                        }
                                    }else {
                                        for (int i = 1; i < 13; i++) {
                                            monthList.add(i + "月");
                                        }
                                    }
                                    monthPicker.setData(monthList);
                                    for (int i = 0; i < monthList.size(); i++) {
                                        if (monthList.get(i).equals(selectedMonthText)){
                                            monthPicker.setSelectedItemPosition(i);
                                            monthMissing=false;
                                            break;
                                        }
                                    }
                                    // The label can only go missing when moving into today's year,
                                    // whose list starts at currentSolarMonth; 13 minus its size is
                                    // that month. Example: currentSolarMonth 5 gives 5月 to 12月,
                                    // size 8, and 13 - 8 = 5.
                                    if (monthMissing){
                                        solarMonth=13-monthList.size();
                                        selectedMonthText=monthList.get(0);
                                        monthPicker.setSelectedItemPosition(0);
                                    }
                                    // Recounts the days for the new year and month, keeping
                                    // solarDay when its label still exists and clamping it
                                    // otherwise.
                                    updateSolarDays();
                                }else {
                                    //农历
                                    solarYear=lunarYear+position;
                                    // Lunar year change: the year list starts at lunarYear, so
                                    // position p is lunar year lunarYear + p. The month list is
                                    // rebuilt for that year, updateLunarDays recounts days for the
                                    // month solarMonth now points to, and the day wheel goes back
                                    // to dayIndex, which updateLunarDays may have clamped.
                                    yearIndex = lunarYear+position;


                                    Log.e("PickerLog", "农历选中年： " +(lunarYear+position));
                                    loadLunarMonths(position+lunarYear);//加载对应的农历月份
                                    updateLunarDays();//加载对应的农历月内天数
                                    dayPicker.setSelectedItemPosition(dayIndex);//保持日按之前的进度选中

                                }

                            }
                        });

                        monthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(WheelPicker wheelPicker, Object data, int position) {
                                selectedMonthText= monthList.get(position);
                                // monthIndex tracks the position so loadLunarMonths can keep or
                                // clamp it after a year change.
                                monthIndex = position;
                                if (isLunar){
                                    // In today's lunar year the list starts at lunarMonth, in
                                    // other lunar years at 1. Past a 闰 entry the value is one
                                    // above the month's number: in another year with leap month 4,
                                    // 五月 sits at position 5 and gives solarMonth 6.
                                    if (solarYear==lunarYear){
                                        solarMonth=lunarMonth+position;
                                    }else {
                                        solarMonth=1+position;
                                    }
                                    updateLunarDays();//加载对应的农历月内天数
                                    dayPicker.setSelectedItemPosition(dayIndex);//保持对应月份的日数选中

                                }else {
                                    //阳历
                                    // The current year's list starts at currentSolarMonth.
                                    solarMonth=selectedYearText.equals(currentSolarYear+"年")?currentSolarMonth+position:1+position;
                                    updateSolarDays();
                                }
                            }
                        });
                        dayPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(WheelPicker wheelPicker, Object data, int position) {

                                // Mirrors the list starts used when the day lists were built:
                                // today's lunar month from lunarDay, today's Gregorian month from
                                // currentSolarDay, any other month from 1. Example: with lunarDay
                                // 8, position 2 in today's lunar month is day 10.
                                if (isLunar){
                                    Log.e("23131311", "onItemSelected: "+solarYear+"/"+lunarYear+"/"+solarMonth+"/"+lunarMonth);
                                    // Today's lunar month is the first entry of today's lunar
                                    // year, whose solarMonth is lunarMonth.
                                    if ((solarYear==lunarYear)&&solarMonth==lunarMonth){
                                        solarDay=lunarDay+position;
                                    }else {
                                        solarDay=1+position;
                                    }
                                }else {
                                    if (solarYear==currentSolarYear&&solarMonth==currentSolarMonth){
                                        solarDay=currentSolarDay+position;
                                    }else {
                                        solarDay=1+position;

                                    }
                                }
                                Log.e("23131311", "onItemSelected: "+solarDay);
                                // dayIndex keeps the position so a later month or year change can
                                // try to restore it.
                                selectedDayText= dayList.get(position);
                                dayIndex=position;
                            }
                        });
                        picker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(WheelPicker wheelPicker, Object data, int position) {
                                // Festival selection is stored as the full name·date label.
                                selectedFestival=festivalList.get(position);
                            }
                        });


                        tv_gregorian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A true isFastClick result drops the tap.
                                if (LunarUtils.isFastClick()) {
                                    return;
                                }
                                // From lunar: converts the lunar selection to a Gregorian date,
                                // rebuilds the Gregorian wheels and selects the converted year,
                                // month and day by label.
                                if (isLunar) {
                                    isLunar = false;
                                    isFestivalMode = false;

                                    wheelView.setVisibility(View.VISIBLE);
                                    wheelViewFestival.setVisibility(View.GONE);

                                    tv_gregorian.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_remembrance_gregorian_choose));
                                    tv_gregorian.setTextColor(mActivity.getResources().getColor(R.color.color_ffffff_100));
                                    tv_lunar.setBackground(null);
                                    tv_lunar.setTextColor(mActivity.getResources().getColor(R.color.color_6935C6_100));

                                    tv_festival.setBackground(null);
                                    tv_festival.setTextColor(mActivity.getResources().getColor(R.color.color_6935C6_100));
                                    LunarCalendar lunarCalendar;
                                    // Switching from lunar to Gregorian converts the selected
                                    // lunar date. The leap flag and month are passed only when the
                                    // selected label carries 闰. Past the 闰 entry solarMonth is one
                                    // above the month's number, so one is taken off, as save does.
                                    if (selectedMonthText.contains("闰")){
                                        lunarCalendar= LunarCalendar.fromLunar(solarYear, solarMonth, solarDay, 0, 0, 0, 0,true, solarMonth);
                                    }else {
                                        // Example: in a year other than today's with leap month 4,
                                        // 五月 has solarMonth 6, which is above 4, so month 5 is
                                        // passed.
                                        lunarCalendar= LunarCalendar.fromLunar(solarYear, isLeapMonth&&solarMonth>LunarUtils.getLeapMonth(solarYear)?solarMonth-1:solarMonth, solarDay, 0, 0, 0, 0,false, 0);

                                    }
                                    Log.e("PickerLog11111", "转新历前的农历时间: " +solarYear+"/"+solarMonth+"/"+solarDay);
                                    // The solar fields now hold the Gregorian result, which
                                    // initWheels(false) and updateSolarDays read to place the
                                    // year, month and day.
                                    solarMonth=lunarCalendar.getSolar().month;
                                    solarYear=lunarCalendar.getSolar().year;
                                    solarDay=lunarCalendar.getSolar().day;

                                    initWheels(false);
                                    updateSolarDays();


                                    // Each loop selects only when the converted value has a label
                                    // in the rebuilt list; yearIndex gets the year value,
                                    // monthIndex and dayIndex the positions.
                                    if (yearList!=null&&yearList.size()!=0){
                                        for (int i = 0;i<yearList.size();i++){
                                            if (yearList.get(i).equals(lunarCalendar.getSolar().year+"年")){
                                                selectedYearText=yearList.get(i);
                                                yearIndex=currentSolarYear+i;
                                                yearPicker.setSelectedItemPosition(i);
                                                break;
                                            }
                                        }
                                    }

                                    if (monthList!=null&&monthList.size()!=0){
                                        for (int i = 0;i<monthList.size();i++){
                                            if (monthList.get(i).equals(lunarCalendar.getSolar().month+"月")){
                                                selectedMonthText=monthList.get(i);
                                                monthIndex=i;
                                                monthPicker.setSelectedItemPosition(i);
                                                break;
                                            }
                                        }
                                    }

                                    if (dayList!=null&&dayList.size()!=0){
                                        for (int i = 0;i<dayList.size();i++){
                                            if (dayList.get(i).equals(lunarCalendar.getSolar().day+"日")){
                                                selectedDayText=dayList.get(i);
                                                dayIndex=i;
                                                dayPicker.setSelectedItemPosition(i);
                                                break;
                                            }
                                        }
                                    }

                                    Log.e("PickerLog", "转新历后的新历时间: " +solarYear+"/"+solarMonth+"/"+solarDay);
                                    Log.e("PickerLog", "转新历后的新历时间: " +selectedYearText+"/"+selectedMonthText+"/"+selectedDayText);

                                }else if (isFestivalMode) {

                                    // From festival mode while Gregorian is chosen: only shows the
                                    // date wheels again, whose selection stayed as it was while
                                    // hidden.
                                    isFestivalMode = false;
                                    wheelView.setVisibility(View.VISIBLE);
                                    wheelViewFestival.setVisibility(View.GONE);
                                    tv_gregorian.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_remembrance_gregorian_choose));
                                    tv_gregorian.setTextColor(mActivity.getResources().getColor(R.color.color_ffffff_100));
                                    tv_lunar.setBackground(null);
                                    tv_lunar.setTextColor(mActivity.getResources().getColor(R.color.color_6935C6_100));

                                    tv_festival.setBackground(null);
                                    tv_festival.setTextColor(mActivity.getResources().getColor(R.color.color_6935C6_100));
                                }

                            }
                        });

                        tv_lunar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (LunarUtils.isFastClick()) {
                                    return;
                                }

                                // From Gregorian, whether the date wheels or the festival wheel
                                // were showing: initWheels(true) reads the Gregorian selection,
                                // converts it to lunar and rebuilds every wheel.
                                if (!isLunar) {
                                    isLunar = true;
                                    isFestivalMode = false;
                                    wheelView.setVisibility(View.VISIBLE);
                                    wheelViewFestival.setVisibility(View.GONE);
                                    tv_lunar.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_remembrance_gregorian_choose));
                                    tv_lunar.setTextColor(mActivity.getResources().getColor(R.color.color_ffffff_100));
                                    tv_gregorian.setBackground(null);
                                    tv_gregorian.setTextColor(mActivity.getResources().getColor(R.color.color_6935C6_100));

                                    tv_festival.setBackground(null);
                                    tv_festival.setTextColor(mActivity.getResources().getColor(R.color.color_6935C6_100));
                                    LunarCalendar.fromSolar(solarYear, solarMonth, solarDay);
                                    Log.e("PickerLog", "转农历前的新历时间: " +solarYear+"/"+solarMonth+"/"+solarDay);
                                    initWheels(true);

                                    Log.e("PickerLog", "转农历后的农历时间: " +solarYear+"/"+solarMonth+"/"+solarDay);
                                    Log.e("PickerLog", "转农历前的农历时间: " +selectedYearText+"/"+selectedMonthText+"/"+selectedDayText);
                                } else if (isFestivalMode) {
                                    // Festival mode over lunar: shows the lunar wheels again
                                    // without rebuilding them.
                                    isFestivalMode = false;
                                    tv_lunar.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_remembrance_gregorian_choose));
                                    tv_lunar.setTextColor(mActivity.getResources().getColor(R.color.color_ffffff_100));
                                    tv_gregorian.setBackground(null);
                                    tv_gregorian.setTextColor(mActivity.getResources().getColor(R.color.color_6935C6_100));

                                    tv_festival.setBackground(null);
                                    tv_festival.setTextColor(mActivity.getResources().getColor(R.color.color_6935C6_100));

                                    wheelView.setVisibility(View.VISIBLE);
                                    wheelViewFestival.setVisibility(View.GONE);

                                }

                            }
                        });

                        tv_festival.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (LunarUtils.isFastClick()) {
                                    return;
                                }
                                // Entering festival mode leaves isLunar unchanged, so the other
                                // tabs know which calendar wheels to show again.
                                if (isFestivalMode){
                                    return;
                                }else {
                                    // The date wheels are hidden but keep their values, so leaving
                                    // festival mode returns to the same date.
                                    isFestivalMode = true;
                                    tv_festival.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_remembrance_gregorian_choose));
                                    tv_festival.setTextColor(mActivity.getResources().getColor(R.color.color_ffffff_100));
                                    tv_lunar.setBackground(null);
                                    tv_lunar.setTextColor(mActivity.getResources().getColor(R.color.color_6935C6_100));
                                    tv_gregorian.setBackground(null);
                                    tv_gregorian.setTextColor(mActivity.getResources().getColor(R.color.color_6935C6_100));
                                    wheelView.setVisibility(View.GONE);
                                    wheelViewFestival.setVisibility(View.VISIBLE);
                                }


                            }
                        });

                    }
                })
                .onClickToDismiss(R.id.csl_outside)
                .onClick(R.id.csl_bottom, (anyLayer, view) -> {//阻止点穿
                })
                .onClick(R.id.tv_save, (anyLayer, view) -> {

                        // The activity receives the date text, isLunar and isFestivalMode. In
                        // festival mode the text is the "name·date" entry.
                        if (isFestivalMode){
                            //设置为节日模式，返回节日内容
                            ((AddCountdownEventActivity)mActivity).applyDate(selectedFestival,isLunar,isFestivalMode);
                        }else {
                            // Gregorian: the three labels already end in 年, 月 and 日, so joining
                            // them gives the full text.
                            if (!isLunar){
                                //公历，无需转换
                                ((AddCountdownEventActivity)mActivity).applyDate(selectedYearText+selectedMonthText+selectedDayText,isLunar,isFestivalMode);

                            }else {
                                //判断月份是否为闰月

                                boolean leapSeen=false;
                                // leapSeen becomes true when a 闰 entry appears at or before the
                                // selected month in the list. Positions past the leap entry are
                                // one higher than the month number.
                                if (isLeapMonth)
                                {
                                    // Walks the list up to the selected label, noting any 闰 entry
                                    // on the way; the loop stops at the selected entry.
                                    for (int i = 0; i < monthList.size(); i++) {
                                        if (monthList.get(i).contains("闰")) {
                                            leapSeen=true;
                                        }
                                        if(monthList.get(i).equals(selectedMonthText)){
                                            break;
                                        }

                                    }
                                }
                                LunarCalendar savedCalendar;
                                // A 闰 label converts as the leap month. Any other label has one
                                // taken off solarMonth when leapSeen: 五月 after 闰四月, with
                                // solarMonth 6, converts as month 5. The lunar choice is sent as
                                // Gregorian text, with isLunar true.
                                if (selectedMonthText.contains("闰")){
                                    savedCalendar= LunarCalendar.fromLunar(solarYear, solarMonth, solarDay, 0, 0, 0, 0,true, solarMonth);
                                }else {
                                    if (leapSeen){
                                        // This changes the shared solarMonth itself; the sheet is
                                        // dismissed right after, and show() resets it on the next
                                        // opening.
                                        solarMonth=solarMonth-1;
                                    }
                                    savedCalendar= LunarCalendar.fromLunar(solarYear, solarMonth, solarDay, 0, 0, 0, 0,false, 0);

                                }

                                ((AddCountdownEventActivity)mActivity).applyDate(savedCalendar.getSolar().year+"年"+savedCalendar.getSolar().month+"月"+savedCalendar.getSolar().day+"日",isLunar,isFestivalMode);
                            }
                        }
                        // Closes the sheet after every save, whatever the mode.
                        anyLayer.dismiss();
                })
                .show();
    }

    /**
     * Rebuilds the lunar day wheel for the month that solarYear and solarMonth point to, then
     * clamps solarDay and sets dayIndex and selectedDayText. solarMonth is read as a
     * position-based value, so when the list holds a 闰 entry the loop first finds the entry and
     * then picks the leap month's length or a regular month's. Needs monthList and isLeapMonth
     * from loadLunarMonths for the same year.
     */
    public static void updateLunarDays() {
        dayList = new ArrayList<>();
        int total =0;
        // True only for today's lunar month, whose list starts at lunarDay instead of the first
        // day.
        boolean isCurrentMonth=false;
        Log.e("PickerLog", "农历月数据:MONTH: " + solarMonth);
        Log.e("PickerLog", "农历月数据:defaultMonth: " + monthIndex);
        Log.e("PickerLog", "农历月数据:monthM: " + selectedMonthText);
        Log.e("PickerLog", "农历月数据:isLead:" + isLeapMonth);
        Log.e("PickerLog", "农历月数据: " + monthList.toString());

        if (isLeapMonth) {//默认闰月
            //是否已经经过闰月
            boolean leapSeen=false;
            // Example for a year other than today's with leap month 4, list 一 to 四, 闰四, 五 to 十二:
            // 闰四月 has solarMonth 5 and meets the first test at i 4; 四月 has 4 and meets the second
            // at i 3; 五月 has 6 and meets the second at i 6, where i - 1 is 5, reading month 5.
            for (int i = 0; i < monthList.size(); i++) {
                if (monthList.get(i).contains("闰")){
                    leapSeen=true;
                }
                if (solarYear==lunarYear){

                    // The list starts at lunarMonth, so the chosen entry's index is
                    // solarMonth - lunarMonth.
                    if (i==solarMonth -lunarMonth&&monthList.get(i).contains("闰")){
                        Log.e("2313131", "getLunarDay:1 ");
                        total= LunarUtils.getLeapMonthDays(solarYear);
                        break;
                    }else if((leapSeen?i-1:i)==solarMonth -lunarMonth){
                        Log.e("2313131", "getLunarDay:2 ");
                        total= LunarUtils.getMonthDays(solarYear, leapSeen ? solarMonth - 1 : solarMonth);
                        break;
                    }else if(i==monthList.size()-1){//为最后一条信息
                        Log.e("2313131", "getLunarDay: 3");
                        total=LunarUtils.getMonthDays(solarYear, leapSeen ? solarMonth - 1 : solarMonth);
                    }
                }else {
                    if (i==solarMonth -1&&monthList.get(i).contains("闰")){
                        Log.e("2313131", "getLunarDay: 4");
                        total= LunarUtils.getLeapMonthDays(solarYear);
                        break;
                    }else if((leapSeen?i-1:i)==solarMonth -1){
                        Log.e("2313131", "getLunarDay: 5");
                        total=LunarUtils.getMonthDays(solarYear, leapSeen ? solarMonth - 1 : solarMonth);
                        break;
                    }else if(i-1==11){//不是当年，从12月中选
                        Log.e("2313131", "getLunarDay:6 ");
                        total=LunarUtils.getMonthDays(solarYear, leapSeen ? solarMonth - 1 : solarMonth);
                    }
                }
            }

            // Today's lunar month is the first entry of today's lunar year.
            if (solarYear==lunarYear&&solarMonth==lunarMonth){
                isCurrentMonth=true;
                Log.e("2313131", "getLunarDay:7 ");
            }
        } else {
            // No 闰 entry in the list, so solarMonth is the month's own number and is passed
            // unchanged.
            total = LunarUtils.getMonthDays(solarYear, solarMonth);
            Log.e("2313131", "getLunarDay: 8"+"YEAR:"+solarYear+",MONTH:"+solarMonth+"total:"+total);
            if (solarYear==lunarYear&&solarMonth==lunarMonth){
                isCurrentMonth=true;
            }
        }
        //当前农历月只从今天开始可选
        if (isCurrentMonth){

            // Index i is day i + 1; starting at lunarDay - 1 makes today the first entry of
            // today's month.
            for (int i = lunarDay-1; i < total; i++) {
                // Indices 0 to 9 give 初一 to 初十 and 10 to 18 give 十一 to 十九, through
                // toChineseNumber's shift by one.
                if (i < 10) {
                    dayList.add("初" + toChineseNumber(i));
                } else if (i < 19) {
                    dayList.add("十" + toChineseNumber(i - 10));

                } else if (i == 19) {
                    // Index 19 is day 20, 二十. Indices 20 to 28 become 廿一 to 廿九.
                    dayList.add("二十");

                } else if (i == 29) {
                    dayList.add("三十");

                } else {
                    dayList.add("廿" + toChineseNumber(i - 20));

                }
            }
        }else {
            for (int i = 0; i < total; i++) {
                if (i < 10) {
                    dayList.add("初" + toChineseNumber(i));
                } else if (i < 19) {
                    dayList.add("十" + toChineseNumber(i - 10));

                } else if (i == 19) {
                    dayList.add("二十");

                } else if (i == 29) {
                    dayList.add("三十");

                } else {
                    dayList.add("廿" + toChineseNumber(i - 20));

                }
            }
        }

        Log.e("PickerLog", "农历月数据defaultDay: " + dayIndex);
        if (isCurrentMonth){
            Log.e("PickerLog", "农历月数据defaultDay:1 " + dayIndex);
            // Today's month has total - lunarDay + 1 entries, so the last one is at total -
            // lunarDay. Example: lunarDay 8 in a 29-day month gives 22 entries, and a solarDay of
            // 30 becomes 29 at index 21.
            if (solarDay>total){
                dayIndex=total - lunarDay;
                solarDay=total;
                selectedDayText=dayList.get(dayIndex);

            }else if(solarDay<lunarDay){//小于最小可选日,则选择最小可选日
                // A day before today moves up to today, the first entry.
                solarDay=lunarDay;
                dayIndex=0;
                selectedDayText=dayList.get(dayIndex);

            }else {
                // A day within the list keeps its day, at entry solarDay - lunarDay.
                dayIndex=solarDay-lunarDay;
            }
        }else {
            Log.e("PickerLog", "农历月数据defaultDay:2 " + dayIndex);
            // Other months start at day 1, so dayIndex is solarDay - 1 after clamping; day 30 in a
            // 29-day month becomes 29 at index 28.
            if (solarDay>total){
                solarDay=total;
                dayIndex=solarDay-1;

            }else {
                dayIndex=solarDay-1;

            }
            selectedDayText=dayList.get(dayIndex);

        }


        // The wheel's entries are replaced before the computed position is applied.
        dayPicker.setData(dayList);
        dayPicker.setSelectedItemPosition(dayIndex);//保持日按之前的进度选中
    }

    /**
     * Rebuilds the year and month wheels for the calendar chosen by isCurrentLunar. For false it
     * reads solarYear and solarMonth as Gregorian and leaves dayList empty for updateSolarDays.
     * For true it reads solarYear, solarMonth and solarDay as a Gregorian date, converts it to
     * lunar, stores the lunar year, position-based month and day back into the same fields, and
     * builds the day wheel too.
     */
    public static void initWheels(boolean isCurrentLunar) {
        yearList = new ArrayList<>();
        monthList = new ArrayList<>();
        dayList = new ArrayList<>();
        //初始化时间选择器数据
        if (!isCurrentLunar){
            // Years run from today's year to 2200; a solarYear outside that range leaves index 0,
            // today's year, selected.
            for (int i = currentSolarYear; i <=2200 ; i++) {
                yearList.add(i + "年");
            }
            yearPicker.setData(yearList);
            yearPicker.setSelectedItemPosition(0);
            selectedYearText = yearList.get(0);
            for (int i = 0; i < yearList.size(); i++) {
                if (yearList.get(i).equals(solarYear+"年")){
                    selectedYearText=yearList.get(i);
                    yearPicker.setSelectedItemPosition(i);
                    break;
                }
            }
            // selectedYearText decides the month list, so it is set first; today's year offers
            // only months from currentSolarMonth on.
            if (selectedYearText.equals(currentSolarYear+"年")){
                //只加此年的可选月
                for (int i = currentSolarMonth; i < 13; i++) {
                    monthList.add(i + "月");
                }
            }else {
                for (int i = 1; i < 13; i++) {
                    monthList.add(i + "月");
                }
            }

            monthPicker.setData(monthList);
            monthPicker.setSelectedItemPosition(0);
            selectedMonthText = monthList.get(0);
            // A solarMonth missing from the list, such as an earlier month of today's year, leaves
            // the first entry selected while solarMonth itself stays unchanged.
            for (int i = 0; i < monthList.size(); i++) {
                if (monthList.get(i).equals(solarMonth+"月")){
                    selectedMonthText=monthList.get(i);
                    monthPicker.setSelectedItemPosition(i);
                    break;
                }
            }


        }else {


            // date is the lunar form of the Gregorian selection; every lunar value below comes
            // from it.
            LunarCalendar date= LunarCalendar.fromSolar(solarYear, solarMonth, solarDay);
            // Lunar years start at today's lunar year, each labelled through getGanzhiYear, so
            // position i is lunar year lunarYear + i.
            for (int i = lunarYear; i <=2200 ; i++) {
                yearList.add(LunarUtils.getGanzhiYear(i-4) + "年");
            }
            yearPicker.setData(yearList);
            if (yearList!=null&&yearList.size()!=0){
                for (int i = 0; i < yearList.size(); i++) {
                    if ((lunarYear+i)==date.getLunar().year){
                        yearPicker.setSelectedItemPosition(i);
                        break;
                    }
                }
            }

            Log.e("PickerLog", "初始新历时间： " +solarYear+"/"+solarMonth+"/"+solarDay);

            // solarMonth briefly holds the plain lunar month number, which loadLunarMonths'
            // fallback reads; the lines after the month search make it position-based.
            solarYear=date.getLunar().year;
            solarMonth=date.getLunar().month;
            loadLunarMonths(date.getLunar().year);//展示对应的农历月份
            if (monthList!=null&&monthList.size()!=0){
                for (int i = 0; i < monthList.size(); i++) {
                    // Finds the plain label of the lunar month; a leap date takes the next entry,
                    // since the 闰 label follows the plain one. Example: leap month 4 in another
                    // year puts 四月 at 3, so a leap date selects 4.
                    if (monthList.get(i).equals(toChineseNumber(date.getLunar().month-1)+"月")){
                        if(date.getLunar().leap){
                            selectedMonthText=monthList.get(i+1);
                            monthIndex=i+1;
                            monthPicker.setSelectedItemPosition(i+1);
                        }else {
                            selectedMonthText=monthList.get(i);
                            monthIndex=i;

                            monthPicker.setSelectedItemPosition(i);

                        }
                        break;
                    }
                }
            }   //选中当前月
            // solarMonth counts by the entry's position, as the month wheel's listener does.
            solarMonth=(solarYear==lunarYear?lunarMonth:1)+monthIndex;


            Log.e("PickerLog", "初始前农历天： " +solarDay);
            // solarDay becomes the lunar day; updateLunarDays clamps it and builds the list, so
            // the index computed below stays inside dayList.
            solarDay=date.getLunar().day;
            Log.e("PickerLog", "初始后农历天： " +solarDay);
            updateLunarDays();//展示对应的农历月内天数
            if (dayList!=null&&dayList.size()!=0){
                if (solarYear==lunarYear&&solarMonth==lunarMonth){
                    dayIndex=solarDay-lunarDay;
                }else {
                    dayIndex=solarDay-1;
                }

                selectedDayText=dayList.get(dayIndex);
                dayPicker.setSelectedItemPosition(dayIndex);//保持对应月份的日数选中
            }
            Log.e("PickerLog", "初始后农历时间1： " +solarYear+"/"+solarMonth+"/"+solarDay);
        }
    }

    /**
     * Rebuilds the Gregorian day wheel for solarYear and solarMonth, then keeps solarDay if its
     * label exists or moves it to an end of the list. Whether the list starts at today is decided
     * by selectedYearText and selectedMonthText, so callers set those labels first.
     */
    public static void updateSolarDays() {
        dayList = new ArrayList<>();
        Log.e("PickerLog", "初始化前新历时间年月1： "+solarYear+"/"+solarMonth);
        Log.e("PickerLog", "初始化前新历时间年月2： "+selectedYearText+"/"+selectedMonthText);

        int total = 0;
        //默认为阳历
        int year = solarYear;
        int month = solarMonth;
        // Leap-year rule: divisible by 4 and not by 100, or by 400; 2000 gives 29 and 1900 gives
        // 28. February keeps this value and other months overwrite it.
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            total = 29;
        } else {
            total = 28;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                total = 31;
                break;
            case 2:

                break;
            case 4:
            case 6:
            case 9:
            case 11:
                total = 30;
                break;
            // A month outside 1 to 12 gives 0 days and an empty list.
            default:
                total = 0;
                break;
        }
        // Today's month lists from currentSolarDay: currentSolarDay 20 in a 31-day month gives 12
        // entries, 20日 to 31日.
        if (selectedYearText.equals(currentSolarYear+"年")&&selectedMonthText.equals(currentSolarMonth+"月")){
            for (int i = currentSolarDay; i < total + 1; i++) {
                dayList.add(i + "日");
            }
        }else {
            for (int i = 1; i < total + 1; i++) {
                dayList.add(i + "日");
            }
        }



        dayPicker.setData(dayList);//设置当月对应的日数
        //判断选中日是否还存在
        boolean dayMissing=true;
        if (dayList!=null&&dayList.size()!=0){
            for (int i = 0; i < dayList.size(); i++) {
                if (dayList.get(i).equals(solarDay+"日")){
                    selectedDayText=dayList.get(i);
                    dayIndex=i;
                    dayPicker.setSelectedItemPosition(i);
                    dayMissing=false;
                    break;

                }
            }
        }

        if(dayMissing){
            // Day missing in today's month. The choice goes by the previous dayIndex: beyond the
            // month's last index it takes the last entry, otherwise the first entry, today.
            if (selectedYearText.equals(currentSolarYear+"年")&&selectedMonthText.equals(currentSolarMonth+"月")){
                if (dayIndex>total-1){
                    solarDay=total;
                    dayIndex=total-1;//更新为当月此月最后一位
                    // total - 1 - total + size reduces to size - 1, the last entry's position.
                    dayIndex=dayIndex-total+dayList.size();
                    selectedDayText=dayList.get(dayIndex);
                    dayPicker.setSelectedItemPosition(dayIndex);
                }else {
                    // total - size + 1 is the first listed day, currentSolarDay: with total 31 and
                    // 12 entries, 20.
                    solarDay=total-dayList.size()+1;
                    dayIndex=0;//更新为当月此月第一位
                    selectedDayText=dayList.get(dayIndex);
                    dayPicker.setSelectedItemPosition(dayIndex);//保持对应月份的日数选中
                }
            }else {
                // Outside the current month the list starts at 1, so a day past the end is
                // clamped to the last day.
                if (solarDay>total){
                    solarDay=total;
                    dayIndex=total-1;//更新为当月此月最后一位

                    selectedDayText=dayList.get(dayIndex);
                    dayPicker.setSelectedItemPosition(dayIndex);//保持对应月份的日数选中
                }
            }
        }



    }

    /**
     * Rebuilds the lunar month wheel for the given lunar year, sets isLeapMonth and returns
     * whether a 闰 entry was added. In today's lunar year the list starts at lunarMonth, so a leap
     * month before it is not listed. The 闰 label goes right after the plain label of the same
     * number, so each later entry sits one position above its month number.
     */
    public static boolean loadLunarMonths(int year) {
        monthList = new ArrayList<>();
        int leapMonth = LunarUtils.getLeapMonth(year);
        boolean hasLeapMonth = false;
        Log.e("PickerLog", "农历选中年与今年： " +year+"/"+lunarYear);
        if (year==lunarYear){
            for (int i = lunarMonth-1; i < 12; i++) {
                monthList.add(toChineseNumber(i) + "月");
                // getLeapMonth gives the leap month's number, 0 for none; i is zero-based, so i +
                // 1 is the month. Leap month 4 adds 四月 and then 闰四月 at i 3.
                if (leapMonth != 0 && (i + 1) == leapMonth) {
                    monthList.add("闰" + toChineseNumber(i) + "月");
                    hasLeapMonth = true;
                }
            }
        }else {
            for (int i = 0; i < 12; i++) {
                monthList.add(toChineseNumber(i) + "月");
                if (leapMonth != 0 && (i + 1) == leapMonth) {
                    monthList.add("闰" + toChineseNumber(i) + "月");
                    hasLeapMonth = true;
                }
            }
        }


        monthPicker.setData(monthList);
        //判断选中月 是否还存在
        boolean monthMissing=true;
        // Keeps the old label when this year has it and turns its new position back into
        // solarMonth; 五月 moving into another year with leap month 4 lands at position 5, giving
        // solarMonth 6.
        for (int i = 0; i < monthList.size(); i++) {
            if (selectedMonthText.equals(monthList.get(i))){
                monthPicker.setSelectedItemPosition(i);
                // The kept label may stand at another position in this year's list.
                monthIndex=i;
                solarMonth=(year==lunarYear?lunarMonth:1)+i;
                monthMissing=false;
                break;
            }
        }
        // Label missing. In today's year an old month before lunarMonth goes to the first entry,
        // today's month, and a monthIndex past the end moves to the last entry with solarMonth 12;
        // in other years the old monthIndex stays when still in range.
        if (monthMissing){//不在则重新选中
            if (solarYear==lunarYear){
                if ((hasLeapMonth?solarMonth-1:solarMonth)>=lunarMonth){
                    for (int i = 0; i < monthList.size(); i++) {
                        if (monthList.get(i).equals(toChineseNumber((hasLeapMonth?solarMonth-1:solarMonth)+i-1)+"月")){
                            monthIndex=i;
                            monthPicker.setSelectedItemPosition(i);
                            break;
                        }
                    }
                }else {
                    monthIndex=0;
                    solarMonth=lunarMonth;
                }
                if (monthIndex>monthList.size()-1){
                    monthIndex=monthList.size()-1;
                    solarMonth=12;
                }
                Log.e("PickerLog", "getLunarMonth:1 " +solarMonth);
            }else {
                if (monthIndex>monthList.size()-1){
                    monthIndex=monthList.size()-1;
                    solarMonth=12;
                    Log.e("PickerLog", "getLunarMonth:2 " +solarMonth);

                }
            }
            // selectedMonthText follows whichever position was settled on.
            selectedMonthText=monthList.get(monthIndex);
            monthPicker.setSelectedItemPosition(monthIndex);
        }
        Log.e("PickerLog", "getLunarMonth: " +solarMonth);

        // Shared with updateLunarDays, the Gregorian tab and save, which must know whether the
        // list holds a 闰 entry.
        isLeapMonth = hasLeapMonth;
        return hasLeapMonth;
    }

    /**
     * Turns a zero-based index into the numeral one above it: 0 gives 一, 9 gives 十, 11 gives 十二.
     * Any value outside 1 to 11, negative ones included, gives 一, the same as 0. Month labels pass
     * month - 1, and day labels pass the day's position within its block.
     */
    public static String toChineseNumber(int num) {
        switch (num) {
            case 1:
                return "二";
            case 2:
                return "三";
            case 3:
                return "四";
            case 4:
                return "五";
            case 5:
                return "六";
            case 6:
                return "七";
            case 7:
                return "八";
            case 8:
                return "九";
            case 9:
                return "十";
            case 10:
                return "十一";
            case 11:
                return "十二";
            default:
                return "一";
        }
    }
}
