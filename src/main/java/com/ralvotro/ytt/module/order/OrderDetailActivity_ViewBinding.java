/*
 * Binds the views of an order-detail screen onto an OrderDetailActivity and routes ten clickable
 * views to its single onViewClicked handler, following the ButterKnife Unbinder pattern. The
 * constructor looks up each view in the supplied source hierarchy, casts it to the field's type
 * and stores it on the target. Clickable views also get a debouncing listener and are kept in
 * private fields. unbind must be called once, after construction, to null the target's fields and
 * detach every listener so the view tree no longer references the activity.
 */
package com.ralvotro.ytt.module.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.ralvotro.ytt.R;

/**
 * Holds the activity only between construction and unbind; a null value here marks the bindings as
 * already cleared.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * These ten view fields exist so unbind can detach their listeners; six of them are also stored
   * on the target under their own field names, while the back, order, balance and balance-all
   * views are reachable only through these fields.
   */
  private View btnOpenView;

  private View btnCancelView;

  private View btnPayView;

  private View btnBuyView;

  private View btnOtimeView;

  private View btnSqshView;

  private View backView;

  private View orderView;

  private View balanceView;

  private View balanceAllView;

  /**
   * Every lookup is required: if an id is missing from source, or the view found has a different
   * type, the ButterKnife helper throws an IllegalStateException whose message includes the quoted
   * field or method description, so a layout that drops one of these ids fails here at bind time
   * instead of leaving a null field to crash later.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found, cast into the target field, copied to a private
    // field and given a listener before the next lookup overwrites it.
    View view;
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'loadingView'", DefaultLoadView.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ivBtnMore = Utils.findRequiredViewAsType(source, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Views that need both a field and a click handler are found once as a plain View and then
    // cast, so the same instance backs the target field, the private reference and the listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_open, "field 'tvBtnOpen' and method 'onViewClicked'");
    target.tvBtnOpen = Utils.castView(view, R.id.tv_btn_open, "field 'tvBtnOpen'", TextView.class);
    btnOpenView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread, and that gate is shared by every such listener, so a fast double
    // tap, even across two different buttons here, reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through unchanged, so the activity's handler has to tell the
        // ten buttons apart by their view id.
        target.onViewClicked(clickedView);
      }
    });
    target.llPriceContent = Utils.findRequiredViewAsType(source, R.id.ll_price_content, "field 'llPriceContent'", LinearLayout.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tvPayTitle'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.llZjyeIn = Utils.findRequiredViewAsType(source, R.id.unit_zjye_in, "field 'llZjyeIn'", LinearLayout.class);
    target.llZjyeAll = Utils.findRequiredViewAsType(source, R.id.unit_zjye_all, "field 'llZjyeAll'", LinearLayout.class);
    target.etBalance = Utils.findRequiredViewAsType(source, R.id.et_balance, "field 'etBalance'", EditText.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.order_wuliu_lyout = Utils.findRequiredViewAsType(source, R.id.order_wuliu_lyout, "field 'order_wuliu_lyout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_cancel, "field 'tvBtnCancel' and method 'onViewClicked'");
    target.tvBtnCancel = Utils.castView(view, R.id.tv_btn_cancel, "field 'tvBtnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_pay, "field 'tvBtnPay' and method 'onViewClicked'");
    target.tvBtnPay = Utils.castView(view, R.id.tv_btn_pay, "field 'tvBtnPay'", TextView.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_buy, "field 'tvBtnBuy' and method 'onViewClicked'");
    target.tvBtnBuy = Utils.castView(view, R.id.tv_btn_buy, "field 'tvBtnBuy'", TextView.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_otime, "field 'tv_btn_otime' and method 'onViewClicked'");
    target.tv_btn_otime = Utils.castView(view, R.id.tv_btn_otime, "field 'tv_btn_otime'", TextView.class);
    btnOtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_sqsh, "field 'tv_btn_sqsh' and method 'onViewClicked'");
    target.tv_btn_sqsh = Utils.castView(view, R.id.tv_btn_sqsh, "field 'tv_btn_sqsh'", TextView.class);
    btnSqshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The back, order, balance and balance-all views have no target field; their description names
    // only the method, and this listener is the only binding made for them.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_order, "method 'onViewClicked'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_balance, "method 'onViewClicked'");
    balanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_balance_all, "method 'onViewClicked'");
    balanceAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears in two passes, the target's view fields first and then each listener with its stored
   * view; setting this.target to null before either pass makes any second call fail fast with the
   * exception below.
   */
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.tvTitleCenter = null;
    target.tvTitleRight = null;
    target.ivBtnMore = null;
    target.llStatus = null;
    target.tvStatus = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvBtnOpen = null;
    target.llPriceContent = null;
    target.tvOrder = null;
    target.llContent = null;
    target.tvPayTitle = null;
    target.tvPayPrice = null;
    target.llZjyeIn = null;
    target.llZjyeAll = null;
    target.etBalance = null;
    target.tvBalance = null;
    target.order_wuliu_lyout = null;
    target.tvBtnCancel = null;
    target.tvBtnPay = null;
    target.tvBtnBuy = null;
    target.tv_btn_otime = null;
    target.tv_btn_sqsh = null;

    // Removing the listeners matters because each anonymous listener captures the activity, so
    // nulling only the fields would leave these views still pointing back at it.
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    btnOtimeView.setOnClickListener(null);
    btnOtimeView = null;
    btnSqshView.setOnClickListener(null);
    btnSqshView = null;
    backView.setOnClickListener(null);
    backView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    balanceView.setOnClickListener(null);
    balanceView = null;
    balanceAllView.setOnClickListener(null);
    balanceAllView = null;
  }
}
