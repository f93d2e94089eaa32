/*
 * Shows a horizontal, centre-scrolling strip of tabs from a list of XXTabBean and reports taps to
 * the view group's listener. initData creates the empty list and its XXTabAdapter, initView
 * attaches them to the RecyclerView, and initListener wires each tap to a smooth scroll plus
 * selectTab. Selection is kept as the isCheck flag on the same bean objects the adapter draws, so
 * setTabData, setCheck and selectTab all work by rewriting those flags and refreshing the adapter.
 */
package com.ralvotro.ytt.base.xxbase.xx_tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.base.XXTabBean;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.views.CenterLayoutManager;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class XXReTabsView extends BaseXViewGroup {
    private XXTabAdapter adapter;
    private List<XXTabBean> tabs;
    private RecyclerView recyclerView;
    private CenterLayoutManager layoutManager;
    private String noCheckName = "";//不高亮的tab的name;

    public XXReTabsView(Context context) {
        super(context);
    }

    public XXReTabsView(Context context, AttributeSet set) {
        super(context, set);
    }

    public XXReTabsView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_tabs_re_xx;
    }

    /**
     * Clears isCheck on every tab and sets it on the tapped one, unless the tab's name equals
     * noCheckName; in both cases event 100 is sent with the position, the bean and its data field.
     */
    private void selectTab(int position) {
        if (!tabs.get(position).name.equals(noCheckName)) {
            for (int i = 0; i < tabs.size(); i++) {
                tabs.get(i).isCheck = false;
            }
            tabs.get(position).isCheck = true;
            adapter.notifyDataSetChanged();
        }
        getListener().onEvent(100, position, adapter.getData().get(position), adapter.getData().get(position).data);

    }

    @Override
    public void initData(Context mContext) {
        super.initData(mContext);
        tabs = new ArrayList<>();
        adapter = new XXTabAdapter(tabs);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = findViewById(R.id.view_tabs_re);
        recyclerView.setAdapter(adapter);
        layoutManager = new CenterLayoutManager(getContext(), 0, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
                selectTab(position);
            }
        });
    }

    /**
     * Moves the highlight from code without sending any event; position must be a valid index
     * whenever the list is not empty.
     */
    public void setCheck(int position) {
        if (!CollectionUtils.isEmpty(tabs)) {
            for (int i = 0; i < tabs.size(); i++) {
                tabs.get(i).isCheck = false;
            }
            tabs.get(position).isCheck = true;
            adapter.notifyDataSetChanged();
        }
    }

    /***
     * @param noCheckName 不支持点高亮的tab的name
     */
    public void setNoCheck(String noCheckName) {
        this.noCheckName = noCheckName;
    }

    /**
     * Keeps the passed list so later selection edits act on it, marks its first tab checked, and
     * hands the same list to the adapter.
     */
    public void setTabData(List<XXTabBean> tabs) {
        this.tabs = tabs;
        if (!CollectionUtils.isEmpty(tabs)) {
            tabs.get(0).isCheck = true;
        }
        adapter.setNewData(tabs);
    }
}
