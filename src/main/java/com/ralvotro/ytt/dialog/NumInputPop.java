/*
 * Popup for typing a number, with plus and minus buttons that move it by a fixed step. newInstance
 * builds the popup, stores the listener, the initial value and the step, and writes the initial
 * value into the field. onInitFinished looks up the field, fills it with a step-rounded value and
 * wires four buttons to onClick. Confirm parses the field and hands the number to the listener
 * before closing, and cancel just closes.
 */
package com.ralvotro.ytt.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.KeyboardUtils;
import com.ralvotro.ytt.tools.PreciseMath;

import toast.ToastUtil;

public class NumInputPop extends BaseXPopup implements View.OnClickListener {

    /**
     * Writes to numInput right after construction, so onInitFinished must have assigned numInput
     * by the time the constructor returns.
     */
    public static NumInputPop newInstance(Activity activity, double initialValue, double step, NumInputListener listener) {
        NumInputPop numInputFragment = new NumInputPop(activity);
        numInputFragment.listener = listener;
        numInputFragment.initialValue = initialValue;
        numInputFragment.step = step;
        numInputFragment.numInput.setText(CommonUtils.formatDecimal(initialValue));
        return numInputFragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_num_input;
    }

    /**
     * Amount that each button press adds or removes; zero also disables rounding in formatValue.
     */
    private double step;
    private double initialValue;
    public interface NumInputListener {
        void onValueConfirmed(double value);
    }

    private EditText numInput;
    private NumInputListener listener;

    /**
     * Rounds value up to a multiple of step. For value 7 and step 3 the quotient 2.3 is ceiled to
     * 3, giving 9; a step of 0 returns the value unchanged.
     */
    private String formatValue(double value, double step) {
        if (step == 0) {
            return String.valueOf(value);
        }
        //按步长向上取整
        double tut = 0;
        try {
            tut = PreciseMath.divide2(value, step, 1);
            value = PreciseMath.multiply(Math.ceil(tut),
                    step);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return "0";
        }
        return String.valueOf(value);
    }

    public NumInputPop(Activity activity) {
        super(activity, 2);
    }

    @Override
    protected void onInitFinished() {
        numInput = findViewById(R.id.in_num);
        numInput.setText(formatValue(initialValue,
                step));
        // Selects all the text so that typing replaces the prefilled number.
        numInput.setSelection(0, numInput.getText().toString().length());
        findViewById(R.id.c_negativeButton).setOnClickListener(this);
        findViewById(R.id.c_positiveButton).setOnClickListener(this);
        findViewById(R.id.iv_btn_add).setOnClickListener(this);
        findViewById(R.id.iv_btn_mius).setOnClickListener(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        KeyboardUtils.hideKeyboardIfActive(activity, numInput);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.c_negativeButton:
                dismissPopup();
                break;
            case R.id.c_positiveButton:
                String numStr = numInput.getText().toString();
                // Empty input shows a toast and keeps the popup open without calling the listener.
                if (TextUtils.isEmpty(numStr)) {
                    ToastUtil.showMessage(activity,
                            "");
                    return;
                }
                double num;
                try {
                    num = Double.parseDouble(numStr);
                } catch (Exception e) {
                    ToastUtil.showMessage(activity, "");
                    return;
                }
                // The listener receives the number as typed, without rounding to the step.
                if (listener != null) {
                    listener.onValueConfirmed(num);
                }
                dismissPopup();
                break;

            case R.id.iv_btn_add:
                String tempNumStr = numInput.getText().toString();
                // An empty field jumps straight to one step, and unparsable text counts as 0, so
                // it also becomes one step.
                if (TextUtils.isEmpty(tempNumStr)) {
                    numInput.setText(CommonUtils.formatDecimal(step));
                } else {
                    double tempNum;
                    try {
                        tempNum = Double.parseDouble(tempNumStr);
                    } catch (Exception e) {
                        tempNum = 0;
                    }
                    numInput.setText(CommonUtils.formatDecimal(tempNum + step));
                }
                numInput.setSelection(numInput.getText().toString().length());
                break;
            case R.id.iv_btn_mius:
                String tempNumStr2 = numInput.getText().toString();
                // An empty field shows the step through plain string concatenation (step 1 gives
                // "1.0") rather than through formatDecimal.
                if (TextUtils.isEmpty(tempNumStr2)) {
                    numInput.setText("" + step);
                } else {
                    double tempNum;
                    try {
                        tempNum = Double.parseDouble(tempNumStr2);
                    } catch (Exception e) {
                        // Unparsable text counts as 1 and then goes through the same floor check.
                        tempNum = 1;
                    }
                    // The value never drops below one step: with step 0.5, 0.8 becomes 0.5, while
                    // 2 becomes 1.5.
                    if (tempNum < 2 * step) {
                        numInput.setText(CommonUtils.formatDecimal(step));
                    } else {
                        numInput.setText(CommonUtils.formatDecimal(tempNum - step));
                    }
                }
                numInput.setSelection(numInput.getText().toString().length());
                break;
        }
    }
}
