/*
 * Coupon zone page. It stacks a coupon view above a goods list inside one SmartRefreshLayout.
 * initView wires the goods view to this fragment, a fresh GoodsWords and the refresh layout.
 * lazyLoad starts the first load of both views, and pull-to-refresh reloads both. Child clicks on
 * a goods row are passed to GoodsActions.
 */
package ui.zone;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.bean.home_bean.zone.ZoneTitleBean;
import com.ralvotro.ytt.main.page_home.zone_all.view.ZoneCouponGoodsView;
import com.ralvotro.ytt.main.page_home.zone_all.view.ZoneCouponView;
import com.ralvotro.ytt.tools.item.GoodsActions;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 可使用的优惠券
 */
public class ZoneCouponFragment extends BaseZoneFragment {

    private SmartRefreshLayout refreshLayout;
    private ZoneCouponView couponView;
    private ZoneCouponGoodsView goodsView;
    private ZoneTitleBean zone;
    private String color;

    public static ZoneCouponFragment newInstance(ZoneTitleBean zone) {
        Bundle args = new Bundle();
        // Stored under "ZoneTitleBean", the key initArgs reads back.
        args.putSerializable("ZoneTitleBean", zone);
        ZoneCouponFragment fragment = new ZoneCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArgs(View v) {
        super.initArgs(v);

        Bundle arguments = getArguments();
        if (arguments != null) {
            zone = (ZoneTitleBean) arguments.getSerializable("ZoneTitleBean");
            // The color is copied here so initView can tint the refresh layout, which means
            // initArgs must run first.
            color = zone.color;
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first load asks for coupons and starts a goods refresh. The two calls are made
        // independently of each other.
        couponView.getCoupenList();
        goodsView.beginRefresh();
    }

    @Override
    protected void initListener() {
        super.initListener();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull refreshes both the coupons and the first page of goods.
                couponView.getCoupenList();
                goodsView.reloadFirstPage();
            }
        });

        goodsView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods goods = goodsView.getAdapter().getData().get(position);
                // Passes the tapped child view along with its Goods, so one handler serves every
                // clickable child in a row.
                GoodsActions.onGoodsClick(getContext(), view, goods);
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout = findViewById(R.id.zone_coupon_refresh);
        couponView = findViewById(R.id.zone_coupon_view);
        goodsView = findViewById(R.id.zone_goods_view);
        goodsView.setFragment(this);
        GoodsWords goodsWords = new GoodsWords();
        goodsView.setGoodsWords(goodsWords);
        // Gives the goods view the same refresh layout that the pull listener above is attached
        // to.
        goodsView.setSmartRefreshLayout(refreshLayout);
        if (!TextUtils.isEmpty(color)) {
            refreshLayout.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_zone_coupons;
    }
}
