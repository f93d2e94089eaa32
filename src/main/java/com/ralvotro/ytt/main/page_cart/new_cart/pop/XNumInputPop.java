/*
 * Shows a dialog for entering a whole-number quantity, with plus and minus buttons and confirm and
 * cancel buttons, and hands the confirmed integer to an OnNumInputListener. The starting value is
 * a double cut down to an int. The plus and minus buttons edit the text in place, and confirm
 * parses the text before calling back and closing. Dismissing also hides the keyboard.
 */
package com.ralvotro.ytt.main.page_cart.new_cart.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.tools.KeyboardUtils;

import toast.ToastUtil;

/**
 * 数量输入弹窗
 */
public class XNumInputPop extends BaseXPopup implements View.OnClickListener {
    private EditText inputView;
    private OnNumInputListener listener;
    private double num;

    /**
     * Stores the listener and the start value and writes (int) num into the field, so 3.7 shows as
     * "3".
     */
    public static XNumInputPop newInstance(Activity activity, double num, OnNumInputListener listener) {
        XNumInputPop pop = new XNumInputPop(activity);
        pop.listener = listener;
        pop.num = num;
        pop.inputView.setText((int) num + "");
        return pop;
    }

    public interface OnNumInputListener {
        void onNumInput(int num);
    }


    public XNumInputPop(Activity activity) {
        super(activity, 2);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_num_input;
    }

    @Override
    protected void onInitFinished() {
        inputView = (findViewById(R.id.in_num));
        inputView.setText((int) num + "");
        // Selects the whole value so that typing replaces it instead of appending to it.
        inputView.setSelection(0, inputView.getText().toString().length());
        findViewById(R.id.c_negativeButton).setOnClickListener(this);
        findViewById(R.id.c_positiveButton).setOnClickListener(this);
        findViewById(R.id.iv_btn_add).setOnClickListener(this);
        findViewById(R.id.iv_btn_mius).setOnClickListener(this);
    }


    @Override
    public void dismiss() {
        // Besides closing the popup, this hides the keyboard if it is showing for the input field.
        super.dismiss();
        KeyboardUtils.hideKeyboardIfActive(activity, inputView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.c_positiveButton:
                // Empty text or text that is not an integer, such as "2.5", shows a warning and
                // keeps the dialog open. The listener is called only with a successfully parsed
                // int.
                String tmpNum = inputView.getText().toString();
                if (TextUtils.isEmpty(tmpNum)) {
                    ToastUtil.showWarning(this.activity, "");
                    return;
                }
                int tmpInt;
                try {
                    tmpInt = Integer.parseInt(tmpNum);
                } catch (Exception e) {
                    ToastUtil.showWarning(this.activity, "");
                    return;
                }
                // 回调
                if (listener!= null) {
                    listener.onNumInput(tmpInt);
                }
                dismissPopup();
                break;

            case R.id.c_negativeButton:
                dismissPopup();
                break;

            case R.id.iv_btn_add:
                // Empty text becomes "1". Text that does not parse counts as 0, so it also becomes
                // "1". "5" becomes "6".
                String numA = inputView.getText().toString();
                if (TextUtils.isEmpty(numA)) {
                    inputView.setText("1");
                } else {
                    int numInt = 0;
                    try {
                        numInt = Integer.parseInt(numA);
                    } catch (Exception e) {
                        numInt = 0;
                    }
                    numInt = numInt + 1;
                    inputView.setText(numInt + "");
                }
                inputView.setSelection(inputView.getText().toString().length());
                break;

            case R.id.iv_btn_mius:
                // Minus never goes below 1: empty text, unparsable text, "0" and "1" all give "1",
                // while "5" gives "4".
                String numM = inputView.getText().toString();
                if (TextUtils.isEmpty(numM)) {
                    inputView.setText("1");
                } else {
                    int numInt = 1;
                    try {
                        numInt = Integer.parseInt(numM);

                    } catch (Exception e) {
                        numInt = 1;
                    }
                    if (numInt < 2) {
                        inputView.setText("1");
                    } else {
                        inputView.setText((numInt - 1) + "");
                    }
                }
                inputView.setSelection(inputView.getText().toString().length());
                break;


            default:
        }
    }
}
