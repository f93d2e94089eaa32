/*
 * Shows VideoListBean items in a two-column grid that stays hidden until setData receives a
 * non-empty list. init builds the adapter over an empty list, setupRecyclerView attaches it to the
 * grid and hides the view, and setData replaces the data. Unlike the other video lists, a tap
 * sends no listener event: every item click only shows a fixed error text through ErrorToast.
 */
package com.ralvotro.ytt.main.page_home.live.live_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.videolist.VideoCenterAdapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.live_bean.VideoListBean;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.ErrorToast;

import java.util.ArrayList;
import java.util.List;

public class VideoCenterView extends BaseXViewGroup {
    private RecyclerView recyclerView;
    private VideoCenterAdapter adapter;
    private List<VideoListBean> items;

    public VideoCenterView(Context context) {
        super(context);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        items = new ArrayList<>();
        adapter = new VideoCenterAdapter(items);
    }

    @Override
    public void setupRecyclerView() {
        super.setupRecyclerView();
        recyclerView = findViewById(R.id.view_vdl_center_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        // Nested scrolling is off, so this grid does not scroll on its own and leaves scrolling to
        // an enclosing container.
        recyclerView.setNestedScrollingEnabled(false);

        this.setVisibility(View.GONE);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position and item are ignored, so every tap shows the same text.
                ErrorToast.showErrorText("直播暂未开始");
            }
        });
    }

    public void setData(List<VideoListBean> list){
        // Visibility only switches to VISIBLE here; an empty or null list keeps whatever state the
        // view already has.
        if(!CollectionUtils.isEmpty(list)){
            this.setVisibility(View.VISIBLE);
        }
        this.items = list;
        adapter.setNewData(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_video_list_center;
    }

    public VideoCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
