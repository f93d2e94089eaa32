/*
 * Shows a horizontally scrolling single row of goods and opens the goods detail screen for a
 * tapped item. initData creates the backing list and adapter, initView attaches that adapter to
 * the recycler and hides the view, and initListener hooks item clicks. Both later steps use the
 * adapter built in initData, so initData has to run first. The view stays hidden until setData
 * receives a non-empty list.
 */
package com.ralvotro.ytt.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.home.adapter3.SpecialOfferAdapter;

public class HomeTJView extends BaseXViewGroup {

    private RecyclerView goodsRecycler;

    private SpecialOfferAdapter goodsAdapter;

    private List<Goods> goods;

    public HomeTJView(Context context) {
        super(context);
    }

    public HomeTJView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTJView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void initData(Context context) {
        super.initData(context);

        goods = new ArrayList<>();

        // The adapter starts on this empty list; setData later hands it the caller's list through
        // setNewData rather than filling this one.
        goodsAdapter = new SpecialOfferAdapter(goods);
    }

    @Override
    public void initView() {
        super.initView();

        goodsRecycler = findViewById(R.id.tj_goods);

        goodsRecycler.setAdapter(goodsAdapter);

        // A staggered grid with one span and horizontal orientation lays the items out as a single
        // sideways-scrolling row.
        goodsRecycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));

        //禁止滑动嵌套
        goodsRecycler.setNestedScrollingEnabled(false);

        // Hidden from the start so the section takes no space before data arrives.
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                // Indexes the rows the adapter shows, which an empty setData leaves in place.
                GoodsDetailActivity.start(getContext(), goodsAdapter.getData().get(i).getId());
            }
        });

    }

    /**
     * A null or empty list leaves the adapter's rows and the current visibility as they were,
     * although the field still takes the new value. Once shown, this method never hides the view
     * again.
     */
    public void setData(List<Goods> goods) {
        this.goods = goods;

        if (!CollectionUtils.isEmpty(this.goods)) {

            goodsAdapter.setNewData(this.goods);

            setVisibility(VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_tj_goods;
    }
}
