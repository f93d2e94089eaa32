/*
 * Popup listing a goods' sales history. The group list arrives as the first constructor param
 * through onParamsReceived. onInitFinished flattens the groups into GdelLsjl rows for
 * GdelHistoryAdapter and wires the clear button, which only dismisses the popup.
 */
package com.ralvotro.ytt.module.goods.pop;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.bean.home_bean.GdelLsjl;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

import app.goods2.GdelHistoryAdapter;

/**
 * 销售历史: the goods detail's history list, one title row per group followed by its goods.
 */
public class GoodsLsPop extends BaseXPopup {

    private List<GdelLsjl> groups;

    public GoodsLsPop(Context context, Object... params) {
        super(context, 1, params);
    }

    @Override
    public void onParamsReceived(Object... params) {
        super.onParamsReceived(params);
        // params[0] must be a List of GdelLsjl. The generic cast is unchecked, so elements of
        // another type fail only when the loop below reads them.
        groups = (List<GdelLsjl>) params[0];
    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        // Each group becomes a TITLE row and one ITEM row per goods.
        List<GdelLsjl> rows = new ArrayList<>();
        // A null group list gives an empty popup.
        if (groups != null) {
            for (GdelLsjl group : groups) {
                // New rows are built rather than reusing the groups, so the input list is left
                // unchanged. Two groups holding 2 and 0 goods give 4 rows: title, item, item,
                // title.
                GdelLsjl title = new GdelLsjl();
                title.itemType = GdelLsjl.TITLE;
                title.title = group.title;
                rows.add(title);
                // A group with null data still gets its title row.
                if (group.data != null) {
                    for (Goods goods : group.data) {
                        GdelLsjl row = new GdelLsjl();
                        row.itemType = GdelLsjl.ITEM;
                        row.dataItem = goods;
                        rows.add(row);
                    }
                }
            }
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.pop_ls_re);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new GdelHistoryAdapter(rows));
        // The clear button only dismisses the popup; the history data is not touched here.
        findViewById(R.id.pop_ls_clear).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismissPopup();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_gdel_ls;
    }
}
