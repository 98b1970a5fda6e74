/*
 * Builds the role list from the setup's counts in the intent, shuffles it, and creates one seat
 * view per role in the grid. Each seat toggles its own label between the seat number alone and the
 * number with its role. Restart returns to the setup screen flagged as a restart and closes this
 * one.
 */
package com.raldator.werewolves_of_millers_hollow;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridLayout;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import common.app.base.util.ClickEffectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Deals the roles for the counts chosen in the setup, shuffled, to seats 1..N. A tap on a seat
 * shows its role and a second tap hides it again, so the phone can be passed round.
 */
public class GameActivity extends BFYBaseActivity {
    public static final String WOLF = "狼人";
    public static final String VILLAGER = "平民";
    public static final String EXTRA_ROLE = "预言家";

    public List<String> roles = new ArrayList<>();

    @Override
    public int getBaseLayout() {
        return R.layout.activity_werewolves_game;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // If the setup sent nothing, the defaults are 6 players, 2 wolves and 3 villagers, which
        // leaves one seat for the extra role.
        int playerNumber = getIntent().getIntExtra("currentPlayerNumber", 6);
        int wolfNumber = getIntent().getIntExtra("currentWolfNumber", 2);
        int normalNumber = getIntent().getIntExtra("currentNormalNumber", 3);
        for (int i = 0; i < wolfNumber; i++) {
            roles.add(WOLF);
        }
        for (int i = 0; i < normalNumber; i++) {
            roles.add(VILLAGER);
        }
        // The setup keeps the seats left after wolves and villagers for the extra role.
        while (roles.size() < playerNumber) {
            roles.add(EXTRA_ROLE);
        }
        // Uses the platform's default random source. When wolves and villagers already exceed
        // playerNumber, none are dropped, and the seats then outnumber the players.
        Collections.shuffle(roles);

        GridLayout seats = findViewById(R.id.seat_grid);
        for (int i = 0; i < roles.size(); i++) {
            String seat = (i + 1) + "号";
            String role = roles.get(i);
            TextView seatView = (TextView) getLayoutInflater().inflate(R.layout.item_werewolves_seat, seats, false);
            seatView.setText(seat);
            // The label alone marks the hidden state: if the text is the bare seat label, the role
            // is added on a new line; otherwise the text goes back to the label.
            seatView.setOnClickListener(v -> seatView.setText(seatView.getText().equals(seat) ? seat + "\n" + role : seat));
            seats.addView(seatView);
        }

        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        findViewById(R.id.restart_game_tv).setOnClickListener(v -> {
            // A second tap within the fast-click window is dropped, so the setup screen does not
            // open twice.
            if (ClickEffectUtil.isFastClick()) {
                return;
            }
            Intent intent = new Intent(this, WerewolvesOfMillersHollowActivity.class);
            intent.putExtra("isRestart", true);
            startActivity(intent);
            finish();
        });
    }

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initAnylayerShow() {
    }
}
