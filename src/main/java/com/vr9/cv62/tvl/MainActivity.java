/*
 * Each tap runs one fragment transaction that adds or shows the chosen tab's fragment, hides every
 * other existing one and recolours the tab labels, so switching keeps each fragment's state.
 * Fragments are looked up by tag, not held in fields.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.fragment.GeneralFragment;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.RulerFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment;

/**
 * The main screen: a bar of four tabs (home, tax, ruler, settings) over one fragment container.
 * Each tab's fragment is added on its first visit and only hidden when another tab is shown.
 */
public class MainActivity extends BaseActivity {
    /**
     * The order here defines the tab index that newTab and the tags use.
     */
    private static final int[] TAB_IDS = {R.id.tv_tab_home, R.id.tv_tab_general, R.id.tv_tab_ruler, R.id.tv_tab_setting};

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> showTab(index));
        }
        // Every start opens on the first tab, including a start after recreation.
        showTab(0);
    }

    public void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Tagged by position, so fragments restored after a recreation are found again.
            Fragment fragment = manager.findFragmentByTag("tab" + i);
            // An index outside 0 to 3 adds nothing, yet still hides every tab and greys every
            // label.
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.fl_main_container, newTab(i), "tab" + i);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(ContextCompat.getColor(this,
                    i == index ? R.color.color_6935C6_100 : R.color.color_B4B4B4_100));
        }
        // commit schedules all the changes to run together later on the main thread, not
        // immediately.
        transaction.commit();
    }

    private static Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new GeneralFragment();
            case 2:
                return new RulerFragment();
            // Index 3, and any other value, gives the settings tab.
            default:
                return new SettingFragment();
        }
    }
}
