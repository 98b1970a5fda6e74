/*
 * A number picker made of minus and plus buttons around an editable field, holding an integer kept
 * between 6 and 15. Button taps and numeric typed text both pass the new value through
 * clampToRange, which reports out-of-range values to the max or min callback, and then call
 * updateDisplay. updateDisplay rewrites the field with the text watcher detached, so its own write
 * does not loop back, and then notifies the change listener. Empty input is handled apart: the
 * count returns to 6 and only the empty listener hears of it.
 */
package com.raldator.werewolves_of_millers_hollow.view;

import android.content.Context;
import android.text.Selection;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.raldator.werewolves_of_millers_hollow.R;
import common.app.base.text.SimpleTextWatcher;
import common.app.base.util.ClickEffectUtil;

import java.util.regex.Pattern;

/**
 * 数字选择器组件，支持增加、减少和直接输入数字
 */
public class NumberSelectorView extends LinearLayout {

    private ImageView decreaseView;  // 减号按钮
    private ImageView increaseView;  // 加号按钮
    private EditText numberInput;    // 显示当前数字的输入框
    private int currentNumber;       // 当前数字
    private boolean isClicking = false;  // 按钮点击处理期间为 true，文本监听跳过处理
    private int maxNumber = 15;      // 最大值限制
    private int minNumber = 6;       // 最小值限制
    private SimpleTextWatcher textWatcher;
    private ValueIsEmptyListener valueIsEmptyListener = null;  // 数值为空的回调
    private NumberChangeListener numberChangeListener = null;  // 数值变化监听
    private NumberOverMaxCallBack overMaxCallBack = null;      // 超过最大值的回调
    private NumberOverMinCallBack overMinCallBack = null;      // 低于最小值的回调

    public NumberSelectorView(Context context) {
        this(context, null);
    }

    public NumberSelectorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberSelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set before initViews, which writes it into the field.
        currentNumber = 6;  // 默认数字为6
        initViews(context);
        bindListeners();
    }

    public int getCurrentNumber() {
        return currentNumber;
    }

    /**
     * The value is stored and shown as given, without clampToRange, and the change listener fires
     * even if the value is unchanged.
     */
    public void setCurrentNumber(int value) {
        this.currentNumber = value;
        updateDisplay();
    }

    public void setOnNumberChangeListener(NumberChangeListener listener) {
        this.numberChangeListener = listener;
    }

    public void setOnNumberOverMaxCallBack(NumberOverMaxCallBack callBack) {
        this.overMaxCallBack = callBack;
    }

    public void setOnNumberOverMinCallBack(NumberOverMinCallBack callBack) {
        this.overMinCallBack = callBack;
    }

    public void setOnValueIsEmptyListener(ValueIsEmptyListener listener) {
        this.valueIsEmptyListener = listener;
    }

    // 初始化视图
    private void initViews(Context context) {
        inflate(context, R.layout.inflate_number_selector_werewolves, this);
        decreaseView = findViewById(R.id.decrease_iv);
        increaseView = findViewById(R.id.increase_iv);
        numberInput = findViewById(R.id.input_number_edt);

        // 添加点击效果
        ClickEffectUtil.addClickEffect(decreaseView);
        ClickEffectUtil.addClickEffect(increaseView);

        numberInput.setText(String.valueOf(currentNumber));  // 显示当前数字
    }

    // 绑定监听器
    private void bindListeners() {
        // One listener class serves both buttons and tells them apart by view id.
        decreaseView.setOnClickListener(new NumberClickListener());
        increaseView.setOnClickListener(new NumberClickListener());

        textWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isClicking) return;  // 正在点击时跳过处理

                String value = s.toString();
                // Treating a lone "1" like empty lets a user type the first digit of 10 to 15;
                // clamping it would rewrite the field to "6" before the second digit arrives.
                // currentNumber is reset but the typed text is left in place.
                if (value.isEmpty() || value.equals("1")) {
                    currentNumber = 6;  // 为空或为 "1" 时重置为6
                    if (valueIsEmptyListener != null) valueIsEmptyListener.onValueIsEmpty();
                    return;
                }

                if (isNumeric(value)) {  // 如果是数字
                    int newNumber = Integer.parseInt(value);
                    // Example: typing "20" fires the over-max callback, sets 15 and rewrites the
                    // field to "15".
                    currentNumber = clampToRange(newNumber);
                    updateDisplay();
                }

                // Runs after the numeric branch, so the cursor lands after a rewritten value such
                // as "15".
                if (value.length() <= 2) {
                    Selection.setSelection(numberInput.getText(), numberInput.getText().length());
                }
            }
        };

        numberInput.addTextChangedListener(textWatcher);
    }

    // 限制数值范围
    private int clampToRange(int value) {
        // Each bound check reports the limit to its callback and returns that limit; values inside
        // 6..15 pass unchanged.
        if (value > maxNumber) {
            overMaxCallBack.onNumberOverMax(maxNumber);
            return maxNumber;
        }
        if (value < minNumber) {
            overMinCallBack.onNumberOverMin(minNumber);
            return minNumber;
        }
        return value;
    }

    // 判断字符串是否是数字
    private boolean isNumeric(String str) {
        // Empty strings never get here because the watcher handles them first.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");  // 匹配可带正负号的数字串
        return pattern.matcher(str).matches();
    }

    // 更新显示的数字
    private void updateDisplay() {
        // Without detaching the watcher, setText would run onTextChanged again and clamp and
        // notify a second time.
        numberInput.removeTextChangedListener(textWatcher);  // 移除监听避免重复触发
        numberInput.setText(String.valueOf(currentNumber));
        numberInput.addTextChangedListener(textWatcher);

        Log.e("hhdsuyha", "111111111" + currentNumber);
        if (numberChangeListener != null) {
            Log.e("hhdsuyha", "" + currentNumber);
            // Fires on every call, including when the number did not change.
            numberChangeListener.onNumberChanged(currentNumber);
        }
    }

    private class NumberClickListener implements OnClickListener {
        private int newNumber;

        @Override
        public void onClick(View view) {
            isClicking = true;
            newNumber = 0;
            int viewId = view.getId();

            if (viewId == R.id.decrease_iv) {
                // Pre-decrement changes currentNumber before clamping: at 6 it becomes 5, then
                // clampToRange fires the min callback and restores 6; the plus button at 15
                // likewise goes to 16 and back to 15. Any other view id leaves 0, which clamps to
                // 6.
                newNumber = --currentNumber;  // 减少数字
            } else if (viewId == R.id.increase_iv) {
                newNumber = ++currentNumber;  // 增加数字
            }

            currentNumber = clampToRange(newNumber);  // 保证在范围内
            updateDisplay();
            isClicking = false;
        }
    }

    /**
     * Called from updateDisplay with the clamped or directly set value.
     */
    public interface NumberChangeListener {
        void onNumberChanged(int newValue);
    }

    /**
     * Called when the field is emptied or holds just "1"; no change notification goes out in that
     * case.
     */
    public interface ValueIsEmptyListener {
        void onValueIsEmpty();
    }

    public interface NumberOverMaxCallBack {
        void onNumberOverMax(int maxValue);
    }

    public interface NumberOverMinCallBack {
        void onNumberOverMin(int minValue);
    }
}
