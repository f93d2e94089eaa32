/*
 * Shows gallery entries in a two-column grid inside a scrolling parent and stays hidden until
 * setData receives a non-empty list. initData builds the adapter around an empty list, and
 * initViews binds that adapter to the RecyclerView. Each setData call either empties the adapter
 * and hides the view, or shows the view and hands the new list to the adapter.
 */
package com.ralvotro.ytt.main.page_home.chinese_herb.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.ChGalleryBean;
import com.ralvotro.ytt.tools.CollectionUtils;

import app.home.adapter.ChGalleryAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChGalleryView extends BaseXViewGroup {
    private RecyclerView recyclerView;
    private ChGalleryAdapter galleryAdapter;
    private List<ChGalleryBean> galleryData;

    public ChGalleryView(Context context) {
        super(context);
    }

    public ChGalleryView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ChGalleryView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_ch_gall_view;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        galleryData = new ArrayList<>();
        galleryAdapter = new ChGalleryAdapter(galleryData);
    }

    @Override
    public void initViews() {
        super.initViews();

        recyclerView = findViewById(R.id.view_chgall_re);
        recyclerView.setAdapter(galleryAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Nested scrolling is off so the enclosing list drives the scrolling.
        recyclerView.setNestedScrollingEnabled(false);

        setVisibility(GONE);
    }

    public void setData(List<ChGalleryBean> list) {
        if (list == null || CollectionUtils.isEmpty(list)) {
            galleryAdapter.setNewData(new ArrayList<>());
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // From here on the field holds the caller's list rather than the one the adapter was built
        // with.
        this.galleryData = list;
        galleryAdapter.setNewData(list);
    }
}
