/*
 * Displays a vertical list of JoinLiatAll entries and acts as the event listener for its own
 * JoinListAdapter, passing item events up to the listener held by the base view group. init builds
 * the list and the adapter, initView attaches the adapter to the RecyclerView, and setData swaps
 * in new data. Event 101 passes through unchanged, and 102 is re-sent as 104.
 */
package com.ralvotro.ytt.module.Join.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.mod_bean.JoinLiatAll;
import com.ralvotro.ytt.tools.EventListener;

import app.ui.adapter.JoinListAdapter;

import java.util.ArrayList;
import java.util.List;

public class JoinTopView extends BaseXViewGroup implements EventListener {
    private JoinListAdapter adapter;
    private RecyclerView recyclerView;
    private List<JoinLiatAll> joinList;

    /**
     * Receives events from the adapter, which is given this in init. Only params[0] is forwarded,
     * so events 101 and 102 must carry at least one parameter. Other codes are dropped.
     */
    @Override
    public void onEvent(int eventCode, Object... params) {
        switch (eventCode) {
            case 101:
                getListener().onEvent(eventCode, params[0]);
                break;
            case 102:
                // Code 102 from the adapter leaves this view as code 104, carrying the same first
                // parameter.
                getListener().onEvent(104, params[0]);
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
        joinList = new ArrayList<>();
        // Passing this routes the adapter's item events back through onEvent.
        adapter = new JoinListAdapter(this, joinList);
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = findViewById(R.id.join_top_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
    }

    public JoinTopView(Context context) {
        super(context);
    }

    public JoinTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JoinTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_join_top;
    }

    /**
     * The field now refers to the caller's list rather than the one created in init, and that list
     * is handed to the adapter.
     */
    public void setData(List<JoinLiatAll> joinList) {
        this.joinList = joinList;
        adapter.setNewData(joinList);
    }
}
