/*
 * Popup that lists the InfoPopBean items passed as its first parameter and shares the tapped
 * item's file. onParamsReceived casts params[0] to the list and builds the adapter from it.
 * initData attaches the click handler and onInitFinished binds the adapter to the RecyclerView, so
 * both rely on onParamsReceived having run first.
 */
package com.ralvotro.ytt.main.page_min.information;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.bean.min_bean.InfoPopBean;
import com.ralvotro.ytt.tools.ShareUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import infoadapter.InfoPopAdapter;

public class InfoPop extends BaseXPopup {

    /**
     * The same list backs the adapter, so a click position indexes straight into it.
     */
    private List<InfoPopBean> popItems;
    private RecyclerView  recyclerView;
    private InfoPopAdapter adapter;

    public InfoPop(Context context, Object... params) {
        super(context, 1, params);
    }

    @Override
    public void onParamsReceived(Object... params) {
        super.onParamsReceived(params);
        popItems = (List<InfoPopBean>) params[0];
        adapter=new InfoPopAdapter(popItems);
    }

    @Override
    protected void initData() {
        super.initData();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InfoPopBean item=popItems.get(position);
            // An item with an empty url is ignored and the popup stays open; otherwise the file is
            // shared as a PDF named after item.name and the popup closes.
            if(!TextUtils.isEmpty(item.url)){ShareUtils.sharePdfFromUrlNamed(getContext(),item.url,item.name);dismissPopup();}
            }
        });

    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        // The RecyclerView exists only once the content layout is inflated, which is why binding
        // happens here rather than in onParamsReceived.
        recyclerView= (RecyclerView) findViewById(R.id.pop_info_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_info;
    }
}
