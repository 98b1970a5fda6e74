/*
 * Collects a name and a date for a new countdown entry and saves it as a type-10 CountdownDataDB
 * row. initBaseView opens the default Realm, wires the back, finish and date buttons, and shows
 * today's date. onSetTimeClick hands the current date state and this activity to LunarDatePicker.
 * applyDate rewrites that state from a picked value and recomputes dateMillis. onFinishClick
 * validates, saves, sets the on_resume preference so the list screen reloads on return, and closes
 * the screen.
 */
package com.raldator.countdown.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.raldator.countdown.core.data.CountdownDataDB;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import app.countdown.lunar.CalendarUtils;
import app.countdown.lunar.EditFocusListener;
import app.countdown.lunar.EditNameWatcher;
import app.countdown.lunar.LunarCalendar;
import app.countdown.lunar.LunarDatePicker;
import app.countdown.lunar.LunarUtils;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Form for a new countdown entry. dateText always holds the solar date as "yyyy年M月d日". lunarText
 * and festivalText hold only display labels, and dateMillis is derived from dateText in applyDate.
 */
public class AddCountdownEventActivity extends BFYBaseActivity {
    public Realm realm;
    public EditText editName;
    public TextView timeView;
    public String title = "";
    /**
     * "无" marks that no date is set. onFinishClick refuses it, and initBaseView replaces it with
     * today before any click can happen.
     */
    public String dateText = "无";
    public boolean lunar = false;
    /**
     * Stays 0 until applyDate runs, so an entry saved with the untouched default date stores
     * dataTime 0.
     */
    public long dateMillis = 0;
    /**
     * Written only by the lunar branch of applyDate; the other branches leave whatever it held
     * before.
     */
    public String lunarText = "";

    public String festivalText = "";
    public boolean isFestival = false;

    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年M月d日");

