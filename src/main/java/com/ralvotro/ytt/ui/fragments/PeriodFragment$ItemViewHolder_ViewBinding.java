/*
 * Connects an order row's views to its holder. Four text views are assigned to holder fields, and
 * the pay button also gets a debounced click listener that calls onViewClicked. unbind clears the
 * fields and the listener, and throws if called a second time.
 */
package com.ralvotro.ytt.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvotro.ytt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PeriodFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private PeriodFragment.ItemViewHolder target;

  private View viewTvBtnPay;

  public PeriodFragment$ItemViewHolder_ViewBinding(final PeriodFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The pay view is looked up once and used twice: it is cast into the tvBtnPay field and given
    // the click listener. viewTvBtnPay is kept so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_pay, "field 'tvBtnPay' and method 'onViewClicked'");
    target.tvBtnPay = Utils.castView(view, R.id.tv_btn_pay, "field 'tvBtnPay'", TextView.class);
    viewTvBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PeriodFragment.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrder = null;
    target.tvPrice = null;
    target.tvBtnPay = null;
    target.tvTime = null;

    viewTvBtnPay.setOnClickListener(null);
    viewTvBtnPay = null;
  }
}
