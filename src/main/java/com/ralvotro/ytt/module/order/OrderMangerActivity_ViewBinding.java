/*
 * Binds the title text, the more icon and the tab strip onto an OrderMangerActivity and forwards
 * clicks on the more and back icons to its onViewClicked, following the ButterKnife Unbinder
 * pattern. unbind may run only once; it nulls those fields and removes both listeners so the views
 * stop referencing the activity.
 */
package com.ralvotro.ytt.module.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralvotro.ytt.R;

public class OrderMangerActivity_ViewBinding implements Unbinder {
  private OrderMangerActivity target;

  private View moreView;

  /**
   * The back icon has no target field, so this reference is the only handle unbind has for
   * removing its listener.
   */
  private View backView;

  public OrderMangerActivity_ViewBinding(OrderMangerActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.order_list_tab = Utils.findRequiredViewAsType(source, R.id.order_list_tab, "field 'order_list_tab'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * A second call finds target already null and throws, so callers must unbind exactly once.
   */
  @Override
  public void unbind() {
    OrderMangerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.order_list_tab = null;

    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