    public static void launch(Context context) {
        Intent intent = new Intent(context, AddCountdownEventActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_countdown_add_event;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        LunarUtils.setScreenBackground(this, findViewById(R.id.iv_screen));

        realm = Realm.getDefaultInstance();
        editName = findViewById(R.id.edit_name);
        timeView = findViewById(R.id.tv_time);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        // Both toasts are built once here and reused by every finish click.
        Toast nameToast = Toast.makeText(getApplicationContext(), "请输入事件名称！", Toast.LENGTH_SHORT);
        nameToast.setGravity(Gravity.CENTER, 0, 0);
        Toast dateToast = Toast.makeText(getApplicationContext(), "请输入日期！", Toast.LENGTH_SHORT);
        dateToast.setGravity(Gravity.CENTER, 0, 0);
        findViewById(R.id.tv_finish).setOnClickListener(v -> onFinishClick(nameToast, dateToast, v));

        findViewById(R.id.rtl_set_time).setOnClickListener(this::onSetTimeClick);
        editName.addTextChangedListener(new EditNameWatcher(this));
        editName.setOnFocusChangeListener(new EditFocusListener(this));

        dateText = dateFormat.format(CalendarUtils.today());
        timeView.setText(dateText);
    }

    private void onBackClick(View view) {
        if (LunarUtils.isFastClick()) {
            return;
        }
        hideKeyboard();
        finish();
    }

    private void onFinishClick(Toast nameToast, Toast dateToast, View v) {
        String name = editName.getText().toString();
        // Only line breaks and plain spaces are stripped for this check, so " \n " is refused
        // while a name made of tabs passes.
        if (name.replaceAll("\n", "").replaceAll(" ", "").isEmpty()) {
            nameToast.show();
            return;
        }
        if (editName == null || editName.getText().toString().isEmpty()) {
            nameToast.show();
            return;
        }
        if (dateText == null || dateText.equals("无")
                || dateText.equals("")) {
            dateToast.show();
            return;
        }
        hideKeyboard();
        // Line breaks are removed from the saved name but spaces are kept. dateText is stored as
        // time, festivalText as festival and lunarText as timeLunar.
        CountdownDataDB.saveImportanceMessage(realm, editName.getText().toString().replaceAll("\n", ""), dateText, lunar, dateMillis, isFestival, festivalText, lunarText);
        // CountdownDayActivity.onResume reads this flag, clears it and reloads its list.
        PreferenceUtil.put("on_resume",true);
        finish();
    }

    private void onSetTimeClick(View view) {
        hideKeyboard();
        // Hands the picker the current date, lunar and festival state along with this activity.
        LunarDatePicker.show(this, dateText, lunar, isFestival, festivalText);
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initAnylayerShow() {

    }

    public final void hideKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Records the lunar and festival flags, updates dateText and the shown label, then derives
     * dateMillis from dateText. Every branch must leave dateText in the "yyyy年M月d日" form that the
     * splitDate calls below read.
     */
    public void applyDate(String date, boolean isLunar, boolean isFestival) {
        lunar = isLunar;
        this.isFestival = isFestival;
        // isFestival selects the format of date. When false it is a solar date in the dateText
        // format. When true it is text, then "·", then "yyyy-MM-dd"; only the part after "·" is
        // parsed.
        if (!isFestival) {
            dateText = date;
            if (isLunar) {
                // date is split into its year, month and day fields (indexes 0, 1, 2) and
                // converted from the solar calendar.
                LunarCalendar lunarCalendar = LunarCalendar.fromSolar(
                        Integer.parseInt(CalendarUtils.splitDate(date, 0)),
                        Integer.parseInt(CalendarUtils.splitDate(date, 1)),
                        Integer.parseInt(CalendarUtils.splitDate(date, 2)));
                String year = LunarUtils.getGanzhiYear(lunarCalendar.getLunar().year - 4) + "年";
                String month;
                // In a year with a leap month, a date inside that month is labelled with "闰" and
                // the number from getLeapMonth; all other dates use their own month.
                // toChineseNumber takes a zero-based index, so month 3 is passed as 2.
                if (LunarUtils.getLeapMonth(lunarCalendar.getLunar().year) != 0) {
                    if (lunarCalendar.getLunar().leap) {
                        month = "闰" + LunarDatePicker.toChineseNumber(LunarUtils.getLeapMonth(lunarCalendar.getLunar().year) - 1) + "月";
                    } else {
                        month = LunarDatePicker.toChineseNumber(lunarCalendar.getLunar().month - 1) + "月";
                    }
                } else {
                    month = LunarDatePicker.toChineseNumber(lunarCalendar.getLunar().month - 1) + "月";
                }
                int lunarDay = lunarCalendar.getLunar().day;
                String day;
                // Day names by lunarDay: 1–10 give "初" plus index lunarDay−1, 11–19 give "十" plus
                // index lunarDay−11, 20 gives "二十", 30 gives "三十", and 21–29 give "廿" plus index
                // lunarDay−21.
                if (lunarDay - 1 < 10) {
                    day = "初" + LunarDatePicker.toChineseNumber(lunarDay - 1);
                } else if (lunarDay - 1 < 19) {
                    day = "十" + LunarDatePicker.toChineseNumber(lunarDay - 1 - 10);
                } else if (lunarDay - 1 == 19) {
                    day = "二十";
                } else if (lunarDay - 1 == 29) {
                    day = "三十";
                } else {
                    day = "廿" + LunarDatePicker.toChineseNumber(lunarDay - 1 - 20);
                }
                lunarText = year + month + day;
                timeView.setText(year + month + day);
            } else {
                timeView.setText(date);
            }
        } else {
            // The whole picked text is kept for display and saving. For "name·2025-10-01", the
            // part after "·" splits on "-" into 2025, 10 and 01, giving dateText "2025年10月01日". A
            // value without "·" would throw here.
            festivalText = date;
            String[] festivalParts = date.split("·");
            String[] dateParts = festivalParts[1].split("-");
            dateText = dateParts[0] + "年" + dateParts[1] + "月" + dateParts[2] + "日";
            timeView.setText(date);
        }
        // Rebuilds the date as dotted numbers. parseInt drops leading zeros, so "2025年10月01日"
        // becomes "2025.10.1".
        String dottedDate = Integer.parseInt(CalendarUtils.splitDate(dateText, 0)) + "." + Integer.parseInt(CalendarUtils.splitDate(dateText, 1)) + "." + Integer.parseInt(CalendarUtils.splitDate(dateText, 2));
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINESE);
        // Parsing in GMT+8 makes dateMillis the midnight of that date at UTC+8, whatever the
        // device zone. For example, "2025.5.2" gives 2025-05-01T16:00Z.
        format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date parsedDate;
        try {
            //对源日期字符串解析
            parsedDate = format.parse(dottedDate);
        } catch (Exception e) {
            // An unparsable date falls back to the current time rather than failing.
            parsedDate = new Date();
        }
        dateMillis = parsedDate.getTime();
    }
}
