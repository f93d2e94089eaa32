/*
 * Shows coupons in a horizontal RecyclerView and claims one for the user when an unclaimed row is
 * tapped. initData builds the adapter over an empty list, initView attaches it and hides the view,
 * and initListener routes taps to receiveCoupon. setData swaps in the server list and shows the
 * view, or keeps it hidden when the list is null or empty. The coupons field and the adapter must
 * hold the same list, because the click handler indexes coupons with the adapter's position.
 */
package com.ralvotro.ytt.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.HomeItem;
import com.ralvotro.ytt.tools.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import app.home.adapter3.CouponAdapter;
import callback.ResponseCallback;
import toast.ToastUtil;

/**
 * Horizontal row of promotion coupons; tapping one not yet received claims it. Hidden until
 * setData gets a non-empty list.
 */
public class HomeCouponsView extends BaseXViewGroup {
    private RecyclerView couponList;
    private CouponAdapter adapter;
    /**
     * Always the list the adapter currently shows; setData replaces both together so a tapped
     * position maps to the right HomeItem.
     */
    private List<HomeItem> coupons;

    public HomeCouponsView(Context context) {
        super(context);
    }

    public HomeCouponsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCouponsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_coupons;
    }

    @Override
    protected void initData(Context context) {
        super.initData(context);
        // The adapter is built here because initView and initListener both use it; it starts on an
        // empty list so it is never null before setData.
        coupons = new ArrayList<>();
        adapter = new CouponAdapter(coupons);
    }

    @Override
    protected void initView() {
        super.initView();
        couponList = findViewById(R.id.home_coup_re);
        couponList.setAdapter(adapter);
        couponList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        couponList.setNestedScrollingEnabled(false);
        // Starts hidden; only setData with a non-empty list makes it visible.
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // receive 1 marks an already claimed coupon, so a second tap sends no request.
                if (coupons.get(position).receive == 1) return;
                receiveCoupon(coupons.get(position));
            }
        });
    }

    /**
     * 领取优惠券
     */
    private void receiveCoupon(final HomeItem coupon) {
        List<Integer> ids = new ArrayList<>();
        ids.add(coupon.id);
        // The request takes a list of ids but only the tapped coupon's id is sent.
        ApiRequests.claimCoupons(ids).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode() == 200) {
                    // Marking the item locally and redrawing turns the row into its claimed state
                    // without reloading the list; any other code leaves the item unclaimed and
                    // shows the server's message.
                    coupon.receive = 1;
                    adapter.notifyDataSetChanged();
                    ToastUtil.show(getContext(), "领取成功");
                } else {
                    ToastUtil.show(getContext(), data.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
            }
        });
    }

    public void setData(List<HomeItem> data) {
        // A null or empty list hides the row and keeps the previous coupons in place.
        if (CollectionUtils.isEmpty(data)) {
            setVisibility(GONE);
            return;
        }
        coupons = data;
        adapter.setNewData(coupons);
        setVisibility(VISIBLE);
    }
}
