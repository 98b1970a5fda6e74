/*
 * Lets the player pick a head count for a Werewolves game and works out how many wolves and
 * villagers that count means. The NumberSelectorView reports each count change back here. A range
 * lookup sets the wolf count, and what is left after one extra role becomes the villager count,
 * both shown in the labels. PreferenceUtil keeps the count: onPause stores it for the next visit,
 * onResume restores either a restart count or that saved count, and startGame passes the numbers
 * to GameActivity before closing.
 */
package com.raldator.werewolves_of_millers_hollow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldator.security.SecurityVerify;
import com.raldator.werewolves_of_millers_hollow.view.NumberSelectorView;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;

import common.app.base.util.ClickEffectUtil;
import common.app.base.util.IntentBuilder;

public class WerewolvesOfMillersHollowActivity extends BFYBaseActivity {
    private LinearLayout startGameLayout;
    private NumberSelectorView numberSelector;
    private int playerNumber = 6;  // 玩家数量
    private int wolfNumber = 2;    // 狼人数量
    private int normalNumber = 3;  // 平民数量
    /**
     * Never shown on screen; it only lowers the villager count, so players = wolves + villagers +
     * 1 holds for every derived case and for the defaults.
     */
    private int extraNumber = 1;   // 额外角色数量
    private ImageView backButton;
    private TextView normalPlayerNumText;
    private TextView wolfPlayerNumText;
    private boolean isRestart = false;
    private boolean navigating = false;  // 已开始游戏时为 true，onPause 中不再保存人数

    @Override
    public int getBaseLayout() {
        return R.layout.activity_werewolves_of_millers_hollow;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        bindViews();  // 初始化视图
        bindListeners();  // 设置监听器

        // The security extra is optional; without it tvSecurity keeps the visibility the layout
        // gives it, and with it the notice is hidden only when SecurityVerify accepts the value
        // for this package name.
        if (getIntent() != null) {
            if (null != getIntent().getStringExtra("security")) {
                String security = getIntent().getStringExtra("security");
                if (SecurityVerify.securityPackageName(getPackageName(), security)) {
                    findViewById(R.id.tvSecurity).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.tvSecurity).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // startGame sets navigating before finish(), so the pause after a game start skips this
        // save and leaves isSince as false, as startGame wrote it.
        if (navigating) return;  // 如果已经点击开始游戏，跳过此处逻辑

        // 保存当前玩家数量，供下次进入时恢复
        PreferenceUtil.put("isSince", true);
        PreferenceUtil.put("sincePlayerNum", playerNumber);
    }

    @Override
    public void onResume() {
        super.onResume();
        // -1 means nothing stored; startGame writes this value.
        int restartPlayerNumber = PreferenceUtil.getInt("restartPlayerNum", -1);

        // 如果是重新开始的游戏且有保存的玩家数量
        if (isRestartIntent() && restartPlayerNumber != -1) {
            playerNumber = restartPlayerNumber;
            numberSelector.setCurrentNumber(playerNumber);
            return;
        }

        // 如有上次离开时保存的玩家数量，则恢复
        boolean hasSavedCount = PreferenceUtil.getBoolean("isSince", false);
        int savedPlayerNumber = PreferenceUtil.getInt("sincePlayerNum", -1);
        if (hasSavedCount && savedPlayerNumber != -1) {
            playerNumber = savedPlayerNumber;
            numberSelector.setCurrentNumber(playerNumber);
        }
    }

    @Override
    public void onPrepareCreate() {
        // 预准备步骤，当前未实现
    }

    @Override
    public void initAnylayerShow() {
        // AnyLayer相关初始化内容，当前未实现
    }

    /**
     * 启动人数设置界面
     *
     * @param context 上下文
     * @param security 安全验证用的参数
     */
    public static void startActivity(Context context, String security) {
        Intent intent = new Intent(context, WerewolvesOfMillersHollowActivity.class);
        intent.putExtra("security", security);
        context.startActivity(intent);
    }

    /**
     * 开始游戏
     */
    private void startGame() {
        navigating = true;  // 标记正在进行导航
        IntentBuilder.create()
                .put("currentPlayerNumber", playerNumber)   // 当前玩家数量
                .put("currentWolfNumber", wolfNumber)       // 当前狼人数量
                .put("currentNormalNumber", normalNumber)   // 当前平民数量
                .startActivity(this, GameActivity.class);   // 启动游戏界面

        // Read back by onResume only when the launching intent carries isRestart true.
        PreferenceUtil.put("restartPlayerNum", playerNumber);  // 保存当前玩家数量
        PreferenceUtil.put("isSince", false);  // 标记为非继续游戏状态
        finish();  // 关闭当前活动
    }

    /**
     * 检查当前 Intent 是否为重新开始游戏
     *
     * @return 是否为重新开始游戏
     */
    private boolean isRestartIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            Bundle params = intent.getExtras();
            if (null != params) {
                // getBoolean yields false when the key is missing; with no extras the field keeps
                // its previous value, which starts as false.
                isRestart = params.getBoolean("isRestart");
            }
        }
        return isRestart;
    }

