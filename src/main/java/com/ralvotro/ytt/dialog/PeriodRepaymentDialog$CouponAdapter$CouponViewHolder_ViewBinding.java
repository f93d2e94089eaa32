/*
 * Binds a CouponViewHolder's time and price TextViews from its item view, and clears them again on
 * unbind.
 */
package com.ralvotro.ytt.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotro.ytt.R;

public class PeriodRepaymentDialog$CouponAdapter$CouponViewHolder_ViewBinding implements Unbinder {
    private PeriodRepaymentDialog.CouponAdapter.CouponViewHolder target;

    public PeriodRepaymentDialog$CouponAdapter$CouponViewHolder_ViewBinding(PeriodRepaymentDialog.CouponAdapter.CouponViewHolder target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType fails at once if the id is missing or the view is
        // not a TextView, and names the field in the error.
        target.tvTime = Utils.findRequiredViewAsType(source,
                R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source,
                R.id.tv_price, "field 'tvPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        PeriodRepaymentDialog.CouponAdapter.CouponViewHolder target = this.target;
        // A second unbind throws, because the first call already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvPrice = null;
    }
}
