/*
 * Connects HomeFragment's eighteen view fields to views looked up by id under a root view, and
 * later disconnects them. The constructor fills every field in declaration order; unbind nulls the
 * same fields and clears the fragment reference so a second call is caught. Each field set in the
 * constructor has a matching null in unbind, so a field added to one must be added to the other.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks this binding as
   * spent.
   */
  public HomeFragment fragment;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment fragment, View source) {
    this.fragment = fragment;
    // Each lookup throws if the id is not found under source or the view is not of the given
    // class, with the quoted text naming the field in the message; a failure partway through
    // leaves the earlier fields already set.
    fragment.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    fragment.iv_werewolf_killed = Utils.findRequiredViewAsType(source, R.id.iv_werewolf_killed, "field 'iv_werewolf_killed'", ImageView.class);
    fragment.iv_lose_weight = Utils.findRequiredViewAsType(source, R.id.iv_lose_weight, "field 'iv_lose_weight'", ImageView.class);
    fragment.iv_countdown = Utils.findRequiredViewAsType(source, R.id.iv_countdown, "field 'iv_countdown'", ImageView.class);
    fragment.tv_day_one = Utils.findRequiredViewAsType(source, R.id.tv_day_one, "field 'tv_day_one'", TextView.class);
    fragment.tv_day_two = Utils.findRequiredViewAsType(source, R.id.tv_day_two, "field 'tv_day_two'", TextView.class);
    fragment.tv_day_three = Utils.findRequiredViewAsType(source, R.id.tv_day_three, "field 'tv_day_three'", TextView.class);
    fragment.tv_day_four = Utils.findRequiredViewAsType(source, R.id.tv_day_four, "field 'tv_day_four'", TextView.class);
    fragment.tv_day_five = Utils.findRequiredViewAsType(source, R.id.tv_day_five, "field 'tv_day_five'", TextView.class);
    fragment.tv_day_six = Utils.findRequiredViewAsType(source, R.id.tv_day_six, "field 'tv_day_six'", TextView.class);
    fragment.tv_day_seven = Utils.findRequiredViewAsType(source, R.id.tv_day_seven, "field 'tv_day_seven'", TextView.class);
    fragment.tv_month_one = Utils.findRequiredViewAsType(source, R.id.tv_month_one, "field 'tv_month_one'", TextView.class);
    fragment.tv_month_two = Utils.findRequiredViewAsType(source, R.id.tv_month_two, "field 'tv_month_two'", TextView.class);
    fragment.tv_month_three = Utils.findRequiredViewAsType(source, R.id.tv_month_three, "field 'tv_month_three'", TextView.class);
    fragment.tv_month_four = Utils.findRequiredViewAsType(source, R.id.tv_month_four, "field 'tv_month_four'", TextView.class);
    fragment.tv_month_five = Utils.findRequiredViewAsType(source, R.id.tv_month_five, "field 'tv_month_five'", TextView.class);
    fragment.tv_month_six = Utils.findRequiredViewAsType(source, R.id.tv_month_six, "field 'tv_month_six'", TextView.class);
    fragment.tv_month_seven = Utils.findRequiredViewAsType(source, R.id.tv_month_seven, "field 'tv_month_seven'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment fragment = this.fragment;
    // A second unbind throws instead of silently doing nothing.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference before the fields makes the check above trip on any later
    // call; nulling the fields drops the fragment's references to the views.
    this.fragment = null;
    fragment.iv_screen = null;
    fragment.iv_werewolf_killed = null;
    fragment.iv_lose_weight = null;
    fragment.iv_countdown = null;
    fragment.tv_day_one = null;
    fragment.tv_day_two = null;
    fragment.tv_day_three = null;
    fragment.tv_day_four = null;
    fragment.tv_day_five = null;
    fragment.tv_day_six = null;
    fragment.tv_day_seven = null;
    fragment.tv_month_one = null;
    fragment.tv_month_two = null;
    fragment.tv_month_three = null;
    fragment.tv_month_four = null;
    fragment.tv_month_five = null;
    fragment.tv_month_six = null;
    fragment.tv_month_seven = null;
  }
}
