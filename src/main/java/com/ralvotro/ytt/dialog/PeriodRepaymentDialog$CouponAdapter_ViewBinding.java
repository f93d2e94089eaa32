/*
 * Connects a CouponAdapter's receive-button click to its onViewClicked method, and removes that
 * listener again on unbind.
 */
package com.ralvotro.ytt.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvotro.ytt.R;

public class PeriodRepaymentDialog$CouponAdapter_ViewBinding implements Unbinder {
    private PeriodRepaymentDialog.CouponAdapter target;

    /**
     * Kept so that unbind can detach the click listener from the same view it was set on.
     */
    private View receiveView;

    public PeriodRepaymentDialog$CouponAdapter_ViewBinding(PeriodRepaymentDialog.CouponAdapter target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source,
                R.id.tv_btn_receive, "method 'onViewClicked'");
        receiveView = view;
        // The debouncing listener drops rapid repeat taps before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PeriodRepaymentDialog.CouponAdapter target = this.target;
        // Calling unbind twice throws, since the first call sets the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        receiveView.setOnClickListener(null);
        receiveView = null;
    }
}
