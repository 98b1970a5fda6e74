/*
 * Last step of the tax flow. It reads the amounts that the two input screens stored in static
 * TaxUtils fields, works out a yearly figure with banded rates, and shows it truncated to a whole
 * number. Both buttons simply close the screen.
 */
package com.raldator.tax.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.modules.tax.util.TaxUtils;

public class TaxDoneAvtivity extends BFYBaseActivity {
    public static String securityCode;


    /**
     * The calling activity is finished after the launch, so Back from the result does not return
     * to the previous input step.
     */
    public static void start(BFYBaseActivity activity, String security) {
        Intent intent = new Intent(activity, TaxDoneAvtivity.class);
        intent.putExtra("security", security);
        securityCode = security;
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_tax_done;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // Swipe-back is turned off, so this screen closes only through its buttons or the system
        // back.
        setSwipeBackEnable(false);
        TaxUtils.applyScreenAdaptation(this, findViewById(R.id.ivNotch));
        TextView taxInfoText = findViewById(R.id.tv_result);
        // Yearly amount is monthly salary times 12, plus remuneration and royalty, minus the
        // monthly deduct times 12, donation and a fixed 60000. For example, salary 10000 with
        // nothing else gives 120000 − 60000 = 60000, which is in the 10% band, so the result is
        // 6000 − 2520 = 3480.
        float countMoney = TaxUtils.salary * 12 + TaxUtils.remuneration + TaxUtils.royalty - TaxUtils.deduct * 12 - TaxUtils.donation - 60 * 1000;
        float resultMoney = 0;
        // The whole amount is multiplied by its band's rate, less that band's quick deduction.
        if (countMoney <= 36000) {
            resultMoney = countMoney * 0.03f;
        } else if (countMoney <= 144000) {
            resultMoney = countMoney * 0.1f - 2520;
        } else if (countMoney <= 300000) {
            // For example, an amount of 200000 falls in this band and gives 40000 − 16920 = 23080.
            resultMoney = countMoney * 0.2f - 16920;
        } else if (countMoney <= 420000) {
            resultMoney = countMoney * 0.25f - 31920;
        } else if (countMoney <= 660000) {
            resultMoney = countMoney * 0.3f - 52920;
        } else if (countMoney <= 960000) {
            resultMoney = countMoney * 0.35f - 85920;
        } else if (countMoney > 960000) {
            resultMoney = countMoney * 0.45f - 181920;
        }
        // A zero or negative amount takes the first branch and yields zero or a negative product,
        // so the result is forced to 0; salary 4000 gives 48000 − 60000 = −12000, then −360, then
        // 0.
        if (countMoney <= 0) {
            resultMoney = 0;
        }

        // The cast truncates toward zero, so 3480.9 is shown as 3480.
        taxInfoText.setText(((long) resultMoney) + "");
        findViewById(R.id.tv_pop).setOnClickListener(this::onPopClicked);
        TaxUtils.applyTouchEffect(findViewById(R.id.tv_pop));
        findViewById(R.id.tv_done).setOnClickListener(this::onDoneClicked);
        TaxUtils.applyTouchEffect(findViewById(R.id.tv_done));
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getPackageName(), securityCode) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initAnylayerShow() {
    }

    private void onPopClicked(View view) {
        if (TaxUtils.isFastClick()) return;
        // The pop button and the done button both just finish this screen.
        finish();

    }

    private void onDoneClicked(View view) {
        if (TaxUtils.isFastClick()) return;
        finish();
    }
}
