/*
 * init fills the inflated card from the package and the caller's resources, and must be called
 * after construction and before the switch is used. The switch's state is stored in PreferenceUtil
 * under one key. Each change also calls the given callback to post or cancel the notification,
 * using the switch's own text as the notification text.
 */
package com.raldator.settings.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import app.base.util.common.AppInfoUtil;
import app.common.settings.callback.SettingsCallback;

/**
 * The settings card: the app's icon, name and version, the security notice and the keep-alive
 * switch, whose state is kept between visits.
 */
public class SettingsView extends LinearLayout {
    public static final String KEY_KEEP_ALIVE = "settings_keep_alive";

    public SettingsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_settings_view, this, true);
    }

    public void init(String appId, int iconRes, int colorRes, String keepAliveText, SettingsCallback callback) {
        Context context = getContext();
        ImageView icon = findViewById(R.id.iv_settings_icon);
        icon.setImageResource(iconRes);
        icon.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        ((TextView) findViewById(R.id.tv_settings_name)).setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        ((TextView) findViewById(R.id.tv_settings_version)).setText("V" + AppInfoUtil.getVersionName());
        // The notice is hidden only when SecurityVerify.securityPackageName accepts this package
        // name with appId.
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(context.getPackageName(), appId) ? View.GONE : View.VISIBLE);
        Switch keepAlive = findViewById(R.id.sw_keep_alive);
        keepAlive.setText(keepAliveText);
        // The kept state is shown before the listener is set, so showing it posts nothing.
        keepAlive.setChecked(PreferenceUtil.getBoolean(KEY_KEEP_ALIVE, false));
        keepAlive.setOnCheckedChangeListener((button, checked) -> {
            // The new state is saved before the notification changes, so the stored value follows
            // the switch even if the callback throws.
            PreferenceUtil.put(KEY_KEEP_ALIVE, checked);
            if (checked) {
                callback.showKeepAlive(context, keepAliveText);
            } else {
                callback.removeKeepAlive(context);
            }
        });
    }
}
