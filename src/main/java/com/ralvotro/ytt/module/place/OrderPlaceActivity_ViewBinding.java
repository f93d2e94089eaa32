/*
 * Connects OrderPlaceActivity's annotated fields and click handlers to the views of a source
 * layout in ButterKnife style. The constructor looks up each id in source and casts it into the
 * matching target field. For clickable views it keeps the view in a field here and attaches a
 * DebouncingOnClickListener that forwards to onViewClickedSkip or onViewClicked. unbind reverses
 * this once by clearing the target fields and the listeners, and a second call fails.
 */
package com.ralvotro.ytt.module.place;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.module.place.view.PlaceXluView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderPlaceActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses the null value to detect a repeated
     * call.
     */
    private OrderPlaceActivity target;

    /**
     * Kept only so unbind can remove the listeners; back and tv_btn_2 have no field on the
     * activity, so these are their only references here.
     */
    private View viewIvBtnMore;
    private View viewTvPay1;
    private View viewTvScan1;
    private View viewTvBtn1;
    private View viewIvBtnBack;
    private View viewTvBtn2;

    public OrderPlaceActivity_ViewBinding(final OrderPlaceActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error Utils raises when the id is missing
        // or the view has another type.
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // iv_btn_more needs both a field and a click listener, so it is found once and then cast,
        // letting one lookup serve both.
        view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClickedSkip'");
        target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        viewIvBtnMore = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, then calls the
        // activity handler with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedSkip(v);
            }
        });
        target.tvOrderCode1 = Utils.findRequiredViewAsType(source, R.id.tv_order_code_1, "field 'tvOrderCode1'", TextView.class);
        target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price_1, "field 'tvPrice1'", TextView.class);
        target.tvPayFinish1 = Utils.findRequiredViewAsType(source, R.id.tv_payf_1, "field 'tvPayFinish1'", TextView.class);
        // tv_pay_1 and tv_scan_1 both forward to onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_pay_1, "field 'tvPay1' and method 'onViewClicked'");
        target.tvPay1 = Utils.castView(view, R.id.tv_pay_1, "field 'tvPay1'", TextView.class);
        viewTvPay1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_scan_1, "field 'tvScan1' and method 'onViewClicked'");
        target.tvScan1 = Utils.castView(view, R.id.tv_scan_1, "field 'tvScan1'", TextView.class);
        viewTvScan1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.clUnit1 = Utils.findRequiredViewAsType(source, R.id.cl_unit_1, "field 'clUnit1'", ConstraintLayout.class);
        target.place_xlu_view = Utils.findRequiredViewAsType(source, R.id.place_xlu_view, "field 'place_xlu_view'", PlaceXluView.class);
        view = Utils.findRequiredView(source, R.id.tv_btn_1, "field 'tv_btn_1' and method 'onViewClickedSkip'");
        target.tv_btn_1 = Utils.castView(view, R.id.tv_btn_1, "field 'tv_btn_1'", TextView.class);
        viewTvBtn1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedSkip(v);
            }
        });
        // Only a listener is attached here; the view is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClickedSkip'");
        viewIvBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedSkip(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_2, "method 'onViewClickedSkip'");
        viewTvBtn2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedSkip(v);
            }
        });
    }

    @Override
    public void unbind() {
        OrderPlaceActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call trips the check above.
        this.target = null;

        target.tvTitleCenter = null;
        target.ivBtnMore = null;
        target.tvOrderCode1 = null;
        target.tvPrice1 = null;
        target.tvPayFinish1 = null;
        target.tvPay1 = null;
        target.tvScan1 = null;
        target.clUnit1 = null;
        target.place_xlu_view = null;
        target.tv_btn_1 = null;

        // Removing the listeners drops the views' references to the activity held inside them.
        viewIvBtnMore.setOnClickListener(null);
        viewIvBtnMore = null;
        viewTvPay1.setOnClickListener(null);
        viewTvPay1 = null;
        viewTvScan1.setOnClickListener(null);
        viewTvScan1 = null;
        viewTvBtn1.setOnClickListener(null);
        viewTvBtn1 = null;
        viewIvBtnBack.setOnClickListener(null);
        viewIvBtnBack = null;
        viewTvBtn2.setOnClickListener(null);
        viewTvBtn2 = null;
    }
}
