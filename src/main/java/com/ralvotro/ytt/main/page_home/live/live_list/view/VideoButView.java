/*
 * Shows VideoListHBBean items in a two-column grid that stays hidden until data arrives, and
 * reports item taps to the listener supplied by the base view group. init creates the adapter over
 * an empty list, setupRecyclerView attaches it and hides the view, and setData later swaps in real
 * data. The click handler reads the same list the adapter shows, so tapped positions line up with
 * items.
 */
package com.ralvotro.ytt.main.page_home.live.live_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.videolist.VideoBottomAdapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.live_bean.VideoListHBBean;
import com.ralvotro.ytt.tools.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoButView extends BaseXViewGroup {
    private RecyclerView recyclerView;
    private List<VideoListHBBean> items;
    private VideoBottomAdapter adapter;

    public VideoButView(Context context) {
        super(context);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        items = new ArrayList<>();
        adapter = new VideoBottomAdapter(items);
    }

    @Override
    public void setupRecyclerView() {
        super.setupRecyclerView();
        recyclerView = findViewById(R.id.view_vdl_but_re);
        recyclerView.setAdapter(adapter);
        // Two columns, so five items lay out as three rows with the last one alone.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        recyclerView.setNestedScrollingEnabled(false);

        this.setVisibility(View.GONE);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends event code 101 with the clicked bean itself, looked up in items by adapter
                // position.
                getListener().onEvent(101,items.get(position));
            }
        });
    }

    public void setData(List<VideoListHBBean> list){
        // Visibility only ever switches to VISIBLE here; an empty or null list leaves the view's
        // current state unchanged.
        if(!CollectionUtils.isEmpty(list)){
            this.setVisibility(View.VISIBLE);
        }
        // items must point at the same list given to the adapter so click positions resolve to the
        // right bean.
        this.items = list;
        adapter.setNewData(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_video_list_but;
    }

    public VideoButView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoButView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
