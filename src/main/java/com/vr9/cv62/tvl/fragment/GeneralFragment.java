/*
 * Shows a screen with a status-area image and a TaxView; once the view is built it sizes that
 * image through the base class and hands the TaxView the host activity and an id string.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.raldator.tax.ui.TaxView;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

@SuppressLint("NonConstantResourceId")
public class GeneralFragment extends BaseFragment {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @BindView(R.id.taxView)
    public TaxView taxView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_general;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        // The cast throws ClassCastException if the host activity is not a BFYBaseActivity.
        taxView.bindSecurity((BFYBaseActivity)requireActivity(), "YOUR_APP_ID");

    }

}
