/*
 * Wires GeneralFragment's two view fields to views found by id under a root view, and clears them
 * again on unbind.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.tax.ui.TaxView;
import com.vr9.cv62.tvl.R;

public class GeneralFragment_ViewBinding implements Unbinder {
  public GeneralFragment fragment;

  @UiThread
  public GeneralFragment_ViewBinding(GeneralFragment fragment, View source) {
    this.fragment = fragment;
    // Throws if the id is not found under source or the view has another class; the quoted text
    // names the field in the message.
    fragment.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    fragment.taxView = Utils.findRequiredViewAsType(source, R.id.taxView, "field 'taxView'", TaxView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralFragment fragment = this.fragment;
    // A second unbind throws rather than silently doing nothing.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.iv_screen = null;
    fragment.taxView = null;
  }
}
