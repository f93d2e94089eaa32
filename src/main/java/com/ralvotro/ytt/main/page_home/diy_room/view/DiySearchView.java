/*
 * Search bar with a horizontal strip of selectable DiySearchItem chips. Both paths report to the
 * listener set on the base view. The search button or the keyboard search action sends event 100
 * with the trimmed keyword. Tapping a chip marks it as the only selected one and sends event 101
 * with that item. A listener must be set before the user interacts, since both paths call
 * getListener directly.
 */
package com.ralvotro.ytt.main.page_home.diy_room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.base.DiySearchItem;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.KeyboardUtils;

import app.adapter.DiySearchAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class DiySearchView extends BaseXViewGroup {
    public DiySearchView(Context context) {
        super(context);
    }

    public DiySearchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DiySearchView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_diy_search;
    }

    /**
     * Same list the adapter shows; setData replaces both together so click positions index the
     * right items.
     */
    private List<DiySearchItem> items;
    private DiySearchAdapter adapter;
    private RecyclerView resultList;
    private EditText searchEdit;
    private TextView searchButton;

    @Override
    public void initData(Context context) {
        super.initData(context);
        items = new ArrayList<>();
        adapter = new DiySearchAdapter(items);
    }

    @Override
    public void initView() {
        super.initView();
        resultList = findViewById(R.id.cop_sear_re);
        searchEdit = findViewById(R.id.cop_sear_edt);
        searchButton = findViewById(R.id.cop_sear_ok);
        CommonUtils.refocusView(searchEdit);
        // Puts the cursor at the start of the field after refocusing.
        searchEdit.setSelection(0);
        resultList.setAdapter(adapter);
        resultList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Nested scrolling is off, so the strip does not pass its scrolling on to an enclosing
        // scroll container.
        resultList.setNestedScrollingEnabled(false);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Closes the keyboard, then clears every isCheck flag and sets only the tapped
                // one, so exactly one chip is selected after each tap.
                KeyboardUtils.hideKeyboardIfActive(getContext(), searchEdit);
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).isCheck = false;
                }
                items.get(position).isCheck = true;
                // A full refresh redraws both the previously selected chip and the new one.
                DiySearchView.this.adapter.notifyDataSetChanged();
                DiySearchItem diySearchItem = items.get(position);
                getListener().onEvent(101, diySearchItem);
            }
        });
        searchButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                submitSearch();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH://3
                        submitSearch();
                        break;
                    default:
                        break;
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
    }

    private void submitSearch() {
        KeyboardUtils.hideKeyboardIfActive(getContext(), searchEdit);
        // Stays empty if reading the text throws; an empty keyword is still sent as event 100.
        String key = "";
        try {
            key = searchEdit.getText().toString().trim();
        } catch (Exception e) {
        }
        getListener().onEvent(100, key);
    }

    public void setData(List<DiySearchItem> items) {
        // The reference is replaced, not copied, so the selection flags set on click are written
        // into the caller's list.
        this.items = items;
        adapter.setNewData(items);
    }
}
