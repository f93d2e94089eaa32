/*
 * Horizontal single-choice strip that reports the chosen option's text to its listener. setData
 * wraps strings into ConStateBean items, and setListData marks the first one, shows the strip and
 * reports it. After that, taps move the check mark, scroll to the item and report it. Every report
 * is event 100, with the position in values[0] and the text in values[1].
 */
package com.ralvotro.ytt.main_ywy.page_console.consile_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.salesman.StateTagAdapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.ywy.ConStateBean;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.views.CenterLayoutManager;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 横向选项切换控件，选中后回调所选文本
 *  R.layout.view_state_con
 *  ConStateView
 */
public class ConStateView extends BaseXViewGroup {
    private RecyclerView recyclerView;
    /**
     * After setListData this is the same list the adapter holds, so tap positions index into it
     * directly.
     */
    private List<ConStateBean> items;
    private StateTagAdapter adapter;

    private CenterLayoutManager layoutManager;

    // 构造函数
    public ConStateView(Context context) {
        super(context);
    }

    public ConStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 2. 设置布局ID
    @Override
    protected int getLayoutId() {
        return R.layout.view_state_con;
    }
    // 3. 初始化数据
    @Override
    public void initData(Context context) {
        super.initData(context);
        items = new ArrayList<>();
        adapter = new StateTagAdapter(items);
    }



    // 4. 初始化视图
    @Override
    public void initViews() {
        super.initViews();
        recyclerView = findViewById(R.id.view_cte_re);
        recyclerView.setAdapter(adapter);
        layoutManager = new CenterLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Hidden until setListData receives a non-empty list.
        setVisibility(GONE);
    }

    // 5. 初始化事件监听
    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns before any indexing when there are no items.
                if (CollectionUtils.isEmpty(items)) return;

                // Clears every check first, so only the tapped item is marked afterwards.
                for (int ik=0;ik<items.size();ik++) {
                    items.get(ik).isCheck = false;
                }
                items.get(position).isCheck = true;
                ConStateView.this.adapter.notifyDataSetChanged();

                layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);

                // For example, tapping the second of "今日", "本周", "本月" sends 100, 1, "本周".
                getListener().onEvent(100, position, items.get(position).txt);
            }
        });
    }


    public void setData(List<String> strs) {
        List<ConStateBean> states = new ArrayList<>();
        for (int ik=0;ik<strs.size();ik++) {
            ConStateBean cb = new ConStateBean();
            cb.txt = strs.get(ik);
            states.add(cb);
        }
        setListData(states);
    }

    public void setListData(List<ConStateBean> list) {
        // An empty list hides the strip and fires no event, so listeners get nothing to load.
        if (CollectionUtils.isEmpty(list)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        items = list;
        // Marks the first option as the default choice before the list is handed to the adapter.
        items.get(0).isCheck = true;
        adapter.setNewData(items);

        // Reports the default choice synchronously, which is why callers register their listener
        // before calling setData.
        getListener().onEvent(100, 0, items.get(0).txt);
    }
}
