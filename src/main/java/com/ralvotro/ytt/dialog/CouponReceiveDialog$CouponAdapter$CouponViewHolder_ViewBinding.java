/*
 * Assigns the eight view fields of a coupon row holder from the row's view, and unbind nulls them
 * all again exactly once. Unlike the dialog's binding it attaches no listeners; the holder sets
 * its own click listener on the receive button.
 */
package com.ralvotro.ytt.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvotro.ytt.R;

public class CouponReceiveDialog$CouponAdapter$CouponViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind throws.
   */
  private CouponReceiveDialog.CouponAdapter.CouponViewHolder target;

  public CouponReceiveDialog$CouponAdapter$CouponViewHolder_ViewBinding(
      CouponReceiveDialog.CouponAdapter.CouponViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the row layout lacks the id or holds another view type there.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCill = Utils.findRequiredViewAsType(source, R.id.tv_cill, "field 'tvCill'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvBtnReceive = Utils.findRequiredViewAsType(source, R.id.tv_btn_receive, "field 'tvBtnReceive'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads and clears target before touching the fields, so the holder is released even though
    // the fields are nulled afterward.
    CouponReceiveDialog.CouponAdapter.CouponViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMoney = null;
    target.tvCill = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvInfo = null;
    target.ivStatus = null;
    target.tvBtnReceive = null;
  }
}
