/*
 * Shows recommendation sections in a two-column grid and stays hidden until a non-empty list is
 * supplied. init creates the adapter over an empty list, initViews attaches it with a two-span
 * GridLayoutManager, and setData replaces the adapter's data and sets visibility.
 */
package com.ralvotro.ytt.main.page_home.home.view.reco_two;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.HomeDiyTitle;
import com.ralvotro.ytt.tools.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeRecoTwoView extends BaseXViewGroup {
    private RecoTwoAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Returns null until initViews has run.
     */
    public RecyclerView getRe(){
        return recyclerView;
    }
    private List<HomeDiyTitle> titles;
    public HomeRecoTwoView(Context context) {
        super(context);
    }


    @Override
    public void init(Context context) {
        super.init(context);
        titles = new ArrayList<>();
        adapter = new RecoTwoAdapter(titles);
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = findViewById(R.id.view_reco_list);
        recyclerView.setAdapter(adapter);
        // Two spans, so sections sit side by side, two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        recyclerView.setNestedScrollingEnabled(false);
        // Hidden until setData receives at least one section.
        setVisibility(GONE);
    }

    public void setData(List<HomeDiyTitle> data) {
        // Any exception while applying the data, including one from the adapter, hides the view
        // instead of propagating.
        try {
            if (CollectionUtils.isEmpty(data)){
                setVisibility(GONE);
                return;
            }
            titles = data;
            adapter.setNewData(data);
            setVisibility(VISIBLE);
        }catch (Exception e){
            setVisibility(GONE);
        }
    }

    public HomeRecoTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRecoTwoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_reco_two_list;
    }
}
