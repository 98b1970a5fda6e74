/*
 * First tax input screen, for monthly salary plus optional remuneration and royalty. A watcher on
 * the salary field recolours the next button. On next, the fields are checked, their values are
 * written to static TaxUtils fields, and TaxSecondAvtivity.start opens the next step and finishes
 * this screen. The back button and the system back both open the exit dialog instead of closing.
 */
package com.raldator.tax.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.blankj.utilcode.util.ToastUtils;

import app.modules.tax.util.TaxUtils;
import com.gyf.immersionbar.OnKeyboardListener;

public class TaxMainActivity extends BFYBaseActivity {
    /**
     * These are assigned in initBaseView and read by onNextClicked, so they must not be used
     * before initBaseView runs.
     */
    public EditText salaryInput, remunerationInput, royaltyInput;
    public TextView nextButton;

    /**
     * This is held statically and passed on to the next screen and to the exit dialog.
     */
    public static String securityCode;

    public static void start(Context context, String security) {
        Intent intent = new Intent(context, TaxMainActivity.class);
        intent.putExtra("security", security);
        securityCode = security;
        context.startActivity(intent);
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_tax_main;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        TaxUtils.applyScreenAdaptation(this, findViewById(R.id.ivNotch));
        //软键盘变化监听用这个
        mImmersionBar.setOnKeyboardListener(new OnKeyboardListener() {
                            @Override
                            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                                Log.i("weibo", "onKeyboardChange: " + keyboardHeight + "sss" + isPopup);
                            }
                        }
        );

        salaryInput = findViewById(R.id.et_salary);
        remunerationInput = findViewById(R.id.et_remuneration);
        royaltyInput = findViewById(R.id.et_royalty);

        nextButton = findViewById(R.id.tv_next);

        // 设置文本输入改变的监听器，控制下一步按钮的状态
        salaryInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 月薪输入框有内容时，切换下一步按钮的文字颜色
                if (s.length() > 0) {
                    // Both branches set the same background, so only the text colour tells an
                    // empty salary from a filled one.
                    nextButton.setBackground(ContextCompat.getDrawable(TaxMainActivity.this, R.mipmap.bg_tax_next_no));
                    nextButton.setTextColor(ContextCompat.getColor(TaxMainActivity.this, R.color.color_000000_100));

                } else {
                    nextButton.setBackground(ContextCompat.getDrawable(TaxMainActivity.this, R.mipmap.bg_tax_next_no));
                    nextButton.setTextColor(ContextCompat.getColor(TaxMainActivity.this, R.color.color_B4B4B4_100));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        nextButton.setOnClickListener(this::onNextClicked);
        TaxUtils.applyTouchEffect(nextButton);
        findViewById(R.id.ivBack).setOnClickListener(this::onBackClicked);
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getPackageName(), securityCode) ? View.GONE : View.VISIBLE);

    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initAnylayerShow() {
    }

    /**
     * The order is: block fast repeats, require salary, check the format of each non-empty field,
     * then store all three and move on. Any failed check shows a toast and returns before anything
     * is stored.
     */
    private void onNextClicked(View view) {
        if (TaxUtils.isFastClick()) return;

        if (salaryInput.getText().length() <= 0) {
            ToastUtils.showShort("请输入【月薪】");
            return;
        } else {
            // The entry is rejected only when both tests fail: it is not all digits and
            // TaxUtils.isValidFormat also rejects it.
            if (!TextUtils.isDigitsOnly(salaryInput.getText()) && !TaxUtils.isValidFormat(salaryInput.getText().toString())) {
                ToastUtils.showShort("【月薪】格式输入有误，请重新输入");
                return;
            }
        }
        // Optional fields are checked only when they hold text; an empty one later becomes 0.
        if (remunerationInput.length() > 0) {
            if (!TextUtils.isDigitsOnly(remunerationInput.getText()) && !TaxUtils.isValidFormat(remunerationInput.getText().toString())) {
                ToastUtils.showShort("【稿酬】格式输入有误，请重新输入");
                return;
            }
        }
        if (royaltyInput.length() > 0) {
            if (!TextUtils.isDigitsOnly(royaltyInput.getText()) && !TaxUtils.isValidFormat(royaltyInput.getText().toString())) {
                ToastUtils.showShort("【特许权使用费】格式输入有误，请重新输入");
                return;
            }
        }
        // These values stay in static fields for TaxDoneAvtivity, which multiplies salary by 12.
        TaxUtils.salary = Float.parseFloat(salaryInput.getText().toString());
        TaxUtils.remuneration = remunerationInput.getText().toString().length() > 0 ? Float.parseFloat(remunerationInput.getText().toString()) : 0;
        TaxUtils.royalty = royaltyInput.getText().toString().length() > 0 ? Float.parseFloat(royaltyInput.getText().toString()) : 0;


        // That start method also finishes this activity, so this screen leaves the back stack.
        TaxSecondAvtivity.start(this, securityCode);
    }

    private void onBackClicked(View view) {
        if (TaxUtils.isFastClick()) return;
        TaxUtils.showExitDialog(this, securityCode);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back opens the exit dialog rather than finishing
        // directly.
        TaxUtils.showExitDialog(this, securityCode);
    }


}
