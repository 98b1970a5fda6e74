/*
 * Shows a screen with a status-area image and a RulerView; once the view is built it sizes the
 * image through the base class and initializes the RulerView.
 */
package com.vr9.cv62.tvl.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.raldator.ruler.ui.RulerView;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

public class RulerFragment extends BaseFragment {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.rulerView)
    public RulerView rulerView;

    @Override
    public int getLayoutId() {
        return R.layout.ruler_fragment;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);


        // The cast throws ClassCastException when the host activity is not a BFYBaseActivity.
        rulerView.init((BFYBaseActivity) requireActivity() , "YOUR_APP_ID");
    }

}
