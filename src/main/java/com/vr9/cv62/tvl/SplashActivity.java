/*
 * Drives the launch screen: it stores any notification extras, then waits for both a remote config
 * fetch and a region check to answer before running checkVersion. A returning user on the same
 * version goes straight to waitForInit, while others must accept an agreement dialog and pass a
 * permission request first. waitForInit polls the application's init flag, startAdFlow sets up the
 * ad SDK and either shows a splash ad or waits briefly, and jumpToMain ends in MainActivity. A
 * Handler loop, started and stopped by bus events, posts local notifications until the activity is
 * destroyed.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.BFYMethodListener;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.NotifyContentDataBean;

import app.base.util.common.AppInfoUtil;
import app.module.main.common.stats.StatsUtil;
import app.module.main.common.util.AgreementListener;
import app.module.main.common.util.CommonUtil;
import app.module.main.common.util.ConfigUtil;
import app.module.main.common.util.NotifyUtil;
import app.module.main.common.util.ReportUtil;
import app.module.main.common.util.SplashAdListener;
import app.module.main.common.util.SplashAdUtil;
import app.module.main.common.util.event.MessageEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("NonConstantResourceId")
public class SplashActivity extends BaseActivity {
    /**
     * Host view for the splash ad; when it is null, checkVersion and the permission callback stop
     * the flow.
     */
    @BindView(R.id.splash_container)
    public ViewGroup container;

    /**
     * Set by the first jumpToMain call so later calls from the ad listener, the ad timeout or the
     * delayed post do nothing.
     */
    public boolean jumped;
    /**
     * Polls application init while non-null; it is cleared once init is seen so startAdFlow does
     * not start twice.
     */
    public CountDownTimer initTimer;
    public CountDownTimer adTimer;
    /**
     * With resultReceived this forms a two-callback handshake: whichever of the config fetch and
     * the region check answers second calls checkVersion.
     */
    public boolean showResultReceived;
    public boolean resultReceived;
    /**
     * Runs the notification loop and the delayed jump; onDestroy clears all of its callbacks.
     */
    public Handler handler = new Handler();

    /**
     * Requested together under code 1315; afterwards only the phone-state grant is stored.
     */
    public final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Swipe-to-close is turned off so a gesture cannot dismiss the splash.
        getSwipeBackLayout().setEnableGesture(false);
        handleLocalNotify();
        ConfigUtil.fetchConfig(new ConfigUtil.ResultCallback() {
            @Override
            public void onResult(boolean result) {
                resultReceived = true;
                //两个结果都返回之后才执行checkVersion
                if (showResultReceived) {
                    // checkVersion shows a dialog and touches views, so it is run on the UI
                    // thread.
                    runOnUiThread(() -> {
                        checkVersion();
                    });
                }
            }
        });
        BFYMethod.getTenseCity("YOUR_HOST_CONTENT_ID", "YOUR_CONTENT_ID", "baidu", new BFYMethodListener.ITenseCityCallback() {
            @Override
            public void onShowResult(boolean isShow, boolean isTenseCity, String openAreaCode, String country) {
                // If the config result is already in, continue now; otherwise leave a flag for the
                // config callback to find.
                if (resultReceived) {
                    runOnUiThread(() -> {
                        checkVersion();
                    });
                } else {
                    showResultReceived = true;
                }
            }

        });
        registerEventBus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every callback ends the notification loop and any pending jump, and cancelling
        // the timers stops their ticks and onFinish, so nothing runs against a destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (initTimer != null) {
            initTimer.cancel();
        }
        if (adTimer != null) {
            adTimer.cancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (container == null) {
            return;
        }
        // An empty array means the request was interrupted, and the flow stops here without
        // continuing.
        if (permissions.length == 0) {
            return;
        }
        // Code 1315 matches checkPermissions; the flow goes on to waitForInit whether or not
        // anything was granted, with only the phone-state grant recorded for startAdFlow.
        if (requestCode == 1315) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                PreferenceUtil.put("PhoneState", true);
            }
            waitForInit();
        }
    }


    /**
     * Preloads notification content from the config key only when the value is non-empty and no
     * NotifyContentDataBean instance exists yet, so an existing instance is not rebuilt.
     */
    public final void loadLocalNotify() {
        String strJson = BFYConfig.getOtherParamsForKey("notifyLocalJson", "");
        if (!strJson.equals("") && NotifyContentDataBean.getInstance() == null) {//预加载之前打包的通知
            NotifyUtil.loadNotifyData(strJson);
        }
    }

    /**
     * Sends a notification, then reposts itself after 40000 ms, so once started it fires every 40
     * seconds until a code 2 event or onDestroy removes it.
     */
    public Runnable notifyRunnable = new Runnable() {
        public void run() {
            Log.e("hhc", "发送通知");
            NotifyUtil.sendNotify(SplashActivity.this);
            handler.postDelayed(notifyRunnable, 40000);
        }
    };

    /**
     * "firstInto" defaults to true, so the first call stores the day as yyyy-MM-dd and reports
     * once; each call then sets "newUser" true only while today's formatted date equals that
     * stored day, so any later calendar day clears it.
     */
    public final void recordFirstLaunch() {
        //使用SimpleDateFormat将当前时间转成字符类型作为开关控制
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        if (PreferenceUtil.getBoolean("firstInto", true)) {
            //第一次启动
            PreferenceUtil.put("firstInto", false);
            PreferenceUtil.put("firstDay", format.format(new Date()));
            ReportUtil.report("001-1.30600.0-new1");
        }
        if (format.format(new Date()).equals(PreferenceUtil.getString("firstDay", ""))) {//这在第一天启的是
            PreferenceUtil.put("newUser", true);
        } else
            PreferenceUtil.put("newUser", false);
    }


    /**
     * Skips the agreement when the stored app_version matches the current version name; an empty
     * or different value, as after a new install or an update, shows the dialog.
     */
    public final void checkVersion() {
        if (container == null) return;
        loadLocalNotify();
        StatsUtil.onEvent(this, "intoApp");
        String appVersion = PreferenceUtil.getString("app_version", "");
        if (!TextUtils.isEmpty(appVersion) && appVersion.equals(AppInfoUtil.getVersionName())) {
            waitForInit();
        } else {
            CommonUtil.showAgreementDialog(this, new AgreementListener() {
                @Override
                public void onAgree() {
                    // app_version is still empty here only if no version was ever agreed to, so
                    // the first-launch hook runs on a fresh install but not after an update.
                    if (PreferenceUtil.getString("app_version", "").equals("")) {//第一次启动app
                        App.getInstance().onFirstLaunch();
                    }
                    PreferenceUtil.put("app_version", AppInfoUtil.getVersionName());
                    // checkPermissions may only start an asynchronous request, so
                    // recordFirstLaunch runs right after it, before the user answers.
                    checkPermissions();
                    recordFirstLaunch();
                }

                @Override
                public void onDisagree() {
                    finish();
                }
            });
        }
    }

    //初始化之前先请求读取手机状态权限
    public final void checkPermissions() {
        // When permissions are missing, the flow resumes in onRequestPermissionsResult; otherwise
        // it continues here directly.
        if (!CommonUtil.hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1315);
        } else {
            //将权限的获取结果放入本地，在初始化时获取，方便在一系类本地操作
            PreferenceUtil.put("PhoneState", true);
            waitForInit();
        }
    }

    public final void waitForInit() {
        if (App.getInstance().initFinished) {
            startAdFlow();
        } else {
            // Polls every 500 ms for up to 10 seconds; on the first tick that sees init finished,
            // startAdFlow runs.
            initTimer = new CountDownTimer(10 * 1000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (App.getInstance().initFinished) {
                        // The null check and the reset below keep startAdFlow to a single call
                        // even if a further tick is delivered.
                        if (initTimer != null) {
                            startAdFlow();
                            initTimer.cancel();
                        }
                        initTimer = null;
                    }
                }

                @Override
                public void onFinish() {
                    PreferenceUtil.put("oaid_", "error");
                    App.getInstance().initSdk();
                    startAdFlow();
                }
            };
            initTimer.start();
        }
    }

    /**
     * 初始化等待完毕，开启广告
     */
    public final void startAdFlow() {
        postEventBus(1, null);
        // Reads the value stored by checkPermissions or the permission callback; it is false when
        // the permission was never granted.
        BFYMethod.setPhoneState(PreferenceUtil.getBoolean("PhoneState", false));
        BFYMethod.report(this, "");
        BFYAdMethod.initAd(this, getResources().getString(R.string.app_name) + "_android", false, BFYConfig.getOtherParamsForKey("adJson", ""), false);
        if (ConfigUtil.isShowAd()) {
            // Polls every 500 ms for up to 10 seconds until the ad SDK reports it is ready; if it
            // never does, onFinish goes straight to MainActivity.
            adTimer = new CountDownTimer(10 * 1000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!BFYAdMethod.isNotInitAd() && BFYAdMethod.isTTInit()) {
                        if (adTimer != null) {
                            // Either a restricted config or a tense result from the region check
                            // passes true to the splash ad.
                            boolean tenseCity = ConfigUtil.isRestricted() || BFYConfig.getTenseCity();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SplashAdUtil.showSplashAd(SplashActivity.this, container, tenseCity, new SplashAdListener() {
                                        @Override
                                        public void skipNextPager() {
                                            jumpToMain();
                                        }
                                    });
                                }
                            });
                            // Cancelling once the ad is shown keeps onFinish from jumping past an
                            // ad that is still on screen.
                            adTimer.cancel();
                        }
                        adTimer = null;
                    }
                }

                @Override
                public void onFinish() {
                    jumpToMain();
                }
            };
            adTimer.start();
        } else {
            // With ads off, MainActivity opens after one second; onDestroy removes this post if
            // the activity closes first.
            handler.postDelayed(this::jumpToMain, 1000);
        }
    }

    /**
     * Left empty so the back key cannot leave the splash mid-flow.
     */
    @Override
    public void onBackPressed() {

    }

    public final void jumpToMain() {
        if (jumped) return;
        jumped = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public final void registerEventBus() {
        createEventBus(new OnEventBusListener() {
            @Override
            public void onMessageEvent(MessageEvent event) {
                // Code 2 stops the loop. Code 3 removes any pending run before posting, so only
                // one chain exists, and starts it after 5 seconds unless the config is restricted.
                if (event.getCode() == 2) {//停止发送定时本地通知
                    if (handler != null) {
                        handler.removeCallbacks(notifyRunnable);
                    }
                } else if (event.getCode() == 3) {//开始或恢复发送定时本地通知
                    if (handler != null) {
                        handler.removeCallbacks(notifyRunnable);
                        if (!ConfigUtil.isRestricted()) {
                            handler.postDelayed(notifyRunnable, 5000);
                        }
                    }
                }
            }
        });
    }

    /**
     * 处理本地通知跳转逻辑
     */
    public final void handleLocalNotify() {
        // A "url" extra marks a launch from a local notification: launchType becomes 1, and the
        // url and title are stored for later use.
        if (getIntent() != null && getIntent().getStringExtra("url") != null) {//本地通知进入
            Log.e("hhc", "本地通知进入");
            App.launchType = 1;
            PreferenceUtil.put("notifyUrl", getIntent().getStringExtra("url"));
            if (getIntent().getStringExtra("title") != null) {
                String title = getIntent().getStringExtra("title");
                // Titles longer than four characters keep their first five, so "Morning tea" is
                // stored as "Morni"; shorter titles are stored unchanged.
                PreferenceUtil.put("notifyTitle", (title != null && title.length() > 4) ? title.substring(0, 5) : title);
            }
        }
    }


}
