/*
 * Stand-in for the maker's SDK base activity (com.raldator.zh.bafenyilib), which is not served.
 * It does the real work its callers rely on: the layout and lifecycle hooks, the swipe-back
 * switch and mImmersionBar.
 */
package com.raldator.zh.bafenyilib.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;

public abstract class BFYBaseActivity extends FragmentActivity {
    public ImmersionBar mImmersionBar;
    private SwipeBackLayout swipeBackLayout;

    public abstract int getBaseLayout();

    public abstract void initBaseView(Bundle savedInstanceState);

    public abstract void onPrepareCreate();

    public abstract void initAnylayerShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPrepareCreate();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        swipeBackLayout = new SwipeBackLayout(this);
        getLayoutInflater().inflate(getBaseLayout(), swipeBackLayout, true);
        setContentView(swipeBackLayout);
        initBaseView(savedInstanceState);
        initAnylayerShow();
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }
}
