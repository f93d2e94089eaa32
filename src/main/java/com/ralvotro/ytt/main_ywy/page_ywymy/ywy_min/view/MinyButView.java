/*
 * Grid of menu buttons, four per row, with items taken from INIYData.getMinyBut. initData builds
 * the item list and adapter, initViews attaches them to the RecyclerView, and initListeners
 * forwards a tapped item and its position to the view's listener with code 100. initViews and
 * initListeners both use the adapter, so initData must run before them.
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

import fendeTra.MenuYAdapter;

public class MinyButView extends BaseXViewGroup {

    private RecyclerView buttonRecycler;
    private MenuYAdapter buttonAdapter;
    private List<MenuItem> menuItems;

    public MinyButView(Context context) {
        super(context);
    }
    @Override
    public void initData(Context context) {
        super.initData(context);
        // The adapter receives this same list and the click handler indexes into it, so a clicked
        // position matches a row only while both share the list.
        menuItems = INIYData.getMinyBut();
        buttonAdapter = new MenuYAdapter(menuItems);
    }
    @Override
    public void initViews() {
        super.initViews();
        buttonRecycler = findViewById(R.id.miny_but_re);
        // Four columns: for example, six items fill two rows, one of four and one of two.
        buttonRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        buttonRecycler.setAdapter(buttonAdapter);
        // Nested scrolling is turned off, so the grid moves with the enclosing scrolling page
        // instead of scrolling on its own.
        buttonRecycler.setNestedScrollingEnabled(false);
    }
    @Override
    protected void initListeners() {
        super.initListeners();
        buttonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View v, int position) {
                MenuItem it = menuItems.get(position);
                // Sends the item as params[0] and its position as params[1].
                getListener().onEvent(100, it, position);
            }
        });
    }




    public MinyButView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MinyButView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.view_miny_but;
    }
}
