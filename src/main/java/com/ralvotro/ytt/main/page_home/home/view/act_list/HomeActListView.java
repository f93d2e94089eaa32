/*
 * Shows a vertical list of activity sections on the home page and hides itself while there is
 * nothing to show. init creates an ActTitleAdapter over an empty list, and findViews attaches that
 * adapter to the RecyclerView. setData swaps in new sections, or hides the view when the list is
 * empty.
 */
package com.ralvotro.ytt.main.page_home.home.view.act_list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.HomeXActTitle;
import com.ralvotro.ytt.tools.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeActListView extends BaseXViewGroup {

    private RecyclerView recyclerView;
    private List<HomeXActTitle> data;
    private ActTitleAdapter adapter;

    public HomeActListView(Context context) {
        super(context);
    }

    public HomeActListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeActListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_actlist_view;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        data = new ArrayList<>();

        // findViews attaches this adapter, so it must exist before findViews runs.
        adapter = new ActTitleAdapter(data);
        setVisibility(GONE);
    }

    @Override
    public void findViews() {
        super.findViews();
        recyclerView = (RecyclerView) this.findViewById(R.id.view_actlv_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list hands scrolling to the page that contains it.
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void setData(List<HomeXActTitle> list) {
        // A null or empty list hides the view and leaves the adapter's previous rows in place.
        if (CollectionUtils.isEmpty(list)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The adapter now holds the caller's list, and this field is only kept in step with it.
        this.data = list;
        adapter.setNewData(list);
    }

}
