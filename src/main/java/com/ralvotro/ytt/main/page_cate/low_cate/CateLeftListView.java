/*
 * Shows a list of category titles from a list the caller hands in, instead of loading it page by
 * page. setNotfData stores the list, marks its first entry as checked and refreshes. loadPage then
 * passes the whole stored list to the adapter, whatever page is asked for. Tapping the empty view
 * reloads.
 */
package com.ralvotro.ytt.main.page_cate.low_cate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.cate.CateTitleAdapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.CateBean;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class CateLeftListView extends BaseLitsViewGroup {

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

    public CateLeftListView(Context context) {
        super(context);
    }

    public CateLeftListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    public CateLeftListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new CateTitleAdapter(new ArrayList<>());
    }


    @Override
    protected View getEmptyView() {
        return getEmpView();
    }


    public void setNotfData(List<CateBean> cateBeanList) {
        this.cateList = cateBeanList;
        // Only a list that CollectionUtils does not treat as empty has its first entry marked, so
        // the first category starts out selected; other lists are refreshed unchanged.
        if (!CollectionUtils.isEmpty(cateBeanList)) {
            cateList.get(0).isCheck = true;
        }
        onRefresh();
    }

    @Override
    protected void loadPage(int page) {
        // The page number is ignored, and the stored list is shown in full each time.
        setData2(cateList,0,0);
    }
}
