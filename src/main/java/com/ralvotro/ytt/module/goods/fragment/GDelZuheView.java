/*
 * Shows a goods bundle from a goods detail as a horizontal list with a name and a description, and
 * stays hidden unless the detail has bundle info. Tapping an item opens that item's own detail
 * page, and the more row opens the full list page. The goods field and the adapter share one list,
 * so clicks resolve positions against what the adapter shows.
 */
package com.ralvotro.ytt.module.goods.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.bean.home_bean.GoodsDetail;
import com.ralvotro.ytt.main.page_home.full_list.FullListActivity;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;

import app.goods2.GoodsAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class GDelZuheView extends BaseXViewGroup {


    private TextView msgText, titleText;
    private RecyclerView recyclerView;

    private LinearLayout moreLayout;

    private GoodsAdapter adapter;

    /**
     * Replaced on each setData by the bundle's own item list, which is also the list handed to the
     * adapter.
     */
    private List<Goods> goods;

    public GDelZuheView(@NonNull Context context) {
        super(context);
    }

    public GDelZuheView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GDelZuheView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_del_zuhe;
    }


    @Override
    public void initData(Context context) {
        // Creates the adapter that initView attaches, so this must run first or setAdapter gets
        // null.
        super.initData(context);
        this.goods = new ArrayList<>();
        adapter = new GoodsAdapter(goods);
    }

    @Override
    public void initView() {
        super.initView();
        moreLayout = findViewById(R.id.dfull_go);
        titleText = findViewById(R.id.dfull_title);
        msgText = findViewById(R.id.dfull_msg);
        recyclerView = findViewById(R.id.dfull_re);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Keeps the horizontal list out of the parent's nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);

        setVisibility(GONE);

    }

    @Override
    protected void initListener() {
        super.initListener();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap stacks a new detail activity for the tapped goods on top of the current
                // one.
                GoodsDetailActivity.start(getContext(),
                        goods.get(position).getId());
            }
        });

        moreLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                FullListActivity.start(getContext());
            }
        });
    }

    public void setData(GoodsDetail goodsDetail) {
        // goodsDetail must not be null. Only the presence of bundle info decides visibility, so an
        // empty item list still shows the view.
        if (goodsDetail.getFull_combination_info() != null) {
            //显示
            setVisibility(VISIBLE);
            msgText.setText(goodsDetail.getFull_combination_info().describe);
            titleText.setText(goodsDetail.getFull_combination_info().name);
            this.goods = goodsDetail.getFull_combination_info().item;
            adapter.setNewData(goods);
        } else {
            //不显示
            setVisibility(GONE);
        }
    }
}
