/*
 * A search bar with a horizontal strip of title items. setData fills the strip, or hides the whole
 * view when the list is empty. Tapping an item makes it the only checked one and sends it to the
 * listener as event 100. The search button sends the trimmed text as event 101. The adapter is
 * built in init before initViews attaches it to the RecyclerView, and bindListeners needs both the
 * adapter and the views to exist.
 */
package com.ralvotro.ytt.main.page_home.zone_all.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.zone.ZTitleItemBean;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import app.zone.adapter.ZoneSearchTitleAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ZoneSearchView extends BaseXViewGroup {
    private TextView searchButton;
    private EditText searchEdit;

    private RecyclerView recyclerView;
    private ZoneSearchTitleAdapter adapter;
    /**
     * Item clicks index into this list. setData replaces it with the caller's list and gives that
     * list to the adapter.
     */
    private List<ZTitleItemBean> titleItems;

    public ZoneSearchView(Context context) {
        super(context);
    }

    public ZoneSearchView(Context context, AttributeSet set) {
        super(context, set);
    }

    public ZoneSearchView(Context context, AttributeSet set, int i) {
        super(context, set, i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zone_search;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        titleItems = new ArrayList<>();
        // The adapter is created here so that initViews can attach it and bindListeners can
        // register its click handler.
        adapter = new ZoneSearchTitleAdapter(titleItems);
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = (RecyclerView) findViewById(R.id.view_zos_re);
        searchEdit = (EditText) findViewById(R.id.view_zos_edt);
        searchButton = (TextView) findViewById(R.id.view_zos_ok);

        recyclerView.setAdapter(adapter);
        // Lays the items out in a horizontal row. With nested scrolling disabled, the strip does
        // not take part in an enclosing scroll.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeyboardUtils.hideKeyboardIfActive(getContext(), searchEdit);
                // Clears every flag and then sets the tapped one, so exactly one item is checked.
                // notifyDataSetChanged then redraws all rows to show the change.
                for (int i = 0; i < titleItems.size(); i++) {
                    titleItems.get(i).isCheck = false;
                }
                titleItems.get(position).isCheck = true;
                ZoneSearchView.this.adapter.notifyDataSetChanged();
                ZTitleItemBean obj = titleItems.get(position);
                // The listener receives the whole ZTitleItemBean, not just its position.
                getListener().onEvent(100, obj);
            }
        });
        searchButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                KeyboardUtils.hideKeyboardIfActive(getContext(), searchEdit);
                String s = searchEdit.getText().toString().trim();
                // Blank input is still sent as event 101, as an empty string.
                if (TextUtils.isEmpty(s)) {
                    s = "";
                }
                getListener().onEvent(101, s);
            }
        });
    }

    public void setData(List<ZTitleItemBean> titleItems) {
        // An empty list hides the view and keeps the previous items. For example, an empty list
        // after a three-item one leaves those three in place but hidden.
        if(CollectionUtils.isEmpty(titleItems)){
            setVisibility(GONE);
            return;
        }
        this.titleItems = titleItems;
        setVisibility(VISIBLE);
        // The view is made visible again before the new items are shown, since an earlier empty
        // list may have hidden it.
        adapter.setNewData(this.titleItems);
    }
}
