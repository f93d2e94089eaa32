/*
 * Displays goods in a two-column grid backed by HomeButtonAdapter. Tapping an item's add button
 * opens a GoodsAddPop for that goods, and tapping the item body opens its detail page. init builds
 * the list and adapter, initView attaches them to the RecyclerView, and setList replaces the data.
 * The click handler looks up goodsList by adapter position, so goodsList and the adapter's data
 * must be the same list; both init and setList keep them so.
 */
package com.ralvotro.ytt.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.main.page_home.goods_list.GoodsAddPop;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

import app.home.adapter3.HomeButtonAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import toast.ToastUtil;

public class HomeList2View extends BaseXViewGroup {

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_but;
    }

    public HomeList2View(@NonNull Context context) {
        super(context);
    }

    private RecyclerView recyclerView;
    private List<Goods> goodsList;
    private HomeButtonAdapter goodsAdapter;

    /**
     * Exposes the adapter and, below, the RecyclerView so callers can work on them directly.
     */
    public HomeButtonAdapter getAdapter() {
        return goodsAdapter;
    }

    public RecyclerView getRe() {
        return recyclerView;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        goodsList = new ArrayList<>();
        goodsAdapter = new HomeButtonAdapter(goodsList);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = findViewById(R.id.hbut_re);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 200 off-screen item views cached instead of returning them to the recycled
        // pool. Fixed size tells RecyclerView that data changes do not alter its own size.
        recyclerView.setItemViewCacheSize(200);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(goodsAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();

        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods goods = goodsList.get(position);
                // Only these two child ids are handled; clicks on any other child view do nothing.
                if (view.getId() == R.id.home_but_add) {
                    GoodsAddPop goodsAddPop = new GoodsAddPop(getContext(), GoodsAddPop.buildBean(goods));
                    goodsAddPop.showPopup();
                } else if (view.getId() == R.id.home_but_lyout) {
                    // An id of 0 is treated as missing goods data, so a toast is shown and no
                    // detail page opens.
                    if (goods.getId() == 0) {
                        ToastUtil.show(getContext(), "未查询到商品信息");
                        return;
                    }
                    GoodsDetailActivity.start(getContext(), goods.getId());
                }
            }
        });
    }

    /**
     * The caller's list is stored without copying, so later changes to it also change what the
     * click handler finds at each position.
     */
    public void setList(List<Goods> goodsList) {
        this.goodsList = goodsList;
        goodsAdapter.setNewData(goodsList);
    }

    public HomeList2View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeList2View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
