/*
 * Robolectric tests for the main screen: the home row of days, the home entries and the water
 * screens, tab switching, the ruler's drawing and touch reading, the settings version and
 * keep-alive notification, and the event bus inherited from BaseActivity. shown asserts that
 * exactly one fragment of the exact class is visible, and text reads a TextView under a root, so
 * each test taps a tab and then inspects that fragment's view.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.Ui.next;
import static com.vr9.cv62.tvl.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raldator.countdown.ui.CountdownDayActivity;
import com.raldator.ruler.ui.RulerView;
import com.raldator.werewolves_of_millers_hollow.WerewolvesOfMillersHollowActivity;
import com.vr9.cv62.tvl.fragment.GeneralFragment;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.RulerFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.module.main.common.util.event.MessageEvent;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Indexed with DAY_OF_WEEK minus 1, because Calendar numbers Sunday as 1.
     */
    private static final String[] WEEKDAYS = {"Sun", "Mon", "Tues", "Wed", "Thur", "Fri", "Sat"};

    private static MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The one fragment shown in the container, checked to be of the given type. */
    private static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        Fragment visible = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                // A second visible fragment fails here.
                assertNull(visible);
                visible = fragment;
            }
        }
        // Requires the exact class, so a subclass fails; if no fragment is visible, getClass fails
        // with a null pointer.
        assertEquals(type, visible.getClass());
        return type.cast(visible);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeRunsFromYesterdayToFiveDaysAhead() {
        View home = shown(openMain(), HomeFragment.class).requireView();
        Calendar day = Calendar.getInstance();
        // Slot one is yesterday and slot seven is six days after it; on Wednesday the 10th, slot
        // one reads Tues and 9, and slot seven reads Mon and 15.
        day.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(WEEKDAYS[day.get(Calendar.DAY_OF_WEEK) - 1], text(home, R.id.tv_day_one));
        // The day of the month is shown without zero padding.
        assertEquals(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), text(home, R.id.tv_month_one));
        day.add(Calendar.DAY_OF_MONTH, 6);
        assertEquals(WEEKDAYS[day.get(Calendar.DAY_OF_WEEK) - 1], text(home, R.id.tv_day_seven));
        assertEquals(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), text(home, R.id.tv_month_seven));
    }

    @Test
    public void homeEntriesOpenTheirScreens() {
        MainActivity main = openMain();
        tap(main, R.id.iv_werewolf_killed);
        // The werewolf entry passes the same app id string as its security extra.
        assertEquals("YOUR_APP_ID", next(main, WerewolvesOfMillersHollowActivity.class).getIntent().getStringExtra("security"));
        tap(main, R.id.iv_lose_weight);
        next(main, WaterCoverActivity.class);
        tap(main, R.id.iv_countdown);
        next(main, CountdownDayActivity.class);
    }

    @Test
    public void waterGoOpensWaterScreenAndBothClose() {
        MainActivity main = openMain();
        tap(main, R.id.iv_lose_weight);
        WaterCoverActivity cover = next(main, WaterCoverActivity.class);
        tap(cover, R.id.tv_go);
        WaterActivity water = next(cover, WaterActivity.class);
        // The cover screen stays open under the water screen.
        assertFalse(cover.isFinishing());
        tap(water, R.id.iv_back);
        assertTrue(water.isFinishing());
        tap(cover, R.id.iv_finish);
        assertTrue(cover.isFinishing());
    }

    @Test
    public void eachTabShowsItsFragment() {
        MainActivity main = openMain();
        tap(main, R.id.tv_tab_general);
        View tax = shown(main, GeneralFragment.class).requireView();
        // The general tab hosts the tax start card, with tvSecurity shown.
        assertEquals(View.VISIBLE, tax.findViewById(R.id.tvSecurity).getVisibility());
        tap(main, R.id.tv_tab_ruler);
        shown(main, RulerFragment.class);
        tap(main, R.id.tv_tab_setting);
        shown(main, SettingFragment.class);
        tap(main, R.id.tv_tab_home);
        shown(main, HomeFragment.class);
    }

    @Test
    public void rulerTicksEachMillimetreAndMeasuresTheTouch() {
        MainActivity main = openMain();
        tap(main, R.id.tv_tab_ruler);
        RulerView ruler = shown(main, RulerFragment.class).rulerView;
        assertEquals(View.VISIBLE, ruler.findViewById(R.id.tvSecurity).getVisibility());
        // Pixels per centimetre from the horizontal dpi; at 254 dpi, a centimetre is 100 px.
        float centimetre = main.getResources().getDisplayMetrics().xdpi / 2.54f;

        Canvas canvas = new Canvas(Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888));
        ruler.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        assertEquals(0f, drawn.getDrawnLine(0).startX, 0.01f);
        assertEquals(centimetre, drawn.getDrawnLine(10).startX, 0.01f);
        float shortTick = drawn.getDrawnLine(1).stopY;
        assertTrue(drawn.getDrawnLine(5).stopY > shortTick);
        assertTrue(drawn.getDrawnLine(10).stopY > drawn.getDrawnLine(5).stopY);
        assertEquals(shortTick, drawn.getDrawnLine(9).stopY, 0f);
        // The second label drawn reads 1, at the first centimetre.
        assertEquals("1", drawn.getDrawnTextEvent(1).text);

        long now = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 3 * centimetre, 40, 0));
        // A touch 3 cm along reads 3.0 cm, with one decimal place.
        assertEquals("3.0 cm", text(ruler, R.id.tv_ruler_distance));
        drawn.resetCanvasHistory();
        ruler.draw(canvas);
        int lines = drawn.getLinePaintHistoryCount();
        // After the history is cleared and the ruler redrawn, the last line drawn is the marker at
        // the touch position.
        assertEquals(3 * centimetre, drawn.getDrawnLine(lines - 1).startX, 0.01f);
    }

    @Test
    public void settingsShowVersionAndKeepAliveSwitchPostsNotification() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        MainActivity main = openMain();
        tap(main, R.id.tv_tab_setting);
        View settings = shown(main, SettingFragment.class).requireView();
        // The version name is shown with a V in front.
        assertEquals("V" + version, text(settings, R.id.tv_settings_version));
        assertEquals(context.getString(R.string.app_name), text(settings, R.id.tv_settings_name));

        Switch keepAlive = settings.findViewById(R.id.sw_keep_alive);
        assertEquals("保活文案", keepAlive.getText().toString());
        tap(keepAlive);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("保活文案", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Turning the switch on posts exactly one ongoing notification that carries the switch's
        // text.
        assertTrue((posted.get(0).flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // The next visit shows the switch on; turning it off removes the notification.
        MainActivity again = openMain();
        tap(again, R.id.tv_tab_setting);
        keepAlive = shown(again, SettingFragment.class).requireView().findViewById(R.id.sw_keep_alive);
        // The switch's on state is kept across a new main screen.
        assertTrue(keepAlive.isChecked());
        tap(keepAlive);
        // Turning the switch off removes the notification.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void postedEventReachesListenerUntilScreenIsDestroyed() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        List<MessageEvent> received = new ArrayList<>();
        // EventBus delivers a MAIN-mode event at once when it is posted on the main thread, so
        // received is filled before the asserts run.
        controller.get().createEventBus(received::add);
        controller.get().postEventBus(7, "data");
        assertEquals(1, received.size());
        assertEquals(7, received.get(0).getCode());
        assertEquals("data", received.get(0).getData());
        controller.destroy();
        controller.get().postEventBus(7, "again");
        // Destroying the screen unregisters it, so the later post reaches no one.
        assertEquals(1, received.size());
    }
}
