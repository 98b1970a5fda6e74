/*
 * Wires RulerFragment's image and RulerView fields to views found by id under a root view, and
 * clears them again on unbind.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.ruler.ui.RulerView;
import com.vr9.cv62.tvl.R;

public class RulerFragment_ViewBinding implements Unbinder {
  public RulerFragment fragment;

  @UiThread
  public RulerFragment_ViewBinding(RulerFragment fragment, View source) {
    this.fragment = fragment;
    // Throws if either id is not found under source or maps to a view of another class; the quoted
    // text names the field in the message.
    fragment.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    fragment.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RulerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RulerFragment fragment = this.fragment;
    // A second unbind throws rather than silently doing nothing.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.iv_screen = null;
    fragment.rulerView = null;
  }
}
