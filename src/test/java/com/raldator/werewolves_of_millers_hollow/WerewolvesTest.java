/*
 * Robolectric tests for the werewolf setup and game screens. They cover the player count set by
 * the plus and minus buttons or by typing, the wolf and villager counts that follow from it, the
 * dealing of roles on start, revealing a seat's role, and keeping the count through a restart or a
 * plain exit. In every case villagers equal players minus wolves minus one, the one seat left for
 * the extra role: 9 players give 3 wolves and 5 villagers.
 */
package com.raldator.werewolves_of_millers_hollow;

import static com.vr9.cv62.tvl.Ui.next;
import static com.vr9.cv62.tvl.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WerewolvesTest {

    private static ActivityController<WerewolvesOfMillersHollowActivity> openSetup() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        WerewolvesOfMillersHollowActivity.startActivity(home, "YOUR_APP_ID");
        // Builds the setup screen from the intent its static starter produced, the same way the
        // countdown tests open their list.
        return Robolectric.buildActivity(WerewolvesOfMillersHollowActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Wolf and villager labels carry the 人 suffix, while the player field holds the bare number.
     */
    private static void assertCounts(Activity setup, String players, String wolves, String villagers) {
        assertEquals(players, text(setup, R.id.input_number_edt));
        assertEquals(wolves, text(setup, R.id.wolf_player_num_tv));
        assertEquals(villagers, text(setup, R.id.normal_player_num_tv));
    }

    @Test
    public void plusAndTypingSetTheRoleCounts() {
        Activity setup = openSetup().get();
        for (int i = 0; i < 3; i++) {
            setup.findViewById(R.id.increase_iv).performClick();
        }
        // The count starts at 6, so three plus taps give 9.
        assertCounts(setup, "9", "3人", "5人");
        ((EditText) setup.findViewById(R.id.input_number_edt)).setText("12");
        // Typing 12 updates the role counts directly, without any button press.
        assertCounts(setup, "12", "4人", "7人");
        ((EditText) setup.findViewById(R.id.input_number_edt)).setText("07");
        // The leading zero is dropped: 07 is rewritten in the field as 7.
        assertCounts(setup, "7", "2人", "4人");
    }

    @Test
    public void boundsToastAndHold() {
        Activity setup = openSetup().get();
        setup.findViewById(R.id.decrease_iv).performClick();
        assertEquals("游戏人数不能再减少了哦", toastText());
        // 6 is the lowest count, so minus there shows a toast and keeps 2 wolves and 3 villagers.
        assertCounts(setup, "6", "2人", "3人");
        ((EditText) setup.findViewById(R.id.input_number_edt)).setText("15");
        setup.findViewById(R.id.increase_iv).performClick();
        assertEquals("游戏人数不能再增加了哦", toastText());
        // 15 is the highest count, so plus there shows a toast and keeps 5 wolves and 9 villagers.
        assertCounts(setup, "15", "5人", "9人");
    }

    @Test
    public void startDealsTheRolesAndRestartRestoresTheCount() {
        Activity setup = openSetup().get();
        ((EditText) setup.findViewById(R.id.input_number_edt)).setText("10");
        tap(setup, R.id.start_game_tv);
        // Starting finishes the setup screen, and the game screen receives the count as
        // currentPlayerNumber.
        assertTrue(setup.isFinishing());
        GameActivity game = next(setup, GameActivity.class);
        assertEquals(10, game.getIntent().getIntExtra("currentPlayerNumber", 0));
        assertEquals(3, Collections.frequency(game.roles, GameActivity.WOLF));
        assertEquals(6, Collections.frequency(game.roles, GameActivity.VILLAGER));
        // Ten roles are dealt: 3 wolves, 6 villagers and 1 extra role.
        assertEquals(1, Collections.frequency(game.roles, GameActivity.EXTRA_ROLE));

        GridLayout seats = game.findViewById(R.id.seat_grid);
        assertEquals(10, seats.getChildCount());
        // Seats are laid out in order, so index 6 is the seat labelled 7号.
        TextView seven = (TextView) seats.getChildAt(6);
        assertEquals("7号", seven.getText().toString());
        seven.performClick();
        // A tap shows the seat's dealt role on a second line, and another tap hides it again.
        assertEquals("7号\n" + game.roles.get(6), seven.getText().toString());
        seven.performClick();
        assertEquals("7号", seven.getText().toString());

        tap(game, R.id.restart_game_tv);
        assertTrue(game.isFinishing());
        Activity again = next(game, WerewolvesOfMillersHollowActivity.class);
        assertTrue(again.getIntent().getBooleanExtra("isRestart", false));
        // Restart finishes the game and reopens setup with isRestart set and the same 10-player
        // counts.
        assertCounts(again, "10", "3人", "6人");
    }

    @Test
    public void leavingWithoutStartingKeepsTheCount() {
        ActivityController<WerewolvesOfMillersHollowActivity> first = openSetup();
        ((EditText) first.get().findViewById(R.id.input_number_edt)).setText("11");
        // The typed count survives the screen being destroyed without a game being started.
        first.pause().stop().destroy();
        assertCounts(openSetup().get(), "11", "4人", "6人");
    }

    /** The text of the latest toast, which utilcode's ToastUtils shows in its own view. */
    private static String toastText() {
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return message.getText().toString();
    }
}
