/*
 * Butterknife binding for a DepositFragment row holder: it fills eight view fields from the row
 * layout and makes the right-hand block clickable. That block calls the holder's no-argument
 * onViewClicked through a debouncing listener. unbind nulls every field and removes the listener,
 * and it throws if the bindings were already cleared.
 */
package com.ralvotro.ytt.module.increment.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvotro.ytt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DepositFragment$ItemViewHolder_ViewBinding implements Unbinder {
    private DepositFragment.ItemViewHolder target;
    private View rightView;

    public DepositFragment$ItemViewHolder_ViewBinding(final DepositFragment.ItemViewHolder holder, View source) {
        this.target = holder;
        // ll_right is both a field and the click target, so it is looked up once and then cast to
        // LinearLayout.
        View view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
        holder.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        this.rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The handler receives no view, so it relies on the item the holder stored in its
                // last bind call.
                holder.onViewClicked();
            }
        });
        // Each required lookup fails with an exception naming the field if the row layout lacks
        // the id or the view has another type.
        holder.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        holder.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        holder.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        holder.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        holder.tvBuyStatus = Utils.findRequiredViewAsType(source, R.id.tv_buy_status, "field 'tvBuyStatus'", TextView.class);
        holder.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
    }

    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            DepositFragment.ItemViewHolder holder = this.target;
            this.target = null;
            holder.llRight = null;
            holder.ivLeft = null;
            holder.tvName = null;
            holder.tvPrice = null;
            holder.tvInfo = null;
            holder.tvNum = null;
            holder.tvBuyStatus = null;
            holder.tvBuyTime = null;
            // The click listener is removed so the row view no longer points at this holder.
            this.rightView.setOnClickListener(null);
            this.rightView = null;
        }
    }
}
