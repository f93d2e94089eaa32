/*
 * Grid of order menu entries, four per row, with items taken from INIYData.getMinyOrder and drawn
 * by MenuCenterAltAdapter. initData creates the list and adapter before initViews attaches them to
 * the RecyclerView. initListeners reports each tapped entry and its position to the listener with
 * code 100.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.ywy_min.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.min_bean.INIYData;
import com.ralvotro.ytt.bean.min_bean.MenuItem;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import fendeTra.MenuCenterAltAdapter;

public class MinyOrderView extends BaseXViewGroup {

    private RecyclerView orderRecycler;

    private MenuCenterAltAdapter orderAdapter;
    private List<MenuItem> menuItems;

    public MinyOrderView(Context context) {
        super(context);
    }
    @Override
    public void initData(Context context) {
        super.initData(context);
        // The same list goes to the adapter and is read in the click handler, so adapter positions
        // index it directly.
        menuItems = INIYData.getMinyOrder();
        orderAdapter = new MenuCenterAltAdapter(menuItems);
    }
    @Override
    public void initViews() {
        super.initViews();
        orderRecycler = findViewById(R.id.miny_order_re);
        // Lays out four entries per row; for example, five entries give a full row and a row of
        // one.
        orderRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        orderRecycler.setAdapter(orderAdapter);
        // With nested scrolling off, the grid scrolls as part of its parent page.
        orderRecycler.setNestedScrollingEnabled(false);
    }
    @Override
    protected void initListeners() {
        super.initListeners();
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View v, int position) {
                MenuItem it = menuItems.get(position);
                // The listener receives the entry first and its position second.
                getListener().onEvent(100, it, position);
            }
        });
    }


    public MinyOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MinyOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.view_miny_order;
    }

}
