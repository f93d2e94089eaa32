/*
 * Binds TransferActivity's two title texts and the dgzz_img image view from a source view, and
 * routes clicks on the right title and the back button to onViewClicked. The view references kept
 * here let unbind remove both listeners after clearing the three target fields; the target is
 * nulled first, so a second unbind throws.
 */
package com.ralvotro.ytt.ui.activits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvotro.ytt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TransferActivity_ViewBinding implements Unbinder {
  private TransferActivity target;

  private View viewTvTitleRight;

  private View viewIvBtnBack;

  public TransferActivity_ViewBinding(final TransferActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // One lookup serves both the field cast and the click listener for the right title.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    viewTvTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // dgzz_img is found and cast in one step; a missing or mistyped view throws here with the
    // quoted field name.
    target.dgzz_img = Utils.findRequiredViewAsType(source, R.id.dgzz_img, "field 'dgzz_img'", ImageView.class);
    // The back button is only a click source, so just the private reference keeps it for unbind.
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
    TransferActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitleCenter = null;
    target.tvTitleRight = null;
    target.dgzz_img = null;

    viewTvTitleRight.setOnClickListener(null);
    viewTvTitleRight = null;
    viewIvBtnBack.setOnClickListener(null);
    viewIvBtnBack = null;
  }
}