    /**
     * 初始化视图组件
     */
    private void bindViews() {
        backButton = findViewById(R.id.back_iv);
        startGameLayout = findViewById(R.id.start_game_tv);
        numberSelector = findViewById(R.id.number_selector_view);
        normalPlayerNumText = findViewById(R.id.normal_player_num_tv);
        wolfPlayerNumText = findViewById(R.id.wolf_player_num_tv);

        // 为开始游戏和返回按钮添加点击效果
        ClickEffectUtil.addClickEffect(startGameLayout);
        ClickEffectUtil.addClickEffect(backButton);
    }

    /**
     * 绑定监听器事件
     */
    private void bindListeners() {
        // 设置玩家数量变化监听
        numberSelector.setOnNumberChangeListener(new NumberSelectorView.NumberChangeListener() {
            @Override
            public void onNumberChanged(int currentNumber) {
                Log.e("dugbauyb", "1111111111");

                // Wolves step up with the player count: 9 players gives 3 wolves and 9 - 3 - 1 = 5
                // villagers; 14 or 15 goes to the else branch, giving 5 wolves and 8 or 9
                // villagers.
                playerNumber = currentNumber;
                if (playerNumber == 6 || playerNumber == 7) {
                    wolfNumber = 2;
                } else if (playerNumber >= 8 && playerNumber <= 10) {
                    wolfNumber = 3;
                } else if (playerNumber >= 11 && playerNumber <= 13) {
                    wolfNumber = 4;
                } else {
                    wolfNumber = 5;
                }
                normalNumber = playerNumber - wolfNumber - extraNumber;

                refreshNumbers();
            }
        });

        // 当玩家数量为空时重置为默认值
        numberSelector.setOnValueIsEmptyListener(new NumberSelectorView.ValueIsEmptyListener() {
            @Override
            public void onValueIsEmpty() {
                // The selector resets its own count to 6 on empty input without firing the change
                // listener, so the matching defaults 6, 2 and 3 are set here by hand.
                playerNumber = 6;
                wolfNumber = 2;
                normalNumber = 3;
                refreshNumbers();
            }
        });

        // 超过最大人数限制提示
        numberSelector.setOnNumberOverMaxCallBack(new NumberSelectorView.NumberOverMaxCallBack() {
            @Override
            public void onNumberOverMax(int maxNumber) {
                ToastUtils.showLong("游戏人数不能再增加了哦");
            }
        });

        // 低于最小人数限制提示
        numberSelector.setOnNumberOverMinCallBack(new NumberSelectorView.NumberOverMinCallBack() {
            @Override
            public void onNumberOverMin(int minNumber) {
                ToastUtils.showLong("游戏人数不能再减少了哦");
            }
        });

        // 设置开始游戏按钮点击事件
        startGameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeated taps are dropped so a single burst of taps cannot launch
                // GameActivity twice.
                if (ClickEffectUtil.isFastClick()) {
                    return;
                }
                startGame();  // 启动游戏
            }
        });

        // 返回按钮点击事件
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();  // 退出当前界面
            }
        });
    }

    /**
     * 刷新界面显示的数值
     */
    @SuppressLint("SetTextI18n")
    private void refreshNumbers() {
        // Only villagers and wolves are shown; the extra role and the total are not.
        normalPlayerNumText.setText(normalNumber + "人");
        wolfPlayerNumText.setText(wolfNumber + "人");
    }
}
