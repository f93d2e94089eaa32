/*
 * Shows the user's delivery address in three text views, first from the cached user and then from
 * the server. initListeners finds the views, which initData needs, so it must come first; initData
 * paints the cached address, then requests the server copy and repaints with it. Failures leave
 * the cached values on screen and show a toast.
 */
package com.ralvotro.ytt.main.page_min.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.place_bean.PlaceAddress;
import com.ralvotro.ytt.bean.user_bean.DeliveryAddressBean;
import com.ralvotro.ytt.tools.ErrorToast;

import app.api.ApiRequests;
import app.update2.UserCache;
import callback.ResponseCallback;

/**
 * 收货地址：先显示缓存的地址，再显示服务器返回的地址
 */
public class AddressShowActivity extends BaseXActivity {
    private TextView consigneeView;
    private TextView mobileView;
    private TextView addressView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddressShowActivity.class));
    }

    /**
     * Consignee and mobile go straight to their views; district and address are joined into one
     * line, each null part counting as empty so the word null is never shown.
     */
    private void showAddress(String consignee, String mobile, String district, String address) {
        consigneeView.setText(consignee);
        mobileView.setText(mobile);
        addressView.setText((district == null ? "" : district) + (address == null ? "" : address));
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTitle("收货地址");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        consigneeView = findViewById(R.id.address_name);
        mobileView = findViewById(R.id.address_phone);
        // Views are looked up here instead of in initData, and initData relies on them being set.
        addressView = findViewById(R.id.address_detail);
    }

    @Override
    protected void initData() {
        super.initData();
        // UserCache.getUser() must return a user; a missing cached address just skips the first
        // paint.
        DeliveryAddressBean cached = UserCache.getUser().delivery_address;
        if (cached != null) {
            showAddress(cached.consignee, cached.mobile, cached.district, cached.address);
        }
        showLoading();
        ApiRequests.getDeliveryAddresses().submit(new ResponseCallback<ResponseData<PlaceAddress>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
                ErrorToast.showErrorText("加载失败,请检查网络");
            }

            @Override
            public void onSuccess(ResponseData<PlaceAddress> data) {
                hideLoading();
                // Code 200 with content replaces the cached values; any other code, or a 200
                // without content, keeps them and shows the server's message.
                if (data.getCode() == 200 && data.getContent() != null) {
                    PlaceAddress a = data.getContent();
                    showAddress(a.getConsignee(), a.getMobile(), a.getDistrict(), a.getAddress());
                } else {
                    ErrorToast.showErrorText(data.getMessage());
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_address_show;
    }
}
