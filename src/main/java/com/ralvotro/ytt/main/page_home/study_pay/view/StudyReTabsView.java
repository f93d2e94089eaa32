/*
 * A horizontal strip of category tabs that are supplied from outside. setTabs hides the view when
 * it gets no tabs; otherwise it shows them and selects the first one. A tap scrolls the tab into
 * view and selects it. Each selection clears every tab's flag, checks only the chosen one and
 * reports event 100 with both the index and the tab taken from the adapter.
 */
package com.ralvotro.ytt.main.page_home.study_pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.study_bean.StudyTabBean;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.views.CenterLayoutManager;

import ui.adapter.study.StudyTabAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class StudyReTabsView extends BaseXViewGroup {

    private CenterLayoutManager layoutManager;

    public StudyReTabsView(Context context) {
        super(context);
    }

    public StudyReTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StudyReTabsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private List<StudyTabBean>tabs;
    private RecyclerView recyclerView;
    private StudyTabAdapter adapter;


    private void selectTab(int i) {
        for (int j = 0; j < tabs.size(); j++) {
            tabs.get(j).isCheck = false;
        }
        tabs.get(i).isCheck = true;
        adapter.notifyDataSetChanged();
        // Sends the index along with the tab, so a listener can act on the position as well as on
        // the tab itself.
        getListener().onEvent(100,i,adapter.getData().get(i));
    }



    @Override
    protected int getLayoutId() {
        return R.layout.view_tabs_re_xx;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        tabs =new ArrayList<>();
        adapter = new StudyTabAdapter(tabs);
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = findViewById(R.id.view_tabs_re);
        recyclerView.setAdapter(adapter);
        layoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
                selectTab(position);
            }
        });

    }


    /**
     * Replaces the stored list. On empty input the view is hidden and no tab is selected, and the
     * adapter keeps whatever rows it showed before.
     */
    public void setTabs(List<StudyTabBean> tabs) {
        this.tabs = tabs;
        if (CollectionUtils.isEmpty(tabs)){
            setVisibility(GONE);
        }else {
            adapter.setNewData(tabs);
            // Selecting tab 0 right away means the listener gets the first tab as soon as the tabs
            // arrive, with no tap needed.
            selectTab(0);
            setVisibility(VISIBLE);
        }
    }
}
