/*
 * Second tax input screen, for an optional monthly deduction and an optional donation. Next checks
 * the format of any non-empty field and stores the values in static TaxUtils fields, keeping
 * salary and the other amounts set earlier. It then opens TaxDoneAvtivity, which finishes this
 * screen. The back button and the system back open the exit dialog.
 */
package com.raldator.tax.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.blankj.utilcode.util.ToastUtils;

import app.modules.tax.util.TaxUtils;

public class TaxSecondAvtivity extends BFYBaseActivity {
    public static String securityCode;
    public EditText deductInput, donationInput;

    /**
     * This finishes the caller, so the previous input screen cannot be reached with Back.
     */
    public static void start(BFYBaseActivity activity, String security) {
        Intent intent = new Intent(activity, TaxSecondAvtivity.class);
        intent.putExtra("security", security);
        securityCode = security;
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_tax_second;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        TaxUtils.applyScreenAdaptation(this, findViewById(R.id.ivNotch));
        deductInput = findViewById(R.id.et_deduct);
        donationInput = findViewById(R.id.et_donation);
        findViewById(R.id.tv_next).setOnClickListener(this::onNextClicked);
        TaxUtils.applyTouchEffect(findViewById(R.id.tv_next));

        findViewById(R.id.ivBack).setOnClickListener(this::onBackClicked);
        TaxUtils.applyTouchEffect(findViewById(R.id.ivBack));
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getPackageName(), securityCode) ? View.GONE : View.VISIBLE);

    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initAnylayerShow() {
    }

    private void onBackClicked(View view) {
        if (TaxUtils.isFastClick()) return;
        TaxUtils.showExitDialog(this, securityCode);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back always opens the exit dialog.
        TaxUtils.showExitDialog(this, securityCode);
    }

    private void onNextClicked(View view) {
        if (TaxUtils.isFastClick()) return;
        // The same rule as the first screen applies: rejection needs both the digits-only test and
        // TaxUtils.isValidFormat to fail.
        if (deductInput.length() > 0) {
            if (!TextUtils.isDigitsOnly(deductInput.getText()) && !TaxUtils.isValidFormat(deductInput.getText().toString())) {
                ToastUtils.showShort("【每月合计扣除】格式输入有误，请重新输入");
                return;
            }
        }
        if (donationInput.length() > 0) {
            if (!TextUtils.isDigitsOnly(donationInput.getText()) && !TaxUtils.isValidFormat(donationInput.getText().toString())) {
                ToastUtils.showShort("【捐赠】格式输入有误，请重新输入");
                return;
            }
        }
        // An empty field counts as 0. The deduction is taken as monthly, since the result screen
        // multiplies it by 12.
        TaxUtils.deduct = deductInput.getText().toString().length() > 0 ? Float.parseFloat(deductInput.getText().toString()) : 0;
        TaxUtils.donation = donationInput.getText().toString().length() > 0 ? Float.parseFloat(donationInput.getText().toString()) : 0;
        // The result screen reads every TaxUtils amount in its initBaseView, so all of them must
        // be stored before this call.
        TaxDoneAvtivity.start(this, securityCode);
    }

}
