package com.ralvotro.ytt.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvotro.ytt.R;

import viewbinding.DebouncingClickListener;
import viewbinding.ViewFinder;

public class PeriodFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private PeriodFragment.ItemViewHolder target;

  private View viewTvBtnPay;

  public PeriodFragment$ItemViewHolder_ViewBinding(final PeriodFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvOrder = ViewFinder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvPrice = ViewFinder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_btn_pay, "field 'tvBtnPay' and method 'onViewClicked'");
    target.tvBtnPay = ViewFinder.castView(view, R.id.tv_btn_pay, "field 'tvBtnPay'", TextView.class);
    viewTvBtnPay = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTime = ViewFinder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }
}
