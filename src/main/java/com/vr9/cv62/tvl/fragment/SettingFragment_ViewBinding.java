/*
 * Fills SettingFragment's iv_screen and settingView from the inflated view and fails with the
 * field's name if either id is missing. unbind clears both fields and the held fragment.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.settings.ui.SettingsView;
import com.vr9.cv62.tvl.R;

/**
 * ButterKnife binding that fills SettingFragment's views from the layout.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  public SettingFragment fragment;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment fragment, View source) {
    this.fragment = fragment;
    // The view is cast to the class given, so a changed view type in the layout fails here at bind
    // time rather than at first use.
    fragment.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    fragment.settingView = Utils.findRequiredViewAsType(source, R.id.settingView, "field 'settingView'", SettingsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment fragment = this.fragment;
    // A second unbind throws, because the first one has already set fragment to null.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.iv_screen = null;
    fragment.settingView = null;
  }
}
