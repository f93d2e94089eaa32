/*
 * Binds the order confirmation screen's views into the fields of an OrderSureActivity and routes
 * their clicks back to it. The constructor looks up each view by id in the source view, casts it
 * to the field's type and stores it on the target. Clickable views also get a debouncing listener
 * that calls the activity's onViewClicked(View), or toSubmit() for the submit button. unbind()
 * reverses this by nulling every target field and removing every listener, and it may run only
 * once per binding.
 */
package com.ralvotro.ytt.module.place;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.module.place.view.SureListGiftView;
import com.ralvotro.ytt.module.place.view.SurePayTypeView;
import com.ralvotro.ytt.module.place.view.SureYouhuiView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderSureActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a second unbind() call is detected.
   */
  private OrderSureActivity target;

  /**
   * Views that received click listeners are kept here so unbind() can detach the listeners after
   * the target's own fields have been cleared.
   */
  private View ivBtnMoreView;
  private View tvBtnOpenView;
  private View ivHelpInvoiceView;
  private View tvInvoiceView;
  private View ivHelpPostView;
  private View tvPostView;
  private View tvSureSubmitView;
  private View ivBtnBackView;

  public OrderSureActivity_ViewBinding(OrderSureActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted description if the id is missing from the layout
    // or the view is of a different class, so layout and field types must stay in step.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    View view;
    // Clickable views are found first and cast second because the same view both fills a field and
    // receives a listener; the description names both uses so a failure points at either.
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    ivBtnMoreView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All of these views share onViewClicked, so the activity has to tell them apart by the id
        // of the view passed in.
        target.onViewClicked(v);
      }
    });
    target.ivAds = Utils.findRequiredViewAsType(source, R.id.iv_ads, "field 'ivAds'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_open, "field 'tvBtnOpen' and method 'onViewClicked'");
    target.tvBtnOpen = Utils.castView(view, R.id.tv_btn_open, "field 'tvBtnOpen'", TextView.class);
    tvBtnOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help_invoice, "field 'ivHelpInvoice' and method 'onViewClicked'");
    target.ivHelpInvoice = Utils.castView(view, R.id.iv_help_invoice, "field 'ivHelpInvoice'", ImageView.class);
    ivHelpInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice, "field 'tvInvoice' and method 'onViewClicked'");
    target.tvInvoice = Utils.castView(view, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    tvInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help_post, "field 'ivHelpPost' and method 'onViewClicked'");
    target.ivHelpPost = Utils.castView(view, R.id.iv_help_post, "field 'ivHelpPost'", ImageView.class);
    ivHelpPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPostInfo = Utils.findRequiredViewAsType(source, R.id.ll_post_info, "field 'llPostInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onViewClicked'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    tvPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPostInfo = Utils.findRequiredViewAsType(source, R.id.tv_post_info, "field 'tvPostInfo'", TextView.class);
    target.llPriceContent = Utils.findRequiredViewAsType(source, R.id.ll_price_content, "field 'llPriceContent'", LinearLayout.class);
    target.sure_tip_lyout = Utils.findRequiredViewAsType(source, R.id.sure_tip_lyout, "field 'sure_tip_lyout'", LinearLayout.class);
    target.sure_tip_msg = Utils.findRequiredViewAsType(source, R.id.sure_tip_msg, "field 'sure_tip_msg'", TextView.class);
    target.tvPaySum = Utils.findRequiredViewAsType(source, R.id.tv_pay_sum, "field 'tvPaySum'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.etRecommend = Utils.findRequiredViewAsType(source, R.id.et_recommend, "field 'etRecommend'", EditText.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    // Unlike the other clickable views, the submit button calls toSubmit() with no view argument.
    view = Utils.findRequiredView(source, R.id.tv_sure_submit, "field 'tvSureSubmit' and method 'toSubmit'");
    target.tvSureSubmit = Utils.castView(view, R.id.tv_sure_submit, "field 'tvSureSubmit'", TextView.class);
    tvSureSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSubmit();
      }
    });
    target.tvPriceSum = Utils.findRequiredViewAsType(source, R.id.tv_price_sum, "field 'tvPriceSum'", TextView.class);
    target.tvPriceYh = Utils.findRequiredViewAsType(source, R.id.tv_price_yh, "field 'tvPriceYh'", TextView.class);
    target.sure_gift_view = Utils.findRequiredViewAsType(source, R.id.sure_gift_view, "field 'sure_gift_view'", SureListGiftView.class);
    target.sure_youhui_view = Utils.findRequiredViewAsType(source, R.id.sure_youhui_view, "field 'sure_youhui_view'", SureYouhuiView.class);
    target.sure_ptye_view = Utils.findRequiredViewAsType(source, R.id.sure_ptye_view, "field 'sure_ptye_view'", SurePayTypeView.class);
    target.vLoad = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'vLoad'", DefaultLoadView.class);
    // The back button only needs a click handler and has no field on the activity, so this binding
    // class holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    ivBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so this.target can be cleared before the fields are
    // released.
    OrderSureActivity target = this.target;
    // A second unbind() reaches this branch, because the first call left target null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the fields drops the activity's references to views, so it does not keep a
    // destroyed layout in memory.
    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.ivAds = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvBtnOpen = null;
    target.ivHelpInvoice = null;
    target.tvInvoice = null;
    target.ivHelpPost = null;
    target.llPostInfo = null;
    target.tvPost = null;
    target.tvPostInfo = null;
    target.llPriceContent = null;
    target.sure_tip_lyout = null;
    target.sure_tip_msg = null;
    target.tvPaySum = null;
    target.etRemark = null;
    target.etRecommend = null;
    target.llRecommend = null;
    target.tvSureSubmit = null;
    target.tvPriceSum = null;
    target.tvPriceYh = null;
    target.sure_gift_view = null;
    target.sure_youhui_view = null;
    target.sure_ptye_view = null;
    target.vLoad = null;

    // The anonymous listeners capture the target, so each one is removed before its view reference
    // is dropped; otherwise a view would still reach the activity through its listener.
    ivBtnMoreView.setOnClickListener(null);
    ivBtnMoreView = null;
    tvBtnOpenView.setOnClickListener(null);
    tvBtnOpenView = null;
    ivHelpInvoiceView.setOnClickListener(null);
    ivHelpInvoiceView = null;
    tvInvoiceView.setOnClickListener(null);
    tvInvoiceView = null;
    ivHelpPostView.setOnClickListener(null);
    ivHelpPostView = null;
    tvPostView.setOnClickListener(null);
    tvPostView = null;
    tvSureSubmitView.setOnClickListener(null);
    tvSureSubmitView = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
  }
}
