/*
 * Shows VideoListBean items in a single-column list that stays hidden until setData gets a
 * non-empty list, and turns taps into listener events carrying the item's id. init creates the
 * adapter over an empty list, setupRecyclerView attaches it with a LinearLayoutManager and hides
 * the view, and bindListeners routes clicks through the items field. setData keeps that field
 * pointing at the list the adapter shows.
 */
package com.ralvotro.ytt.main.page_home.live.live_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.videolist.VideoTopAdapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.live_bean.VideoListBean;
import com.ralvotro.ytt.tools.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoTopView extends BaseXViewGroup {
    private List<VideoListBean> items;
    private RecyclerView recyclerView;

    private VideoTopAdapter adapter;

    public VideoTopView(Context context) {
        super(context);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        items = new ArrayList<>();
        adapter = new VideoTopAdapter(items);

    }

    @Override
    public void setupRecyclerView() {
        super.setupRecyclerView();
        recyclerView = findViewById(R.id.view_vdl_top_re);
        recyclerView.setAdapter(adapter);
        // One item per row, unlike the two-column grids of the other video list views.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);

        // Starts hidden; only setData with a non-empty list makes it visible.
        this.setVisibility(View.GONE);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends event code 100 with only the id of the clicked item, not the bean itself.
                getListener().onEvent(100,items.get(position).id);
            }
        });
    }

    public void setData(List<VideoListBean> list){
        // An empty or null list does not hide the view again; it keeps its current visibility.
        if(!CollectionUtils.isEmpty(list)){
            this.setVisibility(View.VISIBLE);
        }
        items = list;
        adapter.setNewData(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_video_list_top;
    }

    public VideoTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
