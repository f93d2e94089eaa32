/*
 * A four-column grid of menu entries inside an inflated layout. init builds the adapter from
 * INIData.getMinCenter, and bindViews then attaches it to the RecyclerView with a grid layout
 * manager. getMyAdapter returns that same adapter so callers can reach it.
 */
package com.ralvotro.ytt.main.page_min.min.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.min_bean.INIData;
import com.ralvotro.ytt.bean.min_bean.MenuItem;

import java.util.List;

import menu.MenuCenterAdapter;

public class MinCenterView extends BaseXViewGroup {
    private RecyclerView recycler;
    private MenuCenterAdapter adapter;
    private List<MenuItem> menuItems;

    public MenuCenterAdapter getMyAdapter() {
        return adapter;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        menuItems = INIData.getMinCenter();
        // Built in init because bindViews passes it to the recycler and expects it to be already
        // created.
        adapter = new MenuCenterAdapter(menuItems);
    }

    @Override
    public void bindViews() {
        super.bindViews();

        recycler = findViewById(R.id.min_cen_re);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Turned off so the grid does not scroll separately inside a scrolling parent.
        recycler.setNestedScrollingEnabled(false);

    }

    @Override
    protected void setListeners() {
        // Adds no listeners of its own beyond the base class.
        super.setListeners();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_min_center;
    }


    public MinCenterView(Context context) {
        super(context);
    }

    public MinCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
