/*
 * Wires a gold-coin row's views into its holder: three text views are found by id and assigned to
 * holder fields, and the row's action area forwards debounced clicks to onViewClicked. unbind
 * reverses this and may run only once.
 */
package com.ralvotro.ytt.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvotro.ytt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoldCoinChangeFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private GoldCoinChangeFragment.ItemViewHolder target;

  private View viewLlRight;

  public GoldCoinChangeFragment$ItemViewHolder_ViewBinding(
      final GoldCoinChangeFragment.ItemViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, naming the field in the
    // message, so a layout mismatch fails at bind time.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    viewLlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GoldCoinChangeFragment.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvInfo = null;
    target.tvNum = null;

    // viewLlRight is kept so this listener can be removed here; a second unbind throws because
    // target was already cleared above.
    viewLlRight.setOnClickListener(null);
    viewLlRight = null;
  }
}
