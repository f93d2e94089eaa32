/*
 * Wires a BuyLadderGoodsDialog to its inflated view: the constructor assigns each bound field from
 * the source view and attaches one debouncing click listener per button, all routing to
 * onViewClicked. unbind reverses this once, clearing the fields and detaching the listeners so the
 * views stop referring to the dialog.
 */
package com.ralvotro.ytt.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvotro.ytt.R;

public class BuyLadderGoodsDialog_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the dialog's fields; becomes null after the first unbind.
   */
  private BuyLadderGoodsDialog target;

  /**
   * Each button view is kept only so unbind can remove its listener.
   */
  private View closeView;

  private View cutView;

  private View addView;

  private View submitView;

  public BuyLadderGoodsDialog_ViewBinding(final BuyLadderGoodsDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, so a
    // layout mismatch fails at bind time rather than on first use.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvPrice0 = Utils.findRequiredViewAsType(source, R.id.tv_price_0, "field 'tvPrice0'", TextView.class);
    target.llLadderPrice = Utils.findRequiredViewAsType(source, R.id.ll_ladder_price, "field 'llLadderPrice'", LinearLayout.class);
    target.etIn = Utils.findRequiredViewAsType(source, R.id.et_in, "", EditText.class);
    closeView = Utils.findRequiredView(source, R.id.iv_btn_close, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap reaches onViewClicked once.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    cutView = Utils.findRequiredView(source, R.id.iv_btn_cut, "method 'onViewClicked'");
    cutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    addView = Utils.findRequiredView(source, R.id.iv_btn_add, "method 'onViewClicked'");
    addView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    submitView = Utils.findRequiredView(source, R.id.tv_btn, "method 'onViewClicked'");
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BuyLadderGoodsDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above fires on every later call.
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvModel = null;
    target.tvPrice0 = null;
    target.llLadderPrice = null;
    target.etIn = null;

    // The null checks pair with the constructor's assignments; after this, taps no longer reach
    // the dialog.
    if (closeView != null) {
      closeView.setOnClickListener(null);
      closeView = null;
    }
    if (cutView != null) {
      cutView.setOnClickListener(null);
      cutView = null;
    }
    if (addView != null) {
      addView.setOnClickListener(null);
      addView = null;
    }
    if (submitView != null) {
      submitView.setOnClickListener(null);
      submitView = null;
    }
  }
}
