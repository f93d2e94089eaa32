/*
 * Runs a withdrawal form for card-holder name, card number, bank and amount, and submits it
 * through ApiRequests.cashCommission. initListeners binds the views and shows the cached
 * draw_commission balance, then refreshes it when a page load reports back. initData wires the
 * buttons, so it relies on those views already being found. Submit runs validateAndSubmit, which
 * stops at the first bad field with a toast and otherwise calls submitWithdraw. The "all" button
 * copies the shown balance into the amount field.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.assets_ywy.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.base.xxbase.XXDialogPop;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.KeyboardUtils;
import com.ralvotro.ytt.ui.activits.CommonListActivity;

import app.api.ApiRequests;
import app.update2.UserCache;
import app.http.request.HomeDataLoader;
import logging.Logger;
import callback.ResponseCallback;

import toast.ToastUtil;

public class TixianActivity extends BaseXActivity {


    private EditText nameInput ;
    private EditText cardNumberInput ;
    private EditText bankInput ;
    private EditText amountInput ;
    private TextView balanceText ;
    private TextView allText ;
    private TextView submitView ;


    public static void start(Context context) {

        Intent intent = new Intent(context,TixianActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTitle("余额提现");
    }

    @Override
    protected void initData() {
        super.initData();
        submitView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                validateAndSubmit();
            }
        });
        allText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Stays 0 when the balance text does not parse, so the field then reads "0.0".
                double maxNum = 0 ;
                try{
                    String s = balanceText.getText().toString().trim() ;
                    maxNum = Double.parseDouble(s);
                } catch (Exception e){
                    Logger.logException(e);
                }
                // The value goes through a double, so a balance of "100" becomes "100.0" and
                // "12.5" stays "12.5".
                amountInput.setText(""+maxNum);
                //光标移到末尾
                amountInput.setSelection( amountInput.getText().toString().length() );
            }
        });

         getToolbarRightLayout().setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Opens the list screen behind the toolbar's right-side text view, which is set in
                // initListeners.
                CommonListActivity.start( TixianActivity.this , 3 , true );
            }
        });
    }

    /**
     * Used after a successful submit. Only the amount is cleared; name, card and bank keep their
     * text for a later request.
     */
    private void clearAmountInput(){
        amountInput.setText("");
        KeyboardUtils.hideKeyboardFromView( amountInput );
    }


    /**
     * Shows loading before the request, and both callbacks hide it first.
     */
    private void submitWithdraw(double amount , String bank , String cardNumber , String name ){
        showLoading();

        ApiRequests.cashCommission( amount , bank , cardNumber , name )
                .submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onError(ERR err) {
                        hideLoading();
                        ToastUtil.show(TixianActivity.this , "申请失败,请检查网络是否通畅");
                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        hideLoading();


                        // Only code 200 counts as accepted. Any other code shows the server's
                        // message and leaves the form as it is.
                        if( data.getCode() == 200 ){

                            new XXDialogPop(TixianActivity.this)
                                    .setContentText("成功提交申请，预计3至5个工作日\n成功到达您的账户","我知道了")
                                    .showDialog();

                            clearAmountInput();
                        }else{

                            ToastUtil.show(TixianActivity.this , data.getMessage());
                        }
                    }
                });

    }

    /**
     * Fields are checked in order: name, card number, bank, amount. Only the first failure is
     * reported.
     */
    private void validateAndSubmit(){

        String name = nameInput.getText().toString().trim();
        if(TextUtils.isEmpty( name )){
            ToastUtil.show(this , "请输入持卡人姓名");
            return ;
        }

        String number = cardNumberInput.getText().toString().trim();
        if(TextUtils.isEmpty( number )){
            ToastUtil.show(this , "请输入卡号");
            return ;
        }

        String bank = bankInput.getText().toString().trim();
        if(TextUtils.isEmpty( bank )){
            ToastUtil.show(this , "请输入开户行");
            return ;
        }

        String money = amountInput.getText().toString().trim();
        if(TextUtils.isEmpty( money )){
            ToastUtil.show(this , "请输入提现金额");
            return ;
        }
        double amount = 0 ;
        try{
            amount = Double.parseDouble(money);
        }catch (Exception e){
            //无法解析时金额保持为0，由下面的校验拦截
        }

        // Catches both unparseable text and tiny amounts. For example, "abc" (left at 0) and
        // "0.005" are both rejected, while "0.01" passes.
        if( amount < 0.01 ){
            ToastUtil.show(this , "请输入正确提现金额");
            return ;
        }

        submitWithdraw( amount , bank , number , name );
    }



    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_tixian;
    }



    @Override
    protected void initListeners() {
        super.initListeners();

        nameInput = findViewById(R.id.tix_et_name);
        cardNumberInput = findViewById(R.id.tix_et_number);
        bankInput = findViewById(R.id.tix_et_bank);
        amountInput = findViewById(R.id.tix_et_price);
        balanceText = findViewById(R.id.tix_balance);
        allText = findViewById(R.id.tix_all);
        submitView = findViewById(R.id.tix_submit);

        // Shows the cached value at once, before the page load below reports back.
        balanceText.setText( UserCache.getUser().ywy_user_info.draw_commission );
        // Whatever event arrives, the balance is re-read from UserCache, so the text follows the
        // cached user once this load has run.
        HomeDataLoader.getInstance().getDorneNixPage(new EventListener() {
            @Override
            public void onEvent(int eventType, Object... obj) {
                balanceText.setText( UserCache.getUser().ywy_user_info.draw_commission );
            }
        });


        // Attaches the "提现历史" text view that initData's toolbar click handler responds to.
        setToolbarRightView( CommonUtils.inflateRightTextView(this , "提现历史"));

    }
}
