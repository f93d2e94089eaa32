package com.ralvotro.ytt.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvotro.ytt.R;

import viewbinding.DebouncingClickListener;
import viewbinding.ViewFinder;

public class GoldCoinChangeFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private GoldCoinChangeFragment.ItemViewHolder target;

  private View viewLlRight;

  public GoldCoinChangeFragment$ItemViewHolder_ViewBinding(
      final GoldCoinChangeFragment.ItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvPrice = ViewFinder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvInfo = ViewFinder.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    viewLlRight = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }
}
