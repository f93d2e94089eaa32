/*
 * Popup that lists the coupons passed as its first parameter and shows how many there are.
 * onParamsReceived reads the list and builds the adapter. onInitFinished finds the views, attaches
 * the adapter and writes the count line. initData wires the close button. initData uses
 * clearButton, which is assigned only in onInitFinished, so the base class must call
 * onInitFinished before initData.
 */
package com.ralvotro.ytt.module.place.pop;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.bean.min_bean.CouponItem;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import java.util.List;

import adapter.coupon.CouponAdapter;

public class SureCouponPop extends BaseXPopup {
    private ImageView clearButton;
    private TextView numText;
    private RecyclerView recyclerView;
    private List<CouponItem> coupons;
    private CouponAdapter adapter;
    public SureCouponPop(Context context,  Object... params) {
        super(context, 1,params);
    }

    @Override
    public void onParamsReceived(Object... params) {
        super.onParamsReceived(params);
        try{
            // An unchecked cast: an empty parameter array or a wrong type is caught here and
            // dismisses the popup, as does a null or empty list.
            coupons= (List<CouponItem>) params[0];
            if (CollectionUtils.isEmpty(coupons)){
                dismissPopup();
            }
        }catch (Exception e){
            dismissPopup();
        }
        // Dismissal does not return early, so the adapter is still built from whatever coupons
        // holds at this point.
        adapter=new CouponAdapter(coupons);
    }

    @Override
    protected void initData() {
        super.initData();
        // Closing only dismisses; the popup reports nothing back.
        clearButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismissPopup();
            }
        });
    }


    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        clearButton= (ImageView)findViewById(R.id.psu_clear);
        numText=(TextView)findViewById(R.id.psu_num);
        recyclerView=(RecyclerView)findViewById(R.id.psu_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The count is the list size; with 3 coupons, a red 3 sits between the two gray phrases.
        String numSty=  "<font color='#E62129'>"+coupons.size()+"</font>";
         String numStrin = "<font color='#666666'>共使用</font>"+numSty
                   +"<font color='#666666'>张优惠券</font> ";
        numText.setText(Html.fromHtml(numStrin));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_sure_coupon;
    }
}
