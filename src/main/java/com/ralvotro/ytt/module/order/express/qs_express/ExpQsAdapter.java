/*
 * Draws each package as a numbered tab and highlights the one whose isClick flag is set. Each
 * tab's click goes to ExpQsItemClickListener, which reads activity and items from this adapter.
 */
package com.ralvotro.ytt.module.order.express.qs_express;

import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.mod_bean.ExpQsItem;

import java.util.List;

import com.chad.library.adapter.base.BaseViewHolder;
import delivery.ExpQsBaseAdapter;

class ExpQsAdapter extends ExpQsBaseAdapter<ExpQsItem> {

    final ExpQsActivity activity;

    /**
     * The same list object as the adapter data in ExpQsActivity.showItems; the click listener
     * changes isClick flags here.
     */
    final List items;

    ExpQsAdapter(ExpQsActivity activity, List data,List items) {
        super(data);
        this.activity = activity;
        this.items = items;
    }

    @Override
    protected void convert(BaseViewHolder holder, ExpQsItem item) {
        TextView textView = (TextView) holder.getView(R.id.re_qsqu_txt);
        // Labels are one-based: position 0 shows "1" and position 2 shows "3".
        textView.setText((holder.getLayoutPosition() + 1) + "");
        if (item.isClick) {
            textView.setTextColor(activity.getColor(R.color.C7));
            textView.setBackgroundResource(R.drawable.icon_radius_c1_2dp);
        } else {
            textView.setTextColor(activity.getColor(R.color.C1));
            textView.setBackgroundResource(R.drawable.bg_card_c1_line_2dp);
        }

        // A new listener is bound each time the row is drawn, holding this row's holder.
        textView.setOnClickListener(new ExpQsItemClickListener(ExpQsAdapter.this, item, holder));
    }

}
