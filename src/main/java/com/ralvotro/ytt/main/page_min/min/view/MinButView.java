/*
 * A grid of menu entries, four per row, inside an inflated layout. init builds the adapter from
 * INIData.getMinBut before bindViews attaches it to the RecyclerView. getQtAdapter exposes that
 * same adapter instance to callers.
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

import menu.MenuGridAdapter;

public class MinButView extends BaseXViewGroup {
    private RecyclerView recycler;
    private MenuGridAdapter adapter;
    private List<MenuItem> menuItems;

    public MenuGridAdapter getQtAdapter() {
        return adapter;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        menuItems = INIData.getMinBut();
        // The adapter is created here, before any view is bound, because bindViews sets it on the
        // recycler and needs it to exist.
        adapter = new MenuGridAdapter(menuItems);
    }

    @Override
    public void bindViews() {
        super.bindViews();

        recycler = findViewById(R.id.min_but_re);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Nested scrolling is turned off so that the grid does not scroll on its own when it sits
        // inside a scrolling parent.
        recycler.setNestedScrollingEnabled(false);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_min_but;
    }

    public MinButView(Context context) {
        super(context);
    }

    public MinButView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinButView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
