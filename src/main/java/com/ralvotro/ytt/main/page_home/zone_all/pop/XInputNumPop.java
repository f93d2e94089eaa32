/*
 * Popup for entering a number that moves up and down by a fixed step. onParamsReceived takes the
 * initial value and the step. onInitFinished binds the views, writes the initial value into the
 * input and attaches a NumberInputWatcher built with that step. initData wires the plus, minus,
 * hide and confirm buttons and uses the views bound in onInitFinished, so it needs them bound
 * first. Confirm parses the text, formats it through the watcher and reports it to the view-change
 * listener as event 100 before closing; on dismiss the soft keyboard is hidden.
 */
package com.ralvotro.ytt.main.page_home.zone_all.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.KeyboardUtils;

import textinput.NumberInputWatcher;

import toast.ToastUtil;

public class XInputNumPop extends BaseXPopup {

    private EditText inputView;
    private ImageView minusButton;
    private ImageView addButton;
    private TextView hideButton;
    private TextView okButton;
    private double initialValue;
    private double step;
    private NumberInputWatcher numberHelper;


    public XInputNumPop(Context context, Object... params) {
        super(context, 2, params);
    }

    @Override
    public void onParamsReceived(Object... params) {
        super.onParamsReceived(params);
        // Both parameters must be boxed Doubles; an Integer or any other type throws
        // ClassCastException at these casts.
        initialValue = (Double) params[0];
        step = (Double) params[1];
    }

    @Override
    protected void initData() {
        super.initData();

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = inputView.getText().toString();
                if (TextUtils.isEmpty(number)) {
                    // Empty input counts as zero, so plus starts the field at exactly one step.
                    inputView.setText(CommonUtils.formatDecimal(step));
                } else {
                    // Unparseable text falls back to 0, so the result is just one step.
                    double parsedNumber = 0;
                    try {
                        parsedNumber = Double.parseDouble(number);
                    } catch (Exception ignored) {
                    }
                    inputView.setText(CommonUtils.formatDecimal(parsedNumber + step));
                }
                // Moves the cursor to the end of the new text so further typing appends to it.
                inputView.setSelection(inputView.getText().length());
            }
        });

        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = inputView.getText().toString();
                if (TextUtils.isEmpty(number)) {
                    // Empty input is set to one step, written by plain string concatenation rather
                    // than through formatDecimal.
                    inputView.setText("" + step);
                } else {
                    // Unparseable text falls back to 1 here, not 0 as in the plus handler.
                    double parsedNumber = 1;
                    try {
                        parsedNumber = Double.parseDouble(number);
                    } catch (Exception ignored) {
                    }
                    // The step acts as the lowest value: with step 1, 1.5 minus 1 gives 0.5, which
                    // is below 1, so the field shows 1; 3 becomes 2.
                    if (parsedNumber - step < step) {
                        inputView.setText(CommonUtils.formatDecimal(step));
                    } else {
                        double finalNumber = parsedNumber - step;
                        inputView.setText(CommonUtils.formatDecimal(finalNumber));
                    }
                }
                inputView.setSelection(inputView.getText().length());
            }
        });

        hideButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismissPopup();
            }
        });

        okButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {

                String number = inputView.getText().toString();
                // Empty or unparseable input shows a toast and returns, so the popup stays open.
                if (TextUtils.isEmpty(number)) {
                    ToastUtil.showMessage(activity,"");
                    return;
                }

                double finalNumber;
                try {
                    finalNumber = Double.parseDouble(number);
                } catch (Exception e) {
                    ToastUtil.showMessage(activity,"");
                    return;
                }

                // The parsed value is formatted by the watcher with the step and sent as event
                // 100; the popup is dismissed only after the event has been delivered.
                getViewChangeListener().onEvent(100,
                        numberHelper.formatNumber(finalNumber, step));
                dismissPopup();
            }
        });
    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        inputView = (EditText) findViewById(R.id.in_num);
        minusButton = (ImageView) findViewById(R.id.iv_btn_mius);
        addButton = (ImageView) findViewById(R.id.iv_btn_add);
        hideButton = (TextView) findViewById(R.id.c_hide);
        okButton = (TextView) findViewById(R.id.c_ok);

        inputView.setText(CommonUtils.formatDecimal(initialValue));
        // Created after the initial text is set; the watcher keeps the step that confirm later
        // passes to formatNumber.
        numberHelper = new NumberInputWatcher(activity, inputView, step);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The input may still hold focus when the popup closes, so the keyboard is closed here.
        KeyboardUtils.hideKeyboardIfActive(activity, inputView);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_num_input;
    }
}
