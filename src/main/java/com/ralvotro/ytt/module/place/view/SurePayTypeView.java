/*
 * Shows the payment methods allowed by a PlaceAmount plus a yes or no row for spending the account
 * balance, and reports the user's choices. setData turns each method code into a PayCheckBean,
 * checks the one matching the amount's current method, and renders the list with text labels.
 * Tapping a method makes it the only checked one and fires event 100 with its code. The balance
 * row opens a 是/否 popup that updates the label and the amount's use-account value and fires event
 * 101. getPayType and getYueType read these choices back, and amount and payChecks are shared
 * between setData and the click handlers.
 */
package com.ralvotro.ytt.module.place.view;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.base.xxbase.SimpleItemAdapter;
import com.ralvotro.ytt.bean.place_bean.PayCheckBean;
import com.ralvotro.ytt.bean.place_bean.PlaceAmount;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.ui.activits.pop.XXListPopup;

import java.util.ArrayList;
import java.util.List;

public class SurePayTypeView extends BaseXViewGroup {
    private LinearLayout yueLayout,yueGoLayout;
    private RecyclerView payTypeRecycler;
    private TextView yueTextView,yueStatusText;
    private List<PayCheckBean> payChecks;
    private PlaceAmount amount;
    public SurePayTypeView(Context context) {
        super(context);
    }
    /**
     * Returns the code of the first checked entry, or -1 if none is checked, for example when the
     * amount's current method is not in its list.
     */
    public int getPayType(){
        for (int i=0;i<payChecks.size();i++){
            if (payChecks.get(i).isCheck){
                return payChecks.get(i).paymentMethodList;
            }
        }
        return -1;
    }
    /**
     * Reads the displayed label rather than the amount: 是 maps to 1 and anything else to 2, and 2
     * is also returned before initView has found the label.
     */
    public int getYueType(){
        if (yueStatusText==null){
            return 2;
        }
        return yueStatusText.getText().toString().trim().equals("是")?1:2;
    }


    @Override
    public void initView() {
        super.initView();
        yueLayout=(LinearLayout)findViewById(R.id.sure_yue_lyout);
        yueGoLayout=(LinearLayout)findViewById(R.id.sure_yue_go);
        yueTextView=(TextView)findViewById(R.id.sure_yue_txt);
        yueStatusText=(TextView)findViewById(R.id.sure_yue_ort);
        payTypeRecycler=(RecyclerView)findViewById(R.id.sure_payt_re);
    }

    @Override
    protected void initListener() {
        super.initListener();

        yueGoLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Taps are ignored until setData has stored an amount.
                if (amount==null){
                    return;
                }
                XXListPopup listPopup=new XXListPopup((Activity)getContext());
                listPopup.setItemsArray("是","否");
                listPopup.setOnViewChangeListener(new EventListener() {
                    @Override
                    public void onEvent(int id, Object... params) {
                        // 12121 carries the picked item text
                        if (id==12121){
                            String content= (String) params[0];
                            yueStatusText.setText(content);
                            // Uses the same encoding as getYueType, 1 for 是 and 2 otherwise; event
                            // 101 tells the owner that the balance choice changed.
                            amount.setUseAccount(content.equals("是")?1:2);
                            getListener().onEvent(101);
                        }
                    }
                });
                listPopup.showPopup();
            }
        });
    }

    public void showAmount(PlaceAmount amount){
        // A use-account value of 1 shows 是 and any other value shows 否.
        yueStatusText.setText(amount.getUseAccount()==1?"是":"否");
        // The balance row appears only when the spendable balance is above 0.
        yueLayout.setVisibility(amount.getSpendableAccount()>0?View.VISIBLE:View.GONE);
        String balanceSty=  "<font color='#E62129'>("+ MoneyFormatter.formatYuan(amount.getSpendableAccount())+")</font>";
        String balanceStrin = "<font color='#222222'>是否使用余额</font>"+balanceSty;
        yueTextView.setText(Html.fromHtml(balanceStrin));
    }


    public void setData(PlaceAmount amount){
        // A null or empty method list hides the view and returns before amount and payChecks are
        // replaced, so they keep earlier values or stay null.
        if (CollectionUtils.isEmpty(amount.getPaymentMethodList())){
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        this.amount=amount;
        showAmount(amount);
        payChecks=new ArrayList<>();
        for (int i=0;i<amount.getPaymentMethodList().size();i++){
            PayCheckBean temp=new PayCheckBean();
            // Method codes are compared by value; with the list [1, 2, 4] and current method 2,
            // only the second entry starts checked.
            if (amount.getPaymentMethod()==amount.getPaymentMethodList().get(i).intValue()){
                 temp.isCheck=true;
            }else {
                temp.isCheck=false;
            }
            temp.paymentMethodList=amount.getPaymentMethodList().get(i);
            payChecks.add(temp);
        }
        // A new adapter is built on each setData, replacing the previous one on the RecyclerView.
        BaseQuickAdapter<PayCheckBean,BaseViewHolder> payAdapter=new SimpleItemAdapter<PayCheckBean>(R.layout.re_pay_check_item,payChecks) {
            @Override
            protected void convert(BaseViewHolder holder, PayCheckBean item) {
                ImageView goodsImageView=(ImageView)holder.getView(R.id.pop_pck_check);
                goodsImageView.setImageResource(item.isCheck?R.drawable.icon_checkbox_regist_h:
                        R.drawable.icon_checkbox_cart_un);

                TextView txtTextView=(TextView)holder.getView(R.id.pop_pck_txt);

                // Codes 0 to 4 have labels; any other code keeps the recycled view's old text.
                switch (item.paymentMethodList){
                    case 0:
                        txtTextView.setText("对公转账");
                        break;
                    case 1:
                        txtTextView.setText("在线支付");
                        break;
                    case 2:
                        txtTextView.setText("余额支付");
                        break;
                    case 3:
                        txtTextView.setText("货到付款");
                        break;
                    case 4:
                        txtTextView.setText("账期支付");
                        break;
                }
            }
        };
        payTypeRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        payTypeRecycler.setAdapter(payAdapter);
       payAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The balance check runs before the already-checked test, so code 2 is refused
                // with a toast whenever the spendable balance is below the pay amount; with 50
                // spendable and 80 to pay, the selection stays unchanged.
                if (payChecks.get(position).paymentMethodList==2&&
                        amount.getSpendableAccount()<amount.getPayAmount()){
                    ErrorToast.showErrorText("余额不足");
                    return;
                }

                // Tapping the current method changes nothing and sends no event.
                if (payChecks.get(position).isCheck){
                    return;
                }

                for (int i=0;i<payChecks.size();i++){
                    payChecks.get(i).isCheck=false;
                }
                payChecks.get(position).isCheck=true;
                // The callback parameter here is the payAdapter that received the click, so the
                // checkbox icons redraw from the updated flags.
                adapter.notifyDataSetChanged();
                // Event 100 carries the newly chosen method code.
                getListener().onEvent(100,payChecks.get(position).paymentMethodList);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_sure_paytype;
    }

    public SurePayTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurePayTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
