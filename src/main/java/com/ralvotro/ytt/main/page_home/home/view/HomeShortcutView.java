/*
 * Shows a grid of shortcut entries, each opening its url through UrlRouter according to its
 * targetType. The list and adapter are created in initView rather than initData, so initListener
 * depends on initView having already run. setEntries sets both the items and the column count on
 * every call.
 */
package com.ralvotro.ytt.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.HomeEntry;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.UrlRouter;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.home.adapter3.ShortcutAdapter;

public class HomeShortcutView extends BaseXViewGroup {
    
    private RecyclerView shortcutRecycler;
    private ShortcutAdapter shortcutAdapter;
    private List<HomeEntry> entries;

    public HomeShortcutView(Context context) {
        super(context);
    }

    public HomeShortcutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeShortcutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_view_home_shortcut;
    }

    public RecyclerView getRe() {
        return shortcutRecycler;
    }

    @Override
    public void initView() {
        super.initView();
        shortcutRecycler = findViewById(R.id.view_rv_menu);
        entries = new ArrayList<>();
        shortcutAdapter = new ShortcutAdapter(entries);
        shortcutRecycler.setAdapter(shortcutAdapter);
        // Three columns only until the first setEntries call, which installs a new layout manager
        // with the caller's span count.
        shortcutRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        shortcutRecycler.setNestedScrollingEnabled(false);

    }
    @Override
    public void initListener() {

        super.initListener();
        shortcutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Looks up the entry in the entries field, which setEntries keeps equal to the
                // adapter's list, so positions match the shown items.
                UrlRouter.openByType(getContext(),
                        entries.get(position).targetType,
                        entries.get(position).url);
            }
        });
    }

    public void setEntries(List<HomeEntry> entries, int spanCount) {
        // Null or empty input only hides the view; the previous entries stay in the adapter and
        // the field.
        if (CollectionUtils.isEmpty(entries)) {
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);

        // A new GridLayoutManager is built on every call. GridLayoutManager rejects a span count
        // below 1, so spanCount must be positive.
        shortcutRecycler.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        this.entries = entries;
        shortcutAdapter.setNewData(entries);
    }
}
