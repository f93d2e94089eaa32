/*
 * Shows a popup with a single-choice list of strings and reports the choice through the
 * view-change listener. onParamsReceived stores the list and an optional preselected item.
 * initViews builds the adapter from them. onInitFinished finds the views and attaches the adapter.
 * initData wires the clicks, and it relies on clearView having been assigned in onInitFinished.
 */
package com.ralvotro.ytt.module.order.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

import app.order.group.SelectableTextAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class ButListPop extends BaseXPopup {

    private RecyclerView recyclerView;
    private TextView clearView;
    private List<String> items;
    private SelectableTextAdapter adapter;

    // 用于记录选中项
    private String selectedItem = "";

    public ButListPop(Context context, Object... objs) {
        super(context, 1, objs);
    }

    @Override
    public void onParamsReceived(Object... receivedParams) {
        super.onParamsReceived(receivedParams);

        // The first parameter is cast unchecked to a list of strings. Only when exactly two
        // parameters arrive does the second become the preselected item; otherwise the selection
        // resets to empty.
        items = (List<String>) receivedParams[0];
        if (CommonUtils.sizeOf(receivedParams) == 2){
            selectedItem = (String) receivedParams[1];
        }else {
            selectedItem = "";
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        // A null or empty list is replaced with a fresh empty list, so neither the adapter nor the
        // click handler sees null.
        if (CollectionUtils.isEmpty(items)) {
            items = new ArrayList<>(); // 为空则创建空列表
        }
        adapter = new SelectableTextAdapter(items);
        adapter.setSelectedItem(selectedItem); // 设置已选择的项
    }

    @Override
    protected void initData() {
        super.initData();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // The clicked string is marked as selected, then event 12122 carries it with its
                // position. For example, tapping index 2 of [a, b, c] sends "c" and 2 before the
                // popup closes.
                ButListPop.this.adapter.setSelectedItem(items.get(position));
                ButListPop.this.adapter.notifyDataSetChanged();

                getViewChangeListener().onEvent(12122,items.get(position),position);

                dismissPopup();
            }
        });
        clearView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismissPopup();
                // The popup closes first, then event 12123 is sent with no data.
                getViewChangeListener().onEvent(12123); // 清空
            }
        });
    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        recyclerView = findViewById(R.id.hc_re);
        clearView = findViewById(R.id.hc_clear);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_hcenter_but;
    }
}
