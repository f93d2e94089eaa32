/*
 * Connects the cart fragment's annotated fields and click handler to views in the inflated layout.
 * The constructor looks up each required id in the source view, casts it and writes it into the
 * matching target field. It also routes the five button ids through debouncing click listeners to
 * onViewClicked. The button views are kept in fields so unbind can detach their listeners later.
 * unbind clears all target fields and listeners and works only once; a second call throws
 * IllegalStateException.
 */
package com.ralvotro.ytt.main.page_cart.low_cart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.views.TextBannerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CartFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the guard against a second unbind.
   */
  private CartFragment target;

  private View viewBtnSubmit;

  private View viewBtnClear;

  private View viewBtnDell;

  private View viewBtnAddcollect;

  private View viewBtnGet;

  /**
   * Each lookup throws when its id is missing from source. The quoted text names the field or
   * method in that error message.
   */
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", LinearLayout.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.tvCouponTips = Utils.findRequiredViewAsType(source, R.id.tv_coupon_info, "field 'tvCouponTips'", TextView.class);
    // tv_btn_get is both stored in a field and given a click handler, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_btn_get, "field 'tvBtnGet' and method 'onViewClicked'");
    target.tvBtnGet = Utils.castView(view, R.id.tv_btn_get, "field 'tvBtnGet'", TextView.class);
    viewBtnGet = view;
    // The debouncing listener suppresses rapid repeat taps before forwarding to onViewClicked,
    // which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.elvCart = Utils.findRequiredViewAsType(source, R.id.elv_cart, "field 'elvCart'", ExpandableListView.class);
    target.checkAll = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkAll'", CheckBox.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_couprice = Utils.findRequiredViewAsType(source, R.id.tv_couprice, "field 'tv_couprice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_submit, "field 'tvBtnSubmit' and method 'onViewClicked'");
    target.tvBtnSubmit = Utils.castView(view, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'loadView'", DefaultLoadView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llCartHint = Utils.findRequiredViewAsType(source, R.id.ll_cart_hint, "field 'llCartHint'", LinearLayout.class);
    target.tbvCartHint = Utils.findRequiredViewAsType(source, R.id.tbv_cart_hint, "field 'tbvCartHint'", TextBannerView.class);
    // The clear, collect and delete buttons have no fields. They are kept here only so their
    // listeners can be removed on unbind.
    view = Utils.findRequiredView(source, R.id.tv_btn_clear, "method 'onViewClicked'");
    viewBtnClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_addcollect, "method 'onViewClicked'");
    viewBtnAddcollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_dell, "method 'onViewClicked'");
    viewBtnDell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CartFragment target = this.target;
    // Fails fast if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnBack = null;
    target.tvTitleCenter = null;
    target.tvTitleRight = null;
    target.llCoupon = null;
    target.tvCouponTips = null;
    target.tvBtnGet = null;
    target.elvCart = null;
    target.checkAll = null;
    target.tvPrice = null;
    target.tv_couprice = null;
    target.tvBtnSubmit = null;
    target.llEdit = null;
    target.loadView = null;
    target.refreshLayout = null;
    target.llCartHint = null;
    target.tbvCartHint = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the fragment after unbind.
    viewBtnGet.setOnClickListener(null);
    viewBtnGet = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnClear.setOnClickListener(null);
    viewBtnClear = null;
    viewBtnAddcollect.setOnClickListener(null);
    viewBtnAddcollect = null;
    viewBtnDell.setOnClickListener(null);
    viewBtnDell = null;
  }
}
