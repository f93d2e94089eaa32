/*
 * Horizontal strip of coupons that the user can claim; it stays hidden until the server returns a
 * non-empty list. getCoupenList fetches the coupons, and setData shows or hides the view and swaps
 * the adapter data. The receive button claims every coupon whose receive flag is not 1, and
 * tapping a coupon claims just that one; both go through receiveCoupons. On success,
 * receiveCoupons reloads the whole list. The coupons field holds the list currently shown and is
 * read by both click handlers.
 */
package com.ralvotro.ytt.main.page_home.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.min_bean.CouponItem;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.api.ApiRequests;

import app.zone.adapter.ZoneCouponAdapter;

import toast.ToastUtil;

public class ZoneCouponView extends BaseXViewGroup {

    //私有变量
    private List<CouponItem> coupons;
    private ImageView receiveButton;
    private RecyclerView couponList;
    private ZoneCouponAdapter couponAdapter;

    public ZoneCouponView(Context context) {
        super(context);
    }

    /**
     * 领取优惠券
     */
    private void receiveCoupons(List<Integer> ids) {
        // The ids are sent as given; a successful claim reloads the whole list through
        // getCoupenList instead of updating items locally.
        ApiRequests.claimCoupons(ids)
                .submit(new ResponseCallback<ResponseData<String>>() {
                    //网络数据
                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        if (data.getCode() == 200) {
                            getCoupenList();
                            ToastUtil.showToast(getContext(), "");

                        } else {
                            // On a non-200 code the server's message is shown and the list is not
                            // reloaded.
                            ToastUtil.showToast(getContext(), data.getMessage());
                        }
                    }
                    //网络异常

                    @Override
                    public void onError(ERR e) {
                        ToastUtil.showToast(getContext(), "");
                    }
                });
    }

    private void setData(List<CouponItem> coupons) {
        // A null or empty result hides the whole view and leaves the coupons field as it was.
        if (CollectionUtils.isEmpty(coupons)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The field is replaced so the click handlers index the same list that the adapter now
        // shows.
        this.coupons = coupons;
        couponAdapter.setNewData(coupons);

    }

    /**
     * Errors and non-200 codes are ignored, so the view keeps whatever it showed before.
     */
    public void getCoupenList() {
        ApiRequests.getCouponList()
                .submit(new ResponseCallback<ResponseData<List<CouponItem>>>() {
                    @Override
                    public void onSuccess(ResponseData<List<CouponItem>> data) {
                        if (data.getCode() == 200) {
                            setData(data.getContent());
                        }
                    }

                    @Override
                    public void onError(ERR e) {

                    }
                });
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        coupons = new ArrayList<>();
        couponAdapter = new ZoneCouponAdapter(coupons);
    }

    @Override
    public void initView() {
        super.initView();

        receiveButton = findViewById(R.id.zone_coup_lq);
        couponList = findViewById(R.id.zone_coup_re);

        couponList.setAdapter(couponAdapter);
        couponList.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        couponList.setNestedScrollingEnabled(false);

        // Starts hidden, so nothing shows until setData receives coupons.
        setVisibility(GONE);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        receiveButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                List<Integer> ids = new ArrayList<>();
                // Collects the id of every coupon whose receive flag is not 1; if none are found,
                // no request is made.
                for (int i = 0; i < coupons.size(); i++) {
                    if (coupons.get(i).getReceive() != 1) {
                        ids.add(coupons.get(i).getId());

                    }
                }
                if (!CollectionUtils.isEmpty(ids)) {
                    receiveCoupons(ids);
                }
            }
        });

        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped coupon whose receive flag is 1 is ignored; otherwise only its own id is
                // sent.
                if (coupons.get(position).getReceive() == 1) {
                    return;
                }
                List<Integer> ids = new ArrayList<>();
                ids.add(coupons.get(position).getId());
                if (!CollectionUtils.isEmpty(ids)) {
                    receiveCoupons(ids);
                }
            }
        });


    }

    public ZoneCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zone_coupon;
    }
}
