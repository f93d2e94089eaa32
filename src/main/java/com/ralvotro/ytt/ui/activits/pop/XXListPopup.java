/*
 * Shows a popup with a vertical list of strings. Tapping a row reports the chosen text and index
 * to the popup's change listener and closes the popup, while the clear view only closes it.
 * onInitFinished creates the adapter and looks up the views, and initData then attaches listeners
 * to them. initData therefore relies on onInitFinished having run first, or it fails with a
 * NullPointerException.
 */
package com.ralvotro.ytt.ui.activits.pop;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import poplist.PopListAdapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class XXListPopup extends BaseXPopup {
    private RecyclerView recyclerView;
    private PopListAdapter adapter;
    private List<String> items;

    private LinearLayout listLayout;
    private TextView clearView;


    public XXListPopup(Activity activity) {
        super(activity, 1);
    }

    @Override
    protected void initData() {
        super.initData();

        // Reads items at click time, so the list last set by setItems or setItemsArray is the one
        // indexed. The adapter's data and items must stay the same list for position to match.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                //传递数据
                getViewChangeListener().onEvent(12121, items.get(position), position);

                dismissPopup();

            }
        });

        clearView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {

                dismissPopup();

            }
        });

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_xx_list;
    }

    @Override
    protected void onInitFinished() {

        items = new ArrayList<>();
        adapter = new PopListAdapter(items);

        recyclerView = (RecyclerView) findViewById(R.id.pop_xx_re);
        listLayout = (LinearLayout) findViewById(R.id.pop_xx_lyout);
        clearView = (TextView) findViewById(R.id.item_xxp_clear);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

    }


    public void setItems(List<String> items) {

        this.items = items;
        adapter.setNewData(items);
    }

    public void setItemsArray(String... source) {

        if (source == null)
            return;

        // Arrays.asList gives a fixed-size list backed by source, so add or remove on items throws
        // UnsupportedOperationException. A null array returns early and leaves the current list in
        // place.
        items = Arrays.asList(source);
        adapter.setNewData(items);
    }


}
