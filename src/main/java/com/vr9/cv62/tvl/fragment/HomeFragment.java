/*
 * Home screen with three image shortcuts and a strip of seven day labels. finishCreateView sizes
 * the status-area image, then attaches one shared click handler to the shortcuts, then fills the
 * labels. The handler opens a different activity for each shortcut. setDateLabels walks a Calendar
 * from yesterday forward one day at a time and formats each step with weekdayName, so the strip
 * starts one day before today and covers seven consecutive days.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.raldator.countdown.ui.CountdownDayActivity;
import com.raldator.werewolves_of_millers_hollow.WerewolvesOfMillersHollowActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.WaterCoverActivity;
import com.vr9.cv62.tvl.base.BaseFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * Suppresses the lint warning about switching on R.id values, which setClickListeners does.
 */
@SuppressLint("NonConstantResourceId")
public class HomeFragment extends BaseFragment {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @BindView(R.id.iv_werewolf_killed)
    public ImageView iv_werewolf_killed;

    @BindView(R.id.iv_lose_weight)
    public ImageView iv_lose_weight;

    @BindView(R.id.iv_countdown)
    public ImageView iv_countdown;

    /**
     * The tv_day_* fields hold weekday names and the tv_month_* fields hold days of month, paired
     * by position, so tv_day_one and tv_month_one describe the same date.
     */
    @BindView(R.id.tv_day_one)
    public TextView tv_day_one;

    @BindView(R.id.tv_day_two)
    public TextView tv_day_two;

    @BindView(R.id.tv_day_three)
    public TextView tv_day_three;

    @BindView(R.id.tv_day_four)
    public TextView tv_day_four;

    @BindView(R.id.tv_day_five)
    public TextView tv_day_five;

    @BindView(R.id.tv_day_six)
    public TextView tv_day_six;

    @BindView(R.id.tv_day_seven)
    public TextView tv_day_seven;

    @BindView(R.id.tv_month_one)
    public TextView tv_month_one;

    @BindView(R.id.tv_month_two)
    public TextView tv_month_two;

    @BindView(R.id.tv_month_three)
    public TextView tv_month_three;

    @BindView(R.id.tv_month_four)
    public TextView tv_month_four;

    @BindView(R.id.tv_month_five)
    public TextView tv_month_five;

    @BindView(R.id.tv_month_six)
    public TextView tv_month_six;

    @BindView(R.id.tv_month_seven)
    public TextView tv_month_seven;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Reads the bound view fields, which are null until binding has run; the labels are
        // recomputed on each call.
        setStatusHeight(iv_screen);
        setClickListeners();
        setDateLabels();
    }

    public final void setClickListeners() {
        // One lambda serves all three ids and picks the target from v.getId(); an id outside the
        // three cases does nothing.
        addClick(new int[]{R.id.iv_werewolf_killed, R.id.iv_lose_weight, R.id.iv_countdown}, v -> {
            switch (v.getId()) {
                case R.id.iv_werewolf_killed:
                    WerewolvesOfMillersHollowActivity.startActivity(requireActivity(), "YOUR_APP_ID");
                    break;
                case R.id.iv_lose_weight:
                    // Opens WaterCoverActivity by class, unlike the other two cases, which go
                    // through static starters that take an id string.
                    startActivity(new Intent(requireContext(), WaterCoverActivity.class));
                    break;
                case R.id.iv_countdown:
                    CountdownDayActivity.startActivity(requireActivity(), "YOUR_APP_ID");
                    break;
            }
        });
    }

    /** Fills the seven labels with the weekdays and days of month starting from yesterday. */
    public final void setDateLabels() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        int[] dayValues = new int[7];
        int[] monthValues = new int[7];
        // Steps back one day first so index 0 is yesterday; add() rolls across month and year
        // edges. Example: if today is Thursday the 1st and last month had 31 days, the pairs are
        // Wed/31, Thur/1, Fri/2, Sat/3, Sun/4, Mon/5, Tue/6.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        for (int i = 0; i < dayValues.length; i++) {
            // DAY_OF_WEEK is always 1 to 7 (SUNDAY to SATURDAY), so weekdayName's default case is
            // not reached from here; days of month are shown as plain numbers without zero
            // padding.
            dayValues[i] = calendar.get(Calendar.DAY_OF_WEEK);
            monthValues[i] = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        tv_day_one.setText(weekdayName(dayValues[0]));
        tv_day_two.setText(weekdayName(dayValues[1]));
        tv_day_three.setText(weekdayName(dayValues[2]));
        tv_day_four.setText(weekdayName(dayValues[3]));
        tv_day_five.setText(weekdayName(dayValues[4]));
        tv_day_six.setText(weekdayName(dayValues[5]));
        tv_day_seven.setText(weekdayName(dayValues[6]));

        tv_month_one.setText(String.valueOf(monthValues[0]));
        tv_month_two.setText(String.valueOf(monthValues[1]));
        tv_month_three.setText(String.valueOf(monthValues[2]));
        tv_month_four.setText(String.valueOf(monthValues[3]));
        tv_month_five.setText(String.valueOf(monthValues[4]));
        tv_month_six.setText(String.valueOf(monthValues[5]));
        tv_month_seven.setText(String.valueOf(monthValues[6]));
    }

    /**
     * Maps a Calendar.DAY_OF_WEEK constant to a short English label whose lengths differ (Tues,
     * Thur); any value outside SUNDAY to SATURDAY, such as 0 or 8, returns an empty string rather
     * than throwing.
     */
    public static String weekdayName(int calendarDayOfWeek) {
        switch (calendarDayOfWeek) {
            case Calendar.MONDAY:
                return "Mon";
            case Calendar.TUESDAY:
                return "Tues";
            case Calendar.WEDNESDAY:
                return "Wed";
            case Calendar.THURSDAY:
                return "Thur";
            case Calendar.FRIDAY:
                return "Fri";
            case Calendar.SATURDAY:
                return "Sat";
            case Calendar.SUNDAY:
                return "Sun";
            default:
                return "";
        }
    }
}
