/*
 * Binds a ladder-price row holder. The constructor fills the holder's icon, text and
 * price-container fields from the row view and routes debounced clicks on the add button to
 * onViewClicked. unbind runs once: it clears the target, detaches the add button's listener and
 * drops its reference.
 */
package com.ralvotro.ytt.module.columncx.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvotro.ytt.R;

public class LadderFragment$ItemViewHolder_ViewBinding implements Unbinder {
    private LadderFragment.ItemViewHolder target;
    /**
     * Held only so that unbind can remove the listener set in the constructor.
     */
    private View btnAddView;

    public LadderFragment$ItemViewHolder_ViewBinding(final LadderFragment.ItemViewHolder target, View source) {
        this.target = target;
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_btn_add, "method 'onViewClicked'");
        btnAddView = view;
        // The debouncing listener ignores a click that follows another too closely, so one tap
        // opens one buy dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Guards against a repeated unbind, which would otherwise call into the already-nulled
        // btnAddView.
        if (target == null) {
            return;
        }
        target = null;
        btnAddView.setOnClickListener(null);
        btnAddView = null;
    }

}
