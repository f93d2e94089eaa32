/*
 * A horizontal strip of two fixed tabs in which one tab at a time is highlighted. initData builds
 * both tabs with the first one checked and creates the adapter, and initViews attaches that
 * adapter with a horizontal CenterLayoutManager. A tap runs selectTab and scrolls the tapped tab
 * into view. Each selection is reported to the listener as event 100 with the chosen XXTabBean.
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
import com.ralvotro.ytt.bean.base.XXTabBean;
import com.ralvotro.ytt.views.CenterLayoutManager;

import ui.adapter.study.StudyTitleAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class StudyFenlleiView extends BaseXViewGroup {

    private CenterLayoutManager layoutManager;

    public StudyFenlleiView(Context context) {
        super(context);
    }

    public StudyFenlleiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StudyFenlleiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private List<XXTabBean> tabs;
    private RecyclerView recyclerView;
    private StudyTitleAdapter adapter;


    /**
     * Clears every flag, sets only the chosen one and then redraws all rows; the tab is reported
     * even when it was already selected.
     */
    private void selectTab(int i) {
        for (int j = 0; j < tabs.size(); j++) {
            tabs.get(j).isCheck = false;
        }
        tabs.get(i).isCheck = true;
        adapter.notifyDataSetChanged();
        getListener().onEvent(100,tabs.get(i));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_stu_fl;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);

        // The strip is fixed at two tabs, and nothing in this class adds or removes any.
        tabs =new ArrayList<>();
        tabs.add(new XXTabBean(""));
        tabs.add(new XXTabBean(""));

        // The first tab starts highlighted without going through selectTab, so no event is sent
        // for the starting choice.
        tabs.get(0).isCheck=true;

        adapter = new StudyTitleAdapter(tabs);
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = findViewById(R.id.view_fenlei_re);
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
                // The highlight and the report happen before the scroll, so the listener learns of
                // the new tab at once.
                selectTab(position);
                layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
            }
        });
    }



}
