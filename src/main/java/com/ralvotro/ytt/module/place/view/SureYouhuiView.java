/*
 * A view group that shows a single-choice list of discounts and reports the chosen one.
 * setDiscounts marks the entry matching a given id. Tapping an unselected row clears every flag,
 * selects that row, redraws and sends event 100 to the base listener. getActivityDiscount reads
 * the selected id back, and the view hides itself when there are no discounts.
 */
package com.ralvotro.ytt.module.place.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.place_bean.DiscInfo;
import com.ralvotro.ytt.tools.CollectionUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SureYouhuiView extends BaseXViewGroup {

    private RecyclerView recyclerView;
    private DiscountAdapter adapter;
    /**
     * Holds the empty list given to the adapter in init until setDiscounts swaps in the caller's
     * list and hands that same list to the adapter, so taps and lookups act on what is displayed.
     */
    private List<DiscInfo> discounts;

    public SureYouhuiView(Context context) {
        super(context);
    }

    /**
     * Scans every entry and keeps the id of the last one selected, or 0 when none is selected; for
     * example, if ids 3 and 7 were both flagged the result would be 7.
     */
    public int getActivityDiscount() {
        int activity_discount = 0;
        for (int i = 0; i < discounts.size(); i++) {
            if (discounts.get(i).select == 1) {
                activity_discount = discounts.get(i).id;
            }
        }
        return activity_discount;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        discounts = new ArrayList<>();
        adapter = new DiscountAdapter(discounts);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = findViewById(R.id.vyh_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already selected does nothing, so no repeat event is
                // sent.
                if (discounts.get(position).select == 1) {
                    return;
                }
                for (int i = 0; i < discounts.size(); i++) {
                    discounts.get(i).select = 0;
                }
                discounts.get(position).select = 1;
                SureYouhuiView.this.adapter.notifyDataSetChanged();
                // getListener() is called without a null check, so a listener must be set before
                // rows can be tapped.
                getListener().onEvent(100);
            }
        });
    }

    public void setDiscounts(List<DiscInfo> discounts, int id) {
        // When CollectionUtils reports the list empty, the view is hidden, but the list is still
        // stored and passed to the adapter.
        if (!CollectionUtils.isEmpty(discounts)) {
            setVisibility(VISIBLE);
            for (int i = 0; i < discounts.size(); i++) {
                // Flags are only set here, never cleared, so an entry that arrives already marked
                // keeps its mark alongside the one matching id.
                if (discounts.get(i).id == id) {
                    discounts.get(i).select = 1;
                }
            }
        } else {
            setVisibility(GONE);
        }
        this.discounts = discounts;
        adapter.setNewData(discounts);
    }


    public SureYouhuiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SureYouhuiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_youhui_sure;
    }

}
