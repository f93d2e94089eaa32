/*
 * Declares a RecyclerView view holder that also serves as its own click listener, with an empty
 * click handler.
 */
package com.ralvotro.ytt.module.columncx.item;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class DiscountItemFragment$UnitViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected DiscountItemFragment$UnitViewHolder() {
        super(null);
    }

    @Override
    public void onClick(View view) {
    }
}
