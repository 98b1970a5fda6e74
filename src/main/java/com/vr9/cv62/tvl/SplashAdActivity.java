/*
 * Shows a splash ad over the launch layout once the app has finished initialising, and closes
 * itself when the ad listener signals a skip; if init is not done, it closes at once without
 * showing anything. Back presses are ignored while it is open.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;

import app.module.main.common.util.SplashAdListener;
import app.module.main.common.util.SplashAdUtil;

public class SplashAdActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    public FrameLayout container;

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (!App.getInstance().initFinished) {
            finish();
            return;
        }
        showSplashAd();
    }

    public final void showSplashAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Always passes true for the tense-city flag, where SplashActivity derives that
                // flag from config.
                SplashAdUtil.showSplashAd(SplashAdActivity.this, container, true, new SplashAdListener() {
                    @Override
                    public void skipNextPager() {
                        finish();
                    }
                });
            }
        });
    }
}
