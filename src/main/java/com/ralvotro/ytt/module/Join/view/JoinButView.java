/*
 * Shows a vertical list of Goods and reports taps on an item's card or buy button to the listener
 * held by the base view group. init creates the backing list and an adapter built over that same
 * list, and initView attaches the adapter to the RecyclerView in the inflated layout. setData
 * replaces the list contents and addData appends to them. Both mutate the shared list in place and
 * hand it back to the adapter.
 */
package com.ralvotro.ytt.module.Join.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.CollectionUtils;

import app.ui.adapter.GoodsPromotionAdapter;

import java.util.ArrayList;
import java.util.List;

public class JoinButView extends BaseXViewGroup {
    /**
     * Backing list shared with the adapter. It is mutated in place by setData and addData and is
     * never reassigned after init.
     */
    private List<Goods> goodsList;
    private GoodsPromotionAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    public void init(Context context) {
        super.init(context);
        goodsList = new ArrayList<>();
        // The adapter is built over goodsList itself, so in-place changes to that list are what it
        // displays.
        adapter = new GoodsPromotionAdapter(goodsList);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = findViewById(R.id.join_but_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the RecyclerView takes no part in nested scroll dispatch with
        // a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void setListeners() {
        super.setListeners();
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the id of the tapped child view. Ids other than the two cases are
                // ignored. position indexes goodsList, which is the adapter's data.
                switch (view.getId()) {
                    case R.id.cv_lyout:
                        Log.e("\u8428\u8fbe\u5341\u5927\u6240\u5927",
                                "\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565\u5565");
                        // A card tap forwards event code 102 with the Goods at the tapped
                        // position.
                        getListener().onEvent(102,goodsList.get(position));
                        break;
                    case R.id.iv_btn_buy:
                        // A buy button tap forwards event code 103 with the same Goods lookup.
                        getListener().onEvent(103,goodsList.get(position));
                        break;
                }
            }
        });
    }

    /**
     * Appends to what is already shown: three items followed by addData of two gives five. Unlike
     * setData, it never sets the empty view. joinList must not be null, or addAll throws.
     */
    public void addData(List<Goods> joinList) {
        goodsList.addAll(joinList);
        adapter.setNewData(goodsList);
    }

    public JoinButView(Context context) {
        super(context);
    }

    public JoinButView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JoinButView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_join_but;
    }

    /**
     * Replaces the contents while keeping the same list instance. When the resulting list is empty
     * by CollectionUtils.isEmpty, the adapter's empty layout is installed. joinList must not be
     * null, or addAll throws.
     */
    public void setData(List<Goods> joinList) {
        goodsList.clear();
        goodsList.addAll(joinList);
        adapter.setNewData(goodsList);
        if (CollectionUtils.isEmpty(goodsList)) {
            adapter.setEmptyView(R.layout.layout_base_empty);
        }
    }
}
