/*
 * Shows group-purchase items in a three-column grid. The header area and every item click open the
 * same "/grouping" web page through CommonWebActivity. setData swaps in the caller's list and
 * never changes the view's visibility.
 */
package com.ralvotro.ytt.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.PtBean;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.web.CommonWebActivity;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.home.adapter3.GroupPurchaseAdapter;

public class HomePtView extends BaseXViewGroup {
    private List<PtBean> ptList;
    private RecyclerView ptRecycler;
    /**
     * Header area found in initView. initListener attaches its click handler, so initView has to
     * run first.
     */
    LinearLayout topBackground;
    private GroupPurchaseAdapter ptAdapter;


    public HomePtView(Context context) {
        super(context);
    }

    public HomePtView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_pt;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        ptList = new ArrayList<>();
        ptAdapter = new GroupPurchaseAdapter(ptList);
    }

    @Override
    public void initView() {
        super.initView();

        topBackground = findViewById(R.id.pt_top_bg);

        ptRecycler = findViewById(R.id.pt_re);
        ptRecycler.setAdapter(ptAdapter);
        ptRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ptRecycler.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        topBackground.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                CommonWebActivity.start(getContext(), "/grouping");
            }
        });
        // The clicked position is not used; every item leads to the same page.
        ptAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonWebActivity.start(getContext(), "/grouping");
            }
        });

    }


    public void setData(List<PtBean> xPt) {
        // Takes the caller's list as is, with no null or empty check, unlike the sibling sections
        // that hide themselves on empty input.
        ptList = xPt;
        ptAdapter.setNewData(ptList);
    }
}
