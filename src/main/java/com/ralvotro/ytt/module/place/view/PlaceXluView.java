/*
 * Compound view that shows a list of XluLineBean rows in a RecyclerView embedded in a scrolling
 * parent. initData creates an empty list and its adapter before initView attaches them. The view
 * stays hidden until setData supplies rows.
 */
package com.ralvotro.ytt.module.place.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.mod_bean.XluLineBean;

import java.util.ArrayList;
import java.util.List;

public class PlaceXluView extends BaseXViewGroup {
    private RecyclerView recyclerView;
    private XluLineAdapter adapter;
    private List<XluLineBean> list;
    public PlaceXluView(Context context) {
        super(context);
    }
    @Override
    public void initData(Context context) {
        super.initData(context);
        list=new ArrayList<>();
        adapter=new XluLineAdapter(list);
    }
    @Override
    public void initView() {
        super.initView();
        recyclerView=(RecyclerView)findViewById(R.id.pla_xlu_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off, so the list does not scroll by itself and moves with the
        // enclosing scroll container.
        recyclerView.setNestedScrollingEnabled(false);
        // Hidden until setData is called.
        setVisibility(View.GONE);
    }

    public void setData(List<XluLineBean> gifts){
        try{
            // The caller's list is kept by reference rather than copied; any exception while
            // handing it to the adapter leaves the view hidden.
            this.list=gifts;
            adapter.setNewData(list);
            setVisibility(View.VISIBLE);
        }catch (Exception e){
            setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_place_xiu;
    }
    public PlaceXluView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlaceXluView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
