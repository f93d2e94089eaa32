/*
 * Popup that lets the user pick a quantity for one ComBean and add it to the cart. The bean
 * arrives through the constructor params and is read in onParamsReceived. onInitFinished then
 * looks up the views and shows the starting quantity and price, and initData wires the controls,
 * so initData relies on those views already being set. The minus and plus buttons keep comBean.num
 * within minimum and maximum and rewrite numText, whose watcher recomputes the price. Confirm
 * re-reads numText, checks the bounds again and sends the quantity to the cart request.
 */
package com.ralvotro.ytt.main.page_home.combination;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.home_bean.ComBean;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.PreciseMath;

import app.api.ApiRequests;

import callback.ResponseCallback;

import toast.ToastUtil;

public class ComAddPop extends BaseXPopup {
    public ComAddPop(Context context, Object... param) {
        super(context, 2, param);
    }

    @Override
    public void onParamsReceived(Object... param) {
        super.onParamsReceived(param);
        // The first param must be a ComBean; any other type fails the cast here.
        comBean = (ComBean) param[0];
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_com_add;
    }

    private TextView cancelButton, confirmButton;
    private ImageView minusButton, addButton;
    private TextView numText, priceText, xgText;
    /**
     * Shared by all listeners: the steppers edit num in place, so the bean object held by the list
     * also carries the chosen quantity.
     */
    private ComBean comBean;

    @Override
    protected void initData() {
        super.initData();
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at minimum: with minimum 2 and num 2, a tap leaves num at 2 and shows the
                // limit toast instead of going to 1.
                if (comBean.num > comBean.minimum) {
                    comBean.num--;
                    numText.setText("" + comBean.num);
                } else {
                    comBean.num = comBean.minimum;
                    numText.setText("" + comBean.num);
                    ErrorToast.showErrorText("" + comBean.minimum + "");
                }
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the minus rule: with maximum 5 and num 5 the value stays 5 and the
                // limit toast is shown; below the limit num goes up by one.
                if (comBean.num >= comBean.maximum) {
                    comBean.num = comBean.maximum;
                    ErrorToast.showErrorText("" + comBean.maximum + "");
                } else {
                    comBean.num++;
                }
                // Rewriting the text also fires the watcher added below, which refreshes the
                // price.
                numText.setText("" + comBean.num);
            }
        });
        cancelButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismissPopup();
            }
        });
        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Falls back to 1 when the text can't be parsed, and 1 then passes the k < 1
                // check.
                int k = 1;
                try {
                    // the quantity text is written from a double, e.g. "3.0"
                    k = (int) Double.parseDouble(numText.getText().toString().trim());
                } catch (Exception e) {
                }
                // Because of the order of checks, a value below 1 gets its own message before the
                // maximum and minimum bounds are tested.
                if (k < 1) {
                    ToastUtil.show(getContext(), "");
                    return;
                }
                if (k > comBean.maximum) {
                    ErrorToast.showErrorText("" + comBean.maximum + "");
                    return;
                }
                if (k < comBean.minimum) {
                    ErrorToast.showErrorText("" + comBean.minimum + "");
                    return;
                }
                // Only a value inside the bounds is written back, so addToCart sends a checked
                // quantity.
                comBean.num = k;
                //加入购物车
                addToCart();
            }
        });
        numText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unparseable quantity text prices one unit; if the bean's price string itself
                // can't be parsed, the old price text stays.
                int k = 1;
                try {
                    k = (int) Double.parseDouble(numText.getText().toString().trim());
                } catch (Exception e) {
                }
                try {
                    priceText.setText("" + PreciseMath.multiply(k, Double.parseDouble(comBean.price)));
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        cancelButton = findViewById(R.id.c_negativeButton);
        confirmButton = findViewById(R.id.c_positiveButton);
        minusButton = findViewById(R.id.iv_btn_mius);
        addButton = findViewById(R.id.iv_btn_add);
        numText = findViewById(R.id.et_num);
        priceText = findViewById(R.id.tv_price);
        xgText = findViewById(R.id.tv_xg);
        // The price is set directly here because the watcher that keeps it in step is only
        // attached later, in initData.
        priceText.setText("" + PreciseMath.multiply(comBean.num, Double.parseDouble(comBean.price)));
        numText.setText("" + comBean.num);
    }

    /**
     * 加入购物车
     */
    private void addToCart() {
        // Sends the bean id and checked quantity; on failure or a non-200 code the popup stays
        // open so the user can try again, and only a 200 closes it.
        ApiRequests.addCart(comBean.id, comBean.num, 9)
                .submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onFailure(ERR err) {
                        ToastUtil.show(getContext(), "");
                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        if (data.getCode() == 200) {
                            ToastUtil.show(getContext(), "");
                            dismissPopup();
                        } else {
                            ToastUtil.show(getContext(), data.getMessage());
                        }
                    }
                });
    }

}
