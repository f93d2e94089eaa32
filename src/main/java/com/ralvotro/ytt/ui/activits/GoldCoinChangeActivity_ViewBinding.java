/*
 * Connects GoldCoinChangeActivity's two title text fields to views under a source view and
 * forwards clicks on the right title and the back button to onViewClicked, which picks the action
 * by view id. unbind may run once: it drops the fields, removes both listeners and forgets the
 * target.
 */
package com.ralvotro.ytt.ui.activits;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvotro.ytt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoldCoinChangeActivity_ViewBinding implements Unbinder {
  private GoldCoinChangeActivity target;

  private View viewTvTitleRight;

  private View viewIvBtnBack;

  public GoldCoinChangeActivity_ViewBinding(final GoldCoinChangeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // The right title is both a field and a click source, so one lookup serves the cast field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    viewTvTitleRight = view;
    // The clicked view is passed through, so both listeners can share onViewClicked and be told
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewIvBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoldCoinChangeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields and listeners, so any later unbind call throws
    // instead of running the cleanup twice.
    this.target = null;

    target.tvTitleCenter = null;
    target.tvTitleRight = null;

    viewTvTitleRight.setOnClickListener(null);
    viewTvTitleRight = null;
    viewIvBtnBack.setOnClickListener(null);
    viewIvBtnBack = null;
  }
}
