/*
 * Watches a price EditText and waits until typing pauses for 500 ms. It then rewrites the field
 * with the value CartNumberCalc.normalize returns for the goods and refreshes an optional hint
 * TextView. Each edit cancels the pending validation and schedules a new one with the text at that
 * moment. The task acts only if the field still holds that text. Rewrites go through
 * setTextSilently, so they do not start another round. The constructor registers the listener, so
 * the watcher is live as soon as it is built.
 */
package com.ralvotro.ytt.tools;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvotro.ytt.bean.goods.IGood;

import cart.CartNumberCalc;
import toast.ToastUtil;

public class PriceInputWatcher implements TextWatcher {
    
    /**
     * Last normalized value written back to the field; only applyPrice sets it.
     */
    private double lastPrice;
    private EditText editText;
    private Handler handler;
    private ValidateTask task;
    private Context context;
    private IGood goods;
    
    /**
     * Set by setPriceHints. Both stay 0 until it is called, and a price of 0 or below is left out
     * of the hint.
     */
    private double marketPrice, memberPrice;
    private TextView hintView;
    
    public PriceInputWatcher(Context context, EditText editText, IGood goods) {
        this.context = context;
        this.editText = editText;
        this.goods = goods;
        registerListener();
    }
    
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        // Blank text schedules nothing. An earlier pending task still runs, but finds the text
        // changed and does nothing.
        if (s.toString().trim().length() > 0) {
            scheduleValidation(s.toString());
        }
    }
    
    public void registerListener() {
        // new Handler() binds to the calling thread's looper, so the watcher must be built on a
        // thread that has one, normally the main thread. The validation then runs on that thread
        // too.
        handler = new Handler();
        task = new ValidateTask();
        editText.addTextChangedListener(this);
    }
    
    public void scheduleValidation(String str) {
        // Removing the pending task first makes this a debounce. Typing "1", "12" and "125" within
        // 500 ms leaves one task, which runs once with "125".
        handler.removeCallbacks(task);
        task.setPendingText(str);
        handler.postDelayed(task, 500);
    }
    
    /**
     * 设置文本，不引发任何事件
     */
    public void setTextSilently(String text) {
        editText.removeTextChangedListener(this);
        editText.setText(text);
        editText.addTextChangedListener(this);
    }
    
    public class ValidateTask implements Runnable {
        
        private String pendingText;
        
        public void setPendingText(String pendingText) {
            this.pendingText = pendingText;
        }
        
        @Override
        public void run() {
            String text = editText.getText().toString();
            // Compares the saved text with the live text, so a task that fires after a later edit
            // does nothing.
            if (pendingText.equals(text)) {
                applyPrice(text);
            }
        }
        
    }
    
    public void setPriceHints(double marketPrice, double memberPrice, TextView hintView) {
        this.marketPrice = marketPrice;
        this.memberPrice = memberPrice;
        this.hintView = hintView;
    }
    
    /**
     * 根据商品计算并回填输入框的值，同时更新价格提示
     */
    public void applyPrice(String price) {
        // Text that does not parse as a number, such as ".", is treated as 1.
        double price_new;
        try {
            price_new = Double.parseDouble(price);
        } catch (Exception e) {
            price_new = 1;
        }
        
        // With no stock, the field is cleared and a toast shown instead of normalizing.
        if (goods.getStockNum() == 0) {
            setTextSilently("");
            ToastUtil.show(context, "");
            return;
        }
        
        CartNumberCalc.NumberResult result = CartNumberCalc.normalize(context, goods, price_new);
        lastPrice = result.value;
        
        setTextSilently(result.getText());
        // Moves the caret to the end, since setText resets the selection.
        editText.setSelection(editText.getText().toString().length());
        
        if (hintView != null) {
            String priceStr = "";
            if (memberPrice > 0) priceStr += "" + CommonUtils.formatDecimal(memberPrice) + "";
            if (marketPrice > 0) {
                if (!TextUtils.isEmpty(priceStr)) priceStr += "";
                priceStr += "" + CommonUtils.formatDecimal(marketPrice) + "";
            }
            hintView.setText(priceStr);
            hintView.setVisibility(TextUtils.isEmpty(priceStr) ? View.GONE : View.VISIBLE);
        }
    }
    
}
