/*
 * Lists the saved type-10 countdown entries in a swipe-to-delete RecyclerView. initBaseView seeds
 * two entries on first run, loads the list and starts a timer that redraws it about once a minute.
 * onResume reloads when the add screen has set the on_resume preference. refreshData and the
 * delete handler both requery Realm and rebuild displayList, whose row 0 repeats the first entry
 * shown, before handing it to the adapter. Row 0 therefore gets no swipe menu and ignores menu
 * clicks, while every other position indexes displayList directly.
 */
package com.raldator.countdown.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.raldator.countdown.core.data.CountdownDataDB;
import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.countdown.lunar.CalendarUtils;
import app.countdown.lunar.CountdownAdapter;
import app.countdown.lunar.LunarUtils;
import app.countdown.lunar.SpaceItemDecoration;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class CountdownDayActivity extends BFYBaseActivity {
    public CountdownAdapter adapter = null;
    public Realm realm;
    public List<CountdownDataDB> events;
    /**
     * The newest-created entry, events.get(0). The timer only checks it for null, and it can
     * differ from displayList's first row when a today entry is not the newest.
     */
    public CountdownDataDB topEvent = null;
    public SwipeRecyclerView recyclerView;
    public ConstraintLayout dataLayout;
    /**
     * Seconds counted since the last redraw; see onTick.
     */
    public int tickCount = 0;
    public TextView emptyView;
    /**
     * Runs for 100000000 ms, about 27.8 hours, ticking each second. onFinish does nothing, so the
     * periodic redraw stops after that span.
     */
    public CountDownTimer refreshTimer = new CountDownTimer(100000000, 1000) {

        @Override
        @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
        public void onTick(long millisUntilFinished) {
            // Ticks with no events return before counting, so the count pauses while the list is
            // empty.
            if (events == null || events.size() == 0) {
                return;
            }
            // After a redraw the count restarts at 1 and reaches 60 after 59 more ticks, so
            // redraws come every 60 ticks once the list has entries.
            if (tickCount == 60) {
                tickCount = 0;
                if (topEvent != null && adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            tickCount++;
        }

        @Override
        public void onFinish() {

        }
    };

    private void onBackClick(View view) {
        finish();
    }

    private void onAddClick(View view) {
        if (LunarUtils.isFastClick()) {
            return;
        }
        AddCountdownEventActivity.launch(this);
    }

    public static void startActivity(Context context, String security) {
        Intent intent = new Intent(context, CountdownDayActivity.class);
        intent.putExtra("security", security);
        context.startActivity(intent);
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_countdown_day;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        realm = Realm.getDefaultInstance();
        dataLayout = findViewById(R.id.csl_data);
        // The error layout is hidden only when SecurityVerify accepts the package name together
        // with the security extra passed to startActivity.
        findViewById(R.id.csl_error).setVisibility(SecurityVerify.securityPackageName(getPackageName(),
                getIntent().getStringExtra("security")) ? View.GONE : View.VISIBLE);
        LunarUtils.setScreenBackground(this, findViewById(R.id.iv_screen));
        // First run only: the flag is cleared before seeding, so the two sample entries are
        // written once.
        if (PreferenceUtil.getBoolean("is_first_into_event", true)) {
            PreferenceUtil.put("is_first_into_event", false);
            CountdownDataDB.saveImportanceMessage(realm, "左滑可删除事件", "2025年5月2日", false,
                    0, false, "", "");
            try {
                // The pause keeps the two create_date values apart, so "倒数日", saved second, sorts
                // first when ordered newest-first.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            CountdownDataDB.saveImportanceMessage(realm, "倒数日", "2025年1月1日", false,
                    0, false, "", "");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        emptyView = findViewById(R.id.tv_no_data);
        // Clears any leftover flag, since the list is loaded fresh below.
        PreferenceUtil.put("on_resume", false);
        recyclerView = findViewById(R.id.rc_event);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setOnItemMenuClickListener(menuClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        adapter = new CountdownAdapter(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(8.0F)));
        recyclerView.setAdapter(adapter);
        // refreshData is called only when an entry exists; otherwise just the empty view is shown.
        if (CountdownDataDB.isHave(realm, 10)) {
            this.refreshData();
            emptyView.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        }
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        findViewById(R.id.iv_add).setOnClickListener(this::onAddClick);
        refreshTimer.start();
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set by AddCountdownEventActivity after a save, and cleared here so that one save causes
        // one reload.
        if (PreferenceUtil.getBoolean("on_resume",false)) {
            PreferenceUtil.put("on_resume",false);
            refreshData();
        }
    }

    public final void refreshData() {
        events = CountdownDataDB.getAllImportanceDate(realm);
        Log.e("231443", "dataUpdate: " + events.size());
        // isHave runs a second query, and events.get(0) is reached only when it finds a row.
        if (CountdownDataDB.isHave(realm, 10)) {
            buildDisplayList();
            topEvent = events.get(0);
            emptyView.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
        } else {
            displayList = new ArrayList<>();
            emptyView.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        }
        // The adapter receives the new list object and is told that everything changed.
        adapter.items = displayList;

        adapter.notifyDataSetChanged();

    }

    /**
     * Puts entries whose time is today ahead of the rest and duplicates the first row shown. Each
     * sublist adds its first entry twice, and when both are non-empty, otherList's extra copy is
     * dropped. For A (today), B, C this gives A, A, B, C; with no today entry it gives B, B, C.
     * Returns true when no entry is today.
     */
    public final boolean buildDisplayList() {
        displayList = new ArrayList<>();
        ArrayList<CountdownDataDB> todayList = new ArrayList<>();
        ArrayList<CountdownDataDB> otherList = new ArrayList<>();
        boolean isNoToday=true;
        for (CountdownDataDB data : events) {
            if (CalendarUtils.isToday(data.getTime())) {
                Log.e("zhenxiang", "getList: " + data.getTime());
                if (todayList.size() == 0) {
                    todayList.add(data);
                }
                todayList.add(data);
                isNoToday=false;
            } else {
                if (otherList.size() == 0) {
                    otherList.add(data);
                }
                otherList.add(data);
            }
        }
        if (todayList.size() != 0 && otherList.size() != 0) {
            otherList.remove(0);
        }
        displayList.addAll(todayList);
        displayList.addAll(otherList);
        return isNoToday;
    }

    public List<CountdownDataDB> displayList = new ArrayList<>();

    public OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {

            // Row 0 repeats row 1, so it is never deleted.
            if (position == 0) {
                return;
            }

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。

            menuBridge.closeMenu();
            // 右侧菜单
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                // The entry is looked up in displayList before the list is rebuilt below, so
                // position still matches the rows on screen.
                realm.beginTransaction();
                displayList.get(position).deleteFromRealm();
                realm.commitTransaction();
                // Same rebuild as refreshData, but followed by targeted notifications instead of a
                // full redraw.
                events = CountdownDataDB.getAllImportanceDate(realm);
                if (CountdownDataDB.isHave(realm, 10)) {
                    buildDisplayList();
                    topEvent = events.get(0);
                    emptyView.setVisibility(View.GONE);
                    dataLayout.setVisibility(View.VISIBLE);
                } else {
                    displayList = new ArrayList<>();
                    emptyView.setVisibility(View.VISIBLE);
                    dataLayout.setVisibility(View.GONE);
                }
                adapter.items = displayList;//重新导入event
                // Deleting the last entry takes the copy row at 0 with it.
                if (displayList.isEmpty()) {
                    adapter.notifyItemRangeRemoved(0, 2);
                    return;
                }
                // Row 0 mirrors row 1, so it must redraw with the new first entry. Deleting A at
                // position 1 of A, A, B, C yields B, B, C: row 0 is redrawn as B and row 1 is
                // removed.
                if (position == 1){//同时刷新首项
                    adapter.notifyItemChanged(0, "455");
                }
                // Deleting B at position 2 of A, A, B, C leaves A, A, C, so only that row is
                // removed.
                adapter.notifyItemRemoved(position);
            }
        }
    };

    public SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // The top row at position 0 gets no swipe menu, so that row offers no delete action.
            if (position == 0) {
                return;
            }
            // The button width comes from the dp_83 dimension, and its height matches the row.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_83);

            SwipeMenuItem deleteItem = new SwipeMenuItem(CountdownDayActivity.this);
            deleteItem.setImage(R.mipmap.ic_countdown_day_delete);
            deleteItem.setWidth(width);
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            rightMenu.addMenuItem(deleteItem);
        }
    };
}
