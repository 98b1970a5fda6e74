/*
 * Assigns WaterActivity's two image fields from views found by id in the source view, and clears
 * them again on unbind.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WaterActivity_ViewBinding implements Unbinder {
  public WaterActivity target;

  @UiThread
  public WaterActivity_ViewBinding(WaterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not an ImageView, and the quoted
    // field name goes into the message.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.iv_back = null;
  }
}
