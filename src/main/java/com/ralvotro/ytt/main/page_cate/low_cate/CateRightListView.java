/*
 * Shows the contents of a category as a three-column grid from a list the caller sets. setCateData
 * stores the list and refreshes. loadPage hands the whole stored list to the adapter whatever the
 * page, so there is no paging. Tapping the empty view reloads.
 */
package com.ralvotro.ytt.main.page_cate.low_cate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cate.CateContentAdapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.CateBean;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class CateRightListView extends BaseLitsViewGroup {



    /**
     * Holds the last list given to setCateData; loadPage reads it on every refresh or reload.
     */
    private List<CateBean> cateList;

    private View getEmpView() {
        View emptyView = View.inflate(getContext(), R.layout.xnull_empty_view, null);
        emptyView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                reload();
            }
        });
        return emptyView;
    }

    public CateRightListView(Context context) {
        super(context);
    }

    public CateRightListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    public CateRightListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new CateContentAdapter(new ArrayList<>());
    }


    @Override
    protected View getEmptyView() {
        return getEmpView();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Three items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),3);
        return gridLayoutManager;
    }

    public void setCateData(List<CateBean> cateBeanList) {
        this.cateList = cateBeanList;
        onRefresh();
    }

    @Override
    protected void loadPage(int page) {
        // The page number is ignored, and the full stored list is passed each time.
        setData2(cateList,0,0);
    }
}
