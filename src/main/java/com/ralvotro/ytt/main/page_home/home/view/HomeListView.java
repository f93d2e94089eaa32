/*
 * Displays goods in a single vertical list backed by GoodsItemAdapter. Every child-view click is
 * forwarded, with the tapped view and its goods, to GoodsActions.onGoodsClick. It inflates the
 * same view_home_but layout and RecyclerView id as the two-column grid view, but uses a linear
 * layout manager. init must run before initView, which attaches the adapter created in init.
 */
package com.ralvotro.ytt.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.item.GoodsActions;

import java.util.ArrayList;
import java.util.List;

import app.home.adapter3.GoodsItemAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class HomeListView extends BaseXViewGroup {

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_but;
    }

    public HomeListView(@NonNull Context context) {
        super(context);
    }

    private RecyclerView recyclerView;
    private List<Goods> goodsList;
    private GoodsItemAdapter goodsAdapter;

    public GoodsItemAdapter getAdapter() {
        return goodsAdapter;
    }

    public RecyclerView getRe() {
        return recyclerView;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        goodsList = new ArrayList<>();
        goodsAdapter = new GoodsItemAdapter(goodsList);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = findViewById(R.id.hbut_re);
        recyclerView.setAdapter(goodsAdapter);
        // The default LinearLayoutManager is vertical, so goods stack one per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        // Up to 200 off-screen rows stay cached, and the RecyclerView's size is treated as
        // independent of its contents.
        recyclerView.setItemViewCacheSize(200);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void initListener() {
        super.initListener();

        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes goodsList, which setList keeps identical to the adapter's data.
                // The tapped child view is passed on together with the goods.
                Goods goods = goodsList.get(position);
                GoodsActions.onGoodsClick(getContext(), view, goods);
            }
        });
    }

    /**
     * The caller's list is stored without copying, and that same list is handed to the adapter.
     */
    public void setList(List<Goods> goodsList) {
        this.goodsList = goodsList;
        goodsAdapter.setNewData(this.goodsList);
    }

    public HomeListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
