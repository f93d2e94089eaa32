/*
 * Holds a vertical list of recommendation sections and stays hidden until a non-empty section list
 * arrives. init builds the adapter over an empty list, initViews attaches it to the inflated
 * RecyclerView, and setData swaps in new sections and sets visibility.
 */
package com.ralvotro.ytt.main.page_home.home.view.reco;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.HomeDiyTitle;
import com.ralvotro.ytt.tools.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeRecoView extends BaseXViewGroup {
    private RecoAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Returns null until initViews has run.
     */
    public RecyclerView getRe(){
        return recyclerView;
    }
    private List<HomeDiyTitle> titles;
    public HomeRecoView(Context context) {
        super(context);
    }


    @Override
    public void init(Context context) {
        super.init(context);
        titles = new ArrayList<>();
        adapter = new RecoAdapter(titles);

    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = findViewById(R.id.view_reco_list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list does not take part in nested scrolling, so it does not compete with an
        // enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Starts hidden; only a setData call with at least one section shows it.
        setVisibility(GONE);
    }

    public void setData(List<HomeDiyTitle> data) {
        // When the input is empty, the whole view is hidden and the adapter keeps its previous
        // sections.
        if (CollectionUtils.isEmpty(data)){
            setVisibility(GONE);
            return;
        }
        titles = data;
        adapter.setNewData(data);
        setVisibility(VISIBLE);
    }

    public HomeRecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRecoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_reco_list;
    }
}
