/*
 * Switches the selected package tab. It clears every isClick flag in the adapter's list and sets
 * the tapped one. It then updates the activity's detail area and log list and redraws all tabs.
 */
package com.ralvotro.ytt.module.order.express.qs_express;

import android.view.View;

import com.ralvotro.ytt.bean.mod_bean.ExpQsItem;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import com.chad.library.adapter.base.BaseViewHolder;

class ExpQsItemClickListener extends DebouncedClickListener {

    final ExpQsAdapter adapter;

    final ExpQsItem item;

    final BaseViewHolder holder;

    ExpQsItemClickListener(ExpQsAdapter adapter, ExpQsItem item, BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    protected void onDebouncedClick(View view) {
        // Tapping the tab that is already selected does nothing, so its details aren't rebuilt.
        if (item.isClick) {
            return;
        }
        for (int i = 0; i < adapter.items.size(); i++) {
            ((ExpQsItem)adapter.items.get(i)).isClick = false;
        }
        ((ExpQsItem)adapter.items.get(holder.getLayoutPosition())).isClick = true;

        adapter.activity.showItemDetail((ExpQsItem)adapter.items.get(holder.getLayoutPosition()));
        adapter.activity.logListView.setList(((ExpQsItem)adapter.items.get(holder.getLayoutPosition())).log);

        // Redraws every tab so the old highlight goes away and the new one appears.
        adapter.notifyDataSetChanged();
    }
}
