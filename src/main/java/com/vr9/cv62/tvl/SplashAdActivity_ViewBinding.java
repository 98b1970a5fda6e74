/*
 * Sets SplashAdActivity's container field when constructed with the activity and its root view.
 * unbind clears that field and drops the activity, so calling unbind a second time throws.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * ButterKnife binding that fills SplashAdActivity's container from the layout.
 */
public class SplashAdActivity_ViewBinding implements Unbinder {
  public SplashAdActivity target;

  @UiThread
  public SplashAdActivity_ViewBinding(SplashAdActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks splash_container or it is not a FrameLayout; the quoted text
    // names the field in that error.
    target.container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashAdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
