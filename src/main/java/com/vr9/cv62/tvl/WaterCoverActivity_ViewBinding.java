/*
 * Assigns WaterCoverActivity's two images and one text view from the source view by id; on unbind
 * it nulls all three and drops the target.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WaterCoverActivity_ViewBinding implements Unbinder {
  public WaterCoverActivity target;

  @UiThread
  public WaterCoverActivity_ViewBinding(WaterCoverActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view has another type, naming the
    // quoted field in its message.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.iv_finish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'iv_finish'", ImageView.class);
    target.tv_go = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tv_go'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterCoverActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.iv_finish = null;
    target.tv_go = null;
  }
}
