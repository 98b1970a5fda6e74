/*
 * Shows a settings screen; once the view is built it sizes the status-area image through the base
 * class and configures the SettingsView in a single init call.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.raldator.settings.ui.SettingsView;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import app.common.settings.callback.SettingsCallback;

@SuppressLint("NonConstantResourceId")
public class SettingFragment extends BaseFragment {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @BindView(R.id.settingView)
    public SettingsView settingView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        // Passes, in this order, an id string, the round launcher icon, a color resource, a text
        // string and the shared SettingsCallback instance.
        settingView.init("YOUR_APP_ID" ,R.mipmap.ic_launcher_round,R.color.color_ffffff_100, "保活文案", SettingsCallback.INSTANCE);
    }


}
