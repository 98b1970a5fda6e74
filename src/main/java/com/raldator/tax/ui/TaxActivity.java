/*
 * Opens the tax feature. startActivity keeps the security code in a static field and launches this
 * screen. initBaseView then hands the code to TaxView, wires the back button to close the screen,
 * and hides the security notice when SecurityVerify accepts the package name with that code.
 */
package com.raldator.tax.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.modules.tax.util.TaxUtils;

public class TaxActivity extends BFYBaseActivity {
    /**
     * This is static so that initBaseView reads the value startActivity stored; the intent extra
     * is written but is not read back here.
     */
    public static String securityCode;


    @Override
    public int getBaseLayout() {
        return R.layout.activity_tax;
    }

    public static void startActivity(Context context, String security) {
        Intent intent = new Intent(context, TaxActivity.class);
        intent.putExtra("security", security);
        securityCode = security;
        context.startActivity(intent);
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        TaxView taxView = findViewById(R.id.taxView);
        taxView.bindSecurity(this, securityCode);
        findViewById(R.id.ivBack).setOnClickListener(this::onCloseClicked);
        TaxUtils.applyScreenAdaptation(this, findViewById(R.id.iv_screen));
        TaxUtils.applyTouchEffect(findViewById(R.id.ivBack));
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getPackageName(), securityCode) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initAnylayerShow() {
    }


    private void onCloseClicked(View view) {
        // isFastClick drops repeated taps, so a double tap does not trigger the action twice.
        if (TaxUtils.isFastClick()) return;
        finish();
    }
}
